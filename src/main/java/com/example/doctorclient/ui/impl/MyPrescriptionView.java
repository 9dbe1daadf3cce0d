/*
 * Callbacks only: getPrescriptionSuccessful receives a MyPrescriptionsDto, and
 * deletePrescriptionSuccessful carries no data.
 */
package com.example.doctorclient.ui.impl;

import com.example.doctorclient.event.MyPrescriptionsDto;
import com.lgh.huanglib.util.base.BaseView;

public interface MyPrescriptionView extends BaseView {

    void getPrescriptionSuccessful(MyPrescriptionsDto dto);

    void deletePrescriptionSuccessful();
}
