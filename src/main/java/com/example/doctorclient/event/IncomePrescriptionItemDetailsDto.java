/*
 * Holds one detail object whose name, money and time Strings sit beside a list of name and money
 * pairs; everything is null until its setter runs.
 */
package com.example.doctorclient.event;

import java.util.List;

public class IncomePrescriptionItemDetailsDto {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * Same simple name as the DataBeanX in IncomePrescriptionDetailsListDto but a different type,
     * so imports and casts need the outer class name to pick the right one.
     */
    public static class DataBeanX {

        private String name;
        /**
         * money is a String here and in each pair, and no check ties this total to the pairs' sum;
         * compare them only after parsing.
         */
        private String money;
        private String time;
        private List<DataBean> data;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            private String name;
            private String money;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }
        }
    }
}
