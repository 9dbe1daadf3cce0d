/*
 * getMyShareIndex and getMyShare take the same doctor id, page number and begin and end strings.
 * The first answers with an InvitationPrescriptionDto, the second with an InvitationDoctorDto.
 */
package com.example.doctorclient.ui.impl;

import com.example.doctorclient.event.InvitationDoctorDto;
import com.example.doctorclient.event.InvitationPrescriptionDto;
import com.lgh.huanglib.util.base.BaseView;

public interface InvitedtionDataView extends BaseView {

    void getMyShareIndex(String doctor_id, int page, String begin_at, String end_at);

    void getMyShareIndexSuccessful(InvitationPrescriptionDto prescriptionDto);

    void getMyShare(String doctor_id, int page, String begin_at, String end_at);

    void getMyShareSuccessful(InvitationDoctorDto doctorDto);
}
