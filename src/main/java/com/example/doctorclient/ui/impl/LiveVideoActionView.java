/*
 * getVieoActionList takes no arguments. getVieoActionSuccessful receives its result as a
 * VieoListDto.
 */
package com.example.doctorclient.ui.impl;

import com.example.doctorclient.event.VieoListDto;
import com.lgh.huanglib.util.base.BaseView;

public interface LiveVideoActionView extends BaseView {

    void getVieoActionList();

    void getVieoActionSuccessful(VieoListDto dto);
}
