package com.example.doctorclient.ui.impl;

import com.example.doctorclient.event.PatientListDto;
import com.lgh.huanglib.util.base.BaseView;

public interface PatientListView extends BaseView {

    void getFindHealthIndex();

    void getFindHealthIndexSuccessful(PatientListDto patientListDto);
}
