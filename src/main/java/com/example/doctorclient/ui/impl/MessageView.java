/*
 * isLogin reports through isLoginSuccessful or isLoginError. getMessageList takes a search key,
 * patientLable answers with a LabelDto, and getMessage receives a single MessageDto.
 */
package com.example.doctorclient.ui.impl;

import com.example.doctorclient.event.LabelDto;
import com.example.doctorclient.event.MessageDto;
import com.example.doctorclient.event.MessageListDto;
import com.lgh.huanglib.util.base.BaseView;

public interface MessageView extends BaseView {

    void getMessageListSuccessful(MessageListDto dto);

    void isLogin();

    void isLoginSuccessful();

    void getMessage(MessageDto dto);

    void isLoginError();

    void getMessageList(String searchKey);

    void patientLable();

    void patientLableSuccessful(LabelDto dto);
}
