/*
 * Pairs a type string and a createtime string with a nested FavCollectInfo; createtime is plain
 * text, so sorting by it compares characters, not parsed times.
 */
package com.example.doctorclient.event;

public class FavMyCollectBean {

    private String type;
    private String createtime;
    private FavCollectInfo info;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public FavCollectInfo getInfo() {
        return info;
    }

    public void setInfo(FavCollectInfo info) {
        this.info = info;
    }
}
