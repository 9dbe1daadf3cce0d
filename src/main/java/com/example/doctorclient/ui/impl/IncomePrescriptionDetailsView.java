/*
 * Two requests, the details list and one item's details by id, each answered by a Successful
 * callback with its own DTO. Neither request takes any parameter.
 */
package com.example.doctorclient.ui.impl;

import com.example.doctorclient.event.IncomePrescriptionDetailsListDto;
import com.example.doctorclient.event.IncomePrescriptionItemDetailsDto;
import com.lgh.huanglib.util.base.BaseView;

public interface IncomePrescriptionDetailsView extends BaseView {

    void getIncomePrescriptionDetailsList();

    void getIncomePrescriptionDetailsSuccessful(IncomePrescriptionDetailsListDto incomePrescriptionDetailsListDto);

    void getIncomeItemPrescriptionDetailsById();

    void getIncomeItemPrescriptionDetailsByIdSuccessful(IncomePrescriptionItemDetailsDto incomePrescriptionItemDetailsDto);
}
