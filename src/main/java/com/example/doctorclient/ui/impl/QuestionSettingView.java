/*
 * Extends BaseView with one argument-free getUserInfo call and a method that receives its
 * DocMvAndUserInfoDto.
 */
package com.example.doctorclient.ui.impl;

import com.example.doctorclient.event.DocMvAndUserInfoDto;
import com.lgh.huanglib.util.base.BaseView;

public interface QuestionSettingView extends BaseView {

    void getUserInfo();

    void getUserInfoSuccessful(DocMvAndUserInfoDto updata);
}
