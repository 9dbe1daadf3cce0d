/*
 * getDoctorTeam takes an index, a page and a size. Its result arrives as a DoctorTeamDto.
 */
package com.example.doctorclient.ui.impl;

import com.example.doctorclient.event.DoctorTeamDto;
import com.lgh.huanglib.util.base.BaseView;

public interface MyDoctorTeamView extends BaseView {

    void getDoctorTeam(int index, int page, int size);

    void getDoctorTeamSuccessful(DoctorTeamDto doctorTeamDTO);
}
