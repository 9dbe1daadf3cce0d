/*
 * Extends BaseView with two department lookups. getDepartVip1 takes no argument and getDepartVip2
 * takes an iuid; both results arrive as a DepartidDto.
 */
package com.example.doctorclient.ui.impl;

import com.example.doctorclient.event.DepartidDto;
import com.lgh.huanglib.util.base.BaseView;

public interface SelectProjectView extends BaseView {


    void getDepartVip1();

    void getDepartVip1Successful(DepartidDto departids);


    void getDepartVip2(String iuid);

    void getDepartVip2Successful(DepartidDto departids);

}
