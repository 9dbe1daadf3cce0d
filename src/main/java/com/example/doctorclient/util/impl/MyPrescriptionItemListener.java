/*
 * Callback used by the prescription list to delete one prescription by its askdrugheadid.
 */
package com.example.doctorclient.util.impl;

/**
 * 我的处方列表：删除一张待付款的处方
 */
public interface MyPrescriptionItemListener {
    void deleItem(String askdrugheadid);
}
