/*
 * Holds a msg and a DataBean whose single price field is a String, so callers must parse it before
 * any arithmetic; data reads null until set.
 */
package com.example.doctorclient.event.post;

public class DoctorServierPriceDto {

    private String msg;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String price;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
