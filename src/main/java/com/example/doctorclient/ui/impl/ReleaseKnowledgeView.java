/*
 * Extends BaseView with three requests: uploading a file by path, adding a diary entry with a list
 * of images, and loading diary classes. Each is paired with a method that receives its result.
 */
package com.example.doctorclient.ui.impl;

import com.example.doctorclient.event.AdddiaryBean;
import com.example.doctorclient.event.ImageBean;
import com.example.doctorclient.event.diaryClassByaddDto;
import com.lgh.huanglib.util.base.BaseView;

import java.util.ArrayList;

public interface ReleaseKnowledgeView extends BaseView {
    /**
     * type and isHead are plain ints; this interface sets no allowed range for either.
     */
    void updataFileName(String filePath, int type, int isHead);

    void updataFileNameSuccessful(String url);

    void addDiary(AdddiaryBean bean, ArrayList<ImageBean> imageBeans);

    /**
     * The diary result arrives only as an int code, not as a DTO.
     */
    void addDiarySuccessful(int code);

    void diaryClassByadd();

    void diaryClassByaddSuccessful(diaryClassByaddDto audioInfoDo);
}
