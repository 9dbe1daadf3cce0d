/*
 * Wraps a DataBean holding one string, the_memo, reached through getData().getThe_memo(), where
 * getData may return null.
 */
package com.example.doctorclient.event;

public class PrescriptionDrugInfoDto {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String the_memo;

        public String getThe_memo() {
            return the_memo;
        }

        public void setThe_memo(String the_memo) {
            this.the_memo = the_memo;
        }
    }
}
