/*
 * getVideoList answers with a MeetLiveDto. deleteRoom takes no arguments, and deleteRoomSuccessful
 * gets a string.
 */
package com.example.doctorclient.ui.impl;

import com.example.doctorclient.event.MeetLiveDto;
import com.lgh.huanglib.util.base.BaseView;

public interface MyMeetLiveView extends BaseView {

    void getVideoList();

    void getVideoListSuccessful(MeetLiveDto meetLiveDto);

    void deleteRoom();

    void deleteRoomSuccessful(String s);
}
