/*
 * getPatientList takes a page and a search string and answers with a MassTextingDto. SendQunMsg
 * takes the text, and its callback carries no data.
 */
package com.example.doctorclient.ui.impl;

import com.example.doctorclient.event.MassTextingDto;
import com.lgh.huanglib.util.base.BaseView;

public interface MassTextingView extends BaseView {

    void getPatientList(int page, String search);

    void getPatientListSuccessful(MassTextingDto massTextingDto);

    void SendQunMsg(String SendQunMsg);

    void SendQunMsgSuccessful();
}
