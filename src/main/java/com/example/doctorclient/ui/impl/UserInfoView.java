package com.example.doctorclient.ui.impl;

import com.example.doctorclient.event.DepartListDto;
import com.example.doctorclient.event.DoctorInfoDto;
import com.example.doctorclient.event.GeneralDto;
import com.example.doctorclient.event.HospitalListDto;
import com.example.doctorclient.event.post.UserInfoPost1;
import com.lgh.huanglib.util.base.BaseView;

public interface UserInfoView extends BaseView {

    void getDoctorsInfo();

    void getDoctorsInfoSuccessful(DoctorInfoDto doctorInfoDto);

    void sevaDoctorsInfo(UserInfoPost1 userInfoPost);

    void sevaDoctorsInfoSuccessful(GeneralDto generalDto);

    void getFindDepartid();

    void getFindDepartidSuccessful(DepartListDto departListDto);

    void getHospitalName();

    void getHospitalNameSuccessful(HospitalListDto hospitalListDto);

    void uploadFile(String imagePath, int type, int num, int width);

    void uploadFileSuccessful(HospitalListDto hospitalListDto);
}
