/*
 * Extends BaseView with an argument-free logout and a method that receives a String result.
 */
package com.example.doctorclient.ui.impl;

import com.lgh.huanglib.util.base.BaseView;

public interface SettingView extends BaseView {
    void logout();

    void logoutSuccessful(String updata);

}
