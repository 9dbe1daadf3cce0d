/*
 * Plain holder of six String fields with matching getters and setters. Every field stays null
 * until set, and nothing validates or transforms the values, so each getter returns exactly what
 * was last set.
 */
package com.example.doctorclient.event;

public class AndroidtoJsBean {

    private String type;
    private String param;
    /**
     * the_class and big_class are independent strings; no code here links them or checks one
     * against the other.
     */
    private String the_class;
    private String big_class;
    private String user_classify;
    private String target_id;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public String getThe_class() {
        return the_class;
    }

    public void setThe_class(String the_class) {
        this.the_class = the_class;
    }

    public String getBig_class() {
        return big_class;
    }

    public void setBig_class(String big_class) {
        this.big_class = big_class;
    }

    public String getUser_classify() {
        return user_classify;
    }

    public void setUser_classify(String user_classify) {
        this.user_classify = user_classify;
    }

    public String getTarget_id() {
        return target_id;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }
}
