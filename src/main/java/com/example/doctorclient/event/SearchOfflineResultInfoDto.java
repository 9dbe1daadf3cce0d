/*
 * Wraps one DataBean that sorts search results into three fixed slots (disease, news and shop),
 * each a SearchByTypeResultInfoDto.ResultType with its own name and entry list.
 */
package com.example.doctorclient.event;

public class SearchOfflineResultInfoDto {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Unlike SearchByTypeResultInfoDto, whose groups sit in a list, these groups are separate
     * fields, so a missing group reads as null rather than being left out of a list.
     */
    public static class DataBean {

        private SearchByTypeResultInfoDto.ResultType disease;
        private SearchByTypeResultInfoDto.ResultType news;
        private SearchByTypeResultInfoDto.ResultType shop;

        public SearchByTypeResultInfoDto.ResultType getDisease() {
            return disease;
        }

        public void setDisease(SearchByTypeResultInfoDto.ResultType disease) {
            this.disease = disease;
        }

        public SearchByTypeResultInfoDto.ResultType getNews() {
            return news;
        }

        public void setNews(SearchByTypeResultInfoDto.ResultType news) {
            this.news = news;
        }

        public SearchByTypeResultInfoDto.ResultType getShop() {
            return shop;
        }

        public void setShop(SearchByTypeResultInfoDto.ResultType shop) {
            this.shop = shop;
        }
    }
}
