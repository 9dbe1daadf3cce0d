/*
 * Wraps a list of DataBean rows, each describing one person by userid, name and image with two int
 * counters; there is no code or msg field.
 */
package com.example.doctorclient.event;

import java.util.List;

public class PatientListDto {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Plain row holder; its getters return fields as stored, so an absent name or img comes back
     * null.
     */
    public static class DataBean {

        private String userid;
        private String name;
        private String img;
        /**
         * health_count and previous_count are independent ints that read 0 when unset; neither is
         * computed here nor checked against other data.
         */
        private int health_count;
        private int previous_count;

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getHealth_count() {
            return health_count;
        }

        public void setHealth_count(int health_count) {
            this.health_count = health_count;
        }

        public int getPrevious_count() {
            return previous_count;
        }

        public void setPrevious_count(int previous_count) {
            this.previous_count = previous_count;
        }
    }
}
