/*
 * Defines a review record type nested inside an otherwise empty outer class; each DataBean carries
 * a reviewer name, note text, time stamp, image string and star value.
 */
package com.example.doctorclient.event;

public class EvaluationListDto {


    /**
     * Static nested, so it can be created without an outer EvaluationListDto instance, as new
     * EvaluationListDto.DataBean().
     */
    public static class DataBean {

        private String nickname;
        private String the_note;
        /**
         * A long, so values past int's 2,147,483,647 limit still fit; it reads 0 until set.
         */
        private long create_time_stamp;
        private String use_img;
        private float the_star;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getThe_note() {
            return the_note;
        }

        public void setThe_note(String the_note) {
            this.the_note = the_note;
        }

        public long getCreate_time_stamp() {
            return create_time_stamp;
        }

        public void setCreate_time_stamp(long create_time_stamp) {
            this.create_time_stamp = create_time_stamp;
        }

        public String getUse_img() {
            return use_img;
        }

        public void setUse_img(String use_img) {
            this.use_img = use_img;
        }

        public float getThe_star() {
            return the_star;
        }

        public void setThe_star(float the_star) {
            this.the_star = the_star;
        }
    }
}
