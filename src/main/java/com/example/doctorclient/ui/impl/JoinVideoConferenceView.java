/*
 * joinRoom takes no arguments, and joinRoomSuccessful receives a plain string.
 */
package com.example.doctorclient.ui.impl;

import com.lgh.huanglib.util.base.BaseView;

public interface JoinVideoConferenceView extends BaseView {

    void joinRoom();

    void joinRoomSuccessful(String s);
}
