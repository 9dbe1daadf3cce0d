/*
 * getPreInfoNew takes an iuid and answers with a NewPrescriptionDetailsDto.
 * deletePrescriptionSuccessful takes no data.
 */
package com.example.doctorclient.ui.impl;

import com.example.doctorclient.event.NewPrescriptionDetailsDto;
import com.lgh.huanglib.util.base.BaseView;

public interface NewPrescriptionDetailsView extends BaseView {

    void getPreInfoNew(String iuid);

    void getPreInfoNewSuccessful(NewPrescriptionDetailsDto dto);

    void deletePrescriptionSuccessful();
}
