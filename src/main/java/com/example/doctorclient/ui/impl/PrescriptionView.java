/*
 * Extends BaseView with two requests, getAskHeadById and updateDiagnosis. Each has a matching
 * ...Successful method that receives its InquiryDetailDto or GeneralDto result.
 */
package com.example.doctorclient.ui.impl;

import com.example.doctorclient.event.GeneralDto;
import com.example.doctorclient.event.InquiryDetailDto;
import com.lgh.huanglib.util.base.BaseView;

public interface PrescriptionView extends BaseView {
    void getAskHeadById();

    void getAskHeadByIdSuccessful(InquiryDetailDto updata);

    /**
     * The medical record id and the new diagnosis text are both plain Strings; nothing here checks
     * them.
     */
    void updateDiagnosis(String medicalRecordId, String diagnosis);

    void updateDiagnosisSuccessful(GeneralDto updata);
}
