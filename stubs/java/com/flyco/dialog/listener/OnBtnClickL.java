// Stand-in for the FlycoDialog library: a click on one of the dialog's buttons.
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
