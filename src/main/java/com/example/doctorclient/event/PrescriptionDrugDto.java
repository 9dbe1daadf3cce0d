/*
 * Wraps a DataBean that pairs a HeadBean with a detail list whose elements are
 * PrescriptionDrugListDto.DataBean, a type reused from elsewhere.
 */
package com.example.doctorclient.event;

import java.util.List;

public class PrescriptionDrugDto {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Getter and setter pass the list reference through unchanged, so it may be null.
         */
        private List<PrescriptionDrugListDto.DataBean> detail;
        private HeadBean head;

        public List<PrescriptionDrugListDto.DataBean> getDetail() {
            return detail;
        }

        public void setDetail(List<PrescriptionDrugListDto.DataBean> detail) {
            this.detail = detail;
        }

        public HeadBean getHead() {
            return head;
        }

        public void setHead(HeadBean head) {
            this.head = head;
        }

        /**
         * HeadBean holds only drug_met, a single string with no checks.
         */
        public static class HeadBean {

            private String drug_met;

            public String getDrug_met() {
                return drug_met;
            }

            public void setDrug_met(String drug_met) {
                this.drug_met = drug_met;
            }
        }
    }
}
