/*
 * Declares the same list request and VieoConsultaDto result as SelectVieoConsultaActionView, plus
 * an argument-free deleteRoom whose result arrives as a String.
 */
package com.example.doctorclient.ui.impl;

import com.example.doctorclient.event.VieoConsultaDto;
import com.lgh.huanglib.util.base.BaseView;

public interface VieoConsultaActionView extends BaseView {

    void getVieoConsultaActionList();

    void getVieoConsultaActionSuccessful(VieoConsultaDto vieoConsultaDto);

    void deleteRoom();

    void deleteRoomSuccessful(String result);
}
