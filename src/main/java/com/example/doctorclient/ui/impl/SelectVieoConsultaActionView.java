/*
 * Extends BaseView with one argument-free list request whose result arrives as a VieoConsultaDto.
 * VieoConsultaActionView declares the same pair.
 */
package com.example.doctorclient.ui.impl;

import com.example.doctorclient.event.VieoConsultaDto;
import com.lgh.huanglib.util.base.BaseView;

public interface SelectVieoConsultaActionView extends BaseView {

    void getVieoConsultaActionList();

    void getVieoConsultaActionSuccessful(VieoConsultaDto vieoConsultaDto);
}
