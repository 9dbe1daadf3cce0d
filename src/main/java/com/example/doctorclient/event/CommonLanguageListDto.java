package com.example.doctorclient.event;

public class CommonLanguageListDto {


    public static class DataBean {

        private String textContent;

        public String getTextContent() {
            return textContent;
        }

        public void setTextContent(String textContent) {
            this.textContent = textContent;
        }
    }
}
