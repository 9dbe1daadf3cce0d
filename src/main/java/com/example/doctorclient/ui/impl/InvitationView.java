/*
 * isLogin reports through isLoginSuccessful or isLoginError. getInviteCode answers through
 * getInviteCodeSuccessful with an InviteCodeBean.
 */
package com.example.doctorclient.ui.impl;

import com.example.doctorclient.event.InviteCodeBean;
import com.lgh.huanglib.util.base.BaseView;

public interface InvitationView extends BaseView {

    void isLoginSuccessful();

    void isLogin();

    void isLoginError();

    void getInviteCode();

    void getInviteCodeSuccessful(InviteCodeBean invitationInfoDto);
}
