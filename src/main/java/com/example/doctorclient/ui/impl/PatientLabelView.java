/*
 * getPatientLable answers with a PatientLabelDto. delLable takes a whole list of ids at once, and
 * delLableClassSuccessful receives an int.
 */
package com.example.doctorclient.ui.impl;

import com.example.doctorclient.event.PatientLabelDto;
import com.lgh.huanglib.util.base.BaseView;
import java.util.ArrayList;

public interface PatientLabelView extends BaseView {

    void getPatientLable();

    void getPatientLableClassSuccessful(PatientLabelDto patientLabelDto);

    void delLable(ArrayList<String> ids);

    void delLableClassSuccessful(int i);
}
