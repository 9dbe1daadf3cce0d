/*
 * Extends BaseView with three requests: a code by phone, registration from a RegisteredPost, and
 * login by phone and password. Each is followed by a method that takes its typed result.
 */
package com.example.doctorclient.ui.impl;

import com.example.doctorclient.event.GeneralDto;
import com.example.doctorclient.event.LoginDto;
import com.example.doctorclient.event.RegisteredCodeDto;
import com.example.doctorclient.event.post.RegisteredPost;
import com.lgh.huanglib.util.base.BaseView;

public interface RegisteredView extends BaseView {

    void registeredCode(String phone);

    void CodeSuccessful(RegisteredCodeDto result);

    void registered(RegisteredPost bean);

    void registeredSuccessful(GeneralDto result);

    /**
     * Login and the two methods that start with an upper-case letter must be implemented under
     * exactly these names.
     */
    void Login(String phone, String pwd);

    void LoginSuccessful(LoginDto result);
}
