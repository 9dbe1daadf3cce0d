/*
 * Extends BaseView with argument-free requests for patients and patient labels. Their results
 * arrive as PatiensDto and LabelDto.
 */
package com.example.doctorclient.ui.impl;

import com.example.doctorclient.event.LabelDto;
import com.example.doctorclient.event.PatiensDto;
import com.lgh.huanglib.util.base.BaseView;

public interface SelectPatienView extends BaseView {
    void getPatients();

    void getPatientsSuccessful(PatiensDto patient);

    void patientLable();

    void patientLableSuccessful(LabelDto label);

    /**
     * SendQunMsgSuccessful takes no argument.
     */
    void SendQunMsgSuccessful();

}
