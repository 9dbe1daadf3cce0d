/*
 * Home screen contract: banner images, the ask header and user info each have a no-argument
 * request and a Successful callback carrying its own DTO.
 */
package com.example.doctorclient.ui.impl;

import com.example.doctorclient.event.BannerDto;
import com.example.doctorclient.event.HomeAskHeadDto;
import com.example.doctorclient.event.UserInfoDto;
import com.lgh.huanglib.util.base.BaseView;

public interface HomeView extends BaseView {

    void bannerImages();

    void bannerImagesSuccessful(BannerDto dto);

    void getAskHead();

    void getAskHeadSuccessful(HomeAskHeadDto dto);

    void getUserInfo();

    void getUserInfoSuccessful(UserInfoDto dto);
}
