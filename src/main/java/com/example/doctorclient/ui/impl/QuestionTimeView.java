/*
 * Extends BaseView with three operations on time definitions: fetching them, whose result arrives
 * as a QuestionTimeDto, and adding or deleting one QuestionTimeDataBean.
 */
package com.example.doctorclient.ui.impl;

import com.example.doctorclient.event.QuestionTimeDataBean;
import com.example.doctorclient.event.QuestionTimeDto;
import com.lgh.huanglib.util.base.BaseView;

public interface QuestionTimeView extends BaseView {

    void getTimeDefine();

    void getTimeDefineSuccessful(QuestionTimeDto result);


    void addTimeDefine(QuestionTimeDataBean bean);

    /**
     * Unlike getTimeDefineSuccessful, addTimeDefineSuccessful and deleteTimeDefineSuccessful take
     * no arguments, so implementers receive no returned data after adding or deleting.
     */
    void addTimeDefineSuccessful();

    void deleteTimeDefine(QuestionTimeDataBean bean);

    void deleteTimeDefineSuccessful();
}
