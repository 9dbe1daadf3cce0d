/*
 * findPreviousRecordIndex takes no arguments. Its result reaches findPreviousRecordIndexSuccessful
 * as a LoadingRecordListDto.
 */
package com.example.doctorclient.ui.impl;

import com.example.doctorclient.event.LoadingRecordListDto;
import com.lgh.huanglib.util.base.BaseView;

public interface LoadingRecordView extends BaseView {

    void findPreviousRecordIndex();

    void findPreviousRecordIndexSuccessful(LoadingRecordListDto loadingRecordListDto);
}
