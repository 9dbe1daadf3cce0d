package com.example.doctorclient.event;

public class MessageDetailListDto {


    public static class DataBean {


        public static class DrugType {

            private String id;
            private String name;
            private String the_img;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getThe_img() {
                return the_img;
            }

            public void setThe_img(String the_img) {
                this.the_img = the_img;
            }
        }

        public static class ListBean {

        }
    }
}
