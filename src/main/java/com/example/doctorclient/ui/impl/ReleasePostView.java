/*
 * Extends BaseView with three requests: sending a picture by path and type, posting a diary by
 * iuid, and loading label info, each with its own result method.
 */
package com.example.doctorclient.ui.impl;

import com.example.doctorclient.event.LabelInfo;
import com.lgh.huanglib.util.base.BaseView;

import java.util.ArrayList;

public interface ReleasePostView extends BaseView {
    void sendPicturesa(String filePath, int type);

    /**
     * Receives the uploaded url together with an int type, the same kind of value sendPicturesa
     * takes.
     */
    void sendPicturesaSuccessful(String url, int type);

    void postAdddiary(String iuid);

    void postAdddiarySuccessful();

    void getLabelInfo();

    void getLabelInfoClassSuccessful(ArrayList<LabelInfo> post);
}
