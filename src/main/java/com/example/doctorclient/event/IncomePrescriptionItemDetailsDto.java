package com.example.doctorclient.event;

public class IncomePrescriptionItemDetailsDto {


    public static class DataBeanX {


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
