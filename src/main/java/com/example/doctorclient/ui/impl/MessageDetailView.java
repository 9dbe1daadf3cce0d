/*
 * Callbacks only, each receiving one chat result. uploadFileSuccessful gets the uploaded path with
 * a theClass code and a time string, and starsSuccessful gets an int flag with a message.
 */
package com.example.doctorclient.ui.impl;

import com.example.doctorclient.event.CommonLanguageListDto;
import com.example.doctorclient.event.MessageDetailListDto;
import com.example.doctorclient.event.SendMessageDto;
import com.lgh.huanglib.util.base.BaseView;

/**
 * 与患者聊天：聊天记录、发送、上传图片语音、结束问诊、关注、常用语
 */
public interface MessageDetailView extends BaseView {

    void getChatListSuccessful(MessageDetailListDto dto);

    void sendMessageSuccessful(SendMessageDto dto);

    void uploadFileSuccessful(String path, int theClass, String time);

    void endAskSuccessful(String msg);

    void starsSuccessful(int starsFlag, String msg);

    void commonLanguageSuccessful(CommonLanguageListDto dto);
}
