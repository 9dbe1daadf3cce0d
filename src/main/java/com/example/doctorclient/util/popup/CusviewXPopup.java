/*
 * Thin subclass of XPopup.Builder, used only to start popup chains such as the image viewer.
 */
package com.example.doctorclient.util.popup;

import android.content.Context;

import com.lxj.xpopup.XPopup;

/**
 * XPopup 的入口，用于打开大图查看器：new CusviewXPopup.Builder(context).asImageViewer(...).show()
 */
public class CusviewXPopup {

    public static class Builder extends XPopup.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
