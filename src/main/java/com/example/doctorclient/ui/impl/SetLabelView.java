/*
 * Extends BaseView with a request for label info, which arrives as a SetLabelDto, and a label
 * operation.
 */
package com.example.doctorclient.ui.impl;

import com.example.doctorclient.event.SetLabelDto;
import com.example.doctorclient.net.LabelPostBean;
import com.lgh.huanglib.util.base.BaseView;

public interface SetLabelView extends BaseView {
    void getInfo();

    void getInfoClassSuccessful(SetLabelDto post);

    /**
     * Takes a LabelPostBean plus a boolean; its result method receives only an int.
     */
    void OperationLabel(LabelPostBean labelPost, boolean post);

    void OperationLabelClassSuccessful(int post);
}
