/*
 * getPrevious takes no arguments. getPreviousSuccessful receives the result as a
 * LoadingRecordDetailsDto.
 */
package com.example.doctorclient.ui.impl;

import com.example.doctorclient.event.LoadingRecordDetailsDto;
import com.lgh.huanglib.util.base.BaseView;

public interface LoadingRecordDetailsView extends BaseView {

    void getPrevious();

    void getPreviousSuccessful(LoadingRecordDetailsDto loadingRecordDetailsDto);
}
