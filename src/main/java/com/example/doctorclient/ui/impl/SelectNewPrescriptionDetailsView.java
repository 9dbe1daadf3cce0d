/*
 * Extends BaseView for a prescription screen. It fetches the saved drug head and details, looks up
 * a doctor's service price by type, uploads a file, and submits Chinese or Western prescriptions.
 * Each result comes back through a typed ...Successful method.
 */
package com.example.doctorclient.ui.impl;

import com.example.doctorclient.event.PrescriptionDrugDto;
import com.example.doctorclient.event.PrescriptionDrugInfoDto;
import com.example.doctorclient.event.PrescriptionDrugListDto;
import com.example.doctorclient.event.SendMessageDto;
import com.example.doctorclient.event.post.DoctorServierPriceDto;
import com.example.doctorclient.event.post.NewAddPrescribePost;
import com.lgh.huanglib.util.base.BaseView;

public interface SelectNewPrescriptionDetailsView extends BaseView {

    /**
     * The head lookup takes no argument, while the detail lookup below needs an iuid.
     */
    void getDrugSaveHeadByIuid();

    void getDrugSaveHeadByIuidSuccessful(PrescriptionDrugInfoDto saveHeadBean);

    void getDrugSaveDetailByIuid(String iuid);

    void getDoctorServierPrice(String type);

    void getDrugSaveDetailByIuidSuccessful(PrescriptionDrugListDto saveDetailBeans);


    void getDoctorServierPriceSuccessful(DoctorServierPriceDto bean);


    /**
     * Both AddChinaPrescribe and AddWestPrescribe take a NewAddPrescribePost, and this single
     * method with a SendMessageDto receives the result for either.
     */
    void AddPrescribeSuccessful(SendMessageDto result);


    void updataFileName(String filePath, int type, int isHead);

    void updataFileNameSuccessful(String url);

    /**
     * Receives a PrescriptionDrugDto, a different type from the PrescriptionDrugListDto passed to
     * getDrugSaveDetailByIuidSuccessful.
     */
    void getDrugNewSaveDetailByIuidSuccessful(PrescriptionDrugDto updata);



    void AddChinaPrescribe(NewAddPrescribePost bean);

    void AddWestPrescribe(NewAddPrescribePost bean);

}
