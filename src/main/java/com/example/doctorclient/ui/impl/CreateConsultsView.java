/*
 * Consultation creation: getNewRoomid, addVideoRoom and updataFileName each have a Successful
 * callback, and only the upload also has a Failure callback.
 */
package com.example.doctorclient.ui.impl;

import com.example.doctorclient.event.ConsultsRoomDto;
import com.lgh.huanglib.util.base.BaseView;

public interface CreateConsultsView extends BaseView {

    void getNewRoomid();

    void getNewRoomidSuccessful(ConsultsRoomDto data);

    void addVideoRoom();

    void addVideoRoomSuccessful(String data);

    void updataFileName(String filePath, int wight, int hight);

    void updataFileNameSuccessful(String url);

    void updataFileNameFailure();
}
