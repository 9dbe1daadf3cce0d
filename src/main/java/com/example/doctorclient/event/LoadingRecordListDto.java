/*
 * Models a two-level list: each DataBean pairs a time String with a list of ValueBean rows, and
 * each row carries its own id, day, score and time. The outer and inner time fields are separate,
 * so nothing keeps them in step.
 */
package com.example.doctorclient.event;

import java.util.List;

public class LoadingRecordListDto {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String time;
        private List<ValueBean> value;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public List<ValueBean> getValue() {
            return value;
        }

        public void setValue(List<ValueBean> value) {
            this.value = value;
        }

        /**
         * Static nested inside DataBean, so outside code names it
         * LoadingRecordListDto.DataBean.ValueBean.
         */
        public static class ValueBean {

            private String id;
            private String day;
            /**
             * score is a String; numeric use needs parsing, e.g. Integer.parseInt("85") gives 85,
             * while non-digit text throws NumberFormatException.
             */
            private String score;
            private String time;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getDay() {
                return day;
            }

            public void setDay(String day) {
                this.day = day;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
