/*
 * getInvitedtionList takes an int doctor argument. Its result reaches getInvitedtionListSuccessful
 * as an InvitedtionListDto.
 */
package com.example.doctorclient.ui.impl;

import com.example.doctorclient.event.InvitedtionListDto;
import com.lgh.huanglib.util.base.BaseView;

public interface InvitedtionView extends BaseView {

    void getInvitedtionList(int doctor);

    void getInvitedtionListSuccessful(InvitedtionListDto invitedtionListDto);
}
