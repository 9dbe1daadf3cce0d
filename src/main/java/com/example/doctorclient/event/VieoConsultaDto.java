/*
 * Pairs a msg with an ArrayList of VieoConsultaInfoDto entries; the list is stored and returned as
 * the same reference and reads null when unset.
 */
package com.example.doctorclient.event;

import java.util.ArrayList;

public class VieoConsultaDto {

    private String msg;
    private ArrayList<VieoConsultaInfoDto> data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ArrayList<VieoConsultaInfoDto> getData() {
        return data;
    }

    public void setData(ArrayList<VieoConsultaInfoDto> data) {
        this.data = data;
    }
}
