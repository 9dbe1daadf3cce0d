/*
 * Callbacks only: authorization gives a WeiLoginDto, login a LoginDto, and one-key login a message
 * string. No request methods are declared.
 */
package com.example.doctorclient.ui.impl;

import com.example.doctorclient.event.LoginDto;
import com.example.doctorclient.event.WeiLoginDto;
import com.lgh.huanglib.util.base.BaseView;

public interface LoginView extends BaseView {

    void authorizationSuccessful(WeiLoginDto weiLoginDto);

    void LoginSuccessful(LoginDto loginDto);

    void oneKeyLoginSuccessful(String message);
}
