/*
 * Models a two-level list: the top-level data holds DataBeanX groups, and each group holds its own
 * list of DataBean rows. A group carries count, date, mm, yy and total_money as Strings; each row
 * carries the same five fields plus a head flag and orderid, name and sum. No code here links a
 * group's count or total_money to its rows, so those values are only as consistent as whatever
 * filled them.
 */
package com.example.doctorclient.event;

import java.util.List;

public class IncomePrescriptionDetailsListDto {

    /**
     * Null until setData runs; getData hands back this list itself, not a copy.
     */
    private List<DataBeanX> data;

    public List<DataBeanX> getData() {
        return data;
    }

    public void setData(List<DataBeanX> data) {
        this.data = data;
    }

    /**
     * Its own data field is a list of the inner DataBean, so reaching a row takes two getData
     * calls, e.g. dto.getData().get(0).getData().get(0).
     */
    public static class DataBeanX {

        private String count;
        private String date;
        private String mm;
        private String yy;
        /**
         * Amounts are Strings, so totalling them means parsing each one first, e.g.
         * Double.parseDouble("12.5") gives 12.5.
         */
        private String total_money;
        private List<DataBean> data;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getMm() {
            return mm;
        }

        public void setMm(String mm) {
            this.mm = mm;
        }

        public String getYy() {
            return yy;
        }

        public void setYy(String yy) {
            this.yy = yy;
        }

        public String getTotal_money() {
            return total_money;
        }

        public void setTotal_money(String total_money) {
            this.total_money = total_money;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            /**
             * head is false unless set, since boolean fields default to false; because a row also
             * carries the group fields, a single flat row list can hold both group rows and order
             * rows told apart by this flag.
             */
            private boolean head;
            private String count;
            private String date;
            private String mm;
            private String yy;
            private String total_money;
            private String orderid;
            private String name;
            private String sum;

            public boolean isHead() {
                return head;
            }

            public void setHead(boolean head) {
                this.head = head;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getMm() {
                return mm;
            }

            public void setMm(String mm) {
                this.mm = mm;
            }

            public String getYy() {
                return yy;
            }

            public void setYy(String yy) {
                this.yy = yy;
            }

            public String getTotal_money() {
                return total_money;
            }

            public void setTotal_money(String total_money) {
                this.total_money = total_money;
            }

            public String getOrderid() {
                return orderid;
            }

            public void setOrderid(String orderid) {
                this.orderid = orderid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSum() {
                return sum;
            }

            public void setSum(String sum) {
                this.sum = sum;
            }
        }
    }
}
