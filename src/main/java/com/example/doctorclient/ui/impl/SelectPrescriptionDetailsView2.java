/*
 * Extends BaseView with three requests: loading prescription info into a PreInfoDto, adding a
 * prescription from an AddPrescribePost, and uploading a file, each with a result method.
 */
package com.example.doctorclient.ui.impl;

import com.example.doctorclient.event.GeneralDto;
import com.example.doctorclient.event.PreInfoDto;
import com.example.doctorclient.event.post.AddPrescribePost;
import com.lgh.huanglib.util.base.BaseView;

public interface SelectPrescriptionDetailsView2 extends BaseView {
    void getPreInfo();

    void getPreInfoSuccessful(PreInfoDto preInfoBean);

    void AddPrescribe(AddPrescribePost bean);

    void AddPrescribeSuccessful(GeneralDto preInfoBean);

    /**
     * Unlike the other upload methods in these views, this updataFileName takes only the path,
     * with no type or isHead.
     */
    void updataFileName(String filePath);

    void updataFileNameSuccessful(String url);
}
