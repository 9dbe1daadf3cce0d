/*
 * Carries six values as a plain mutable bean: five strings and one int flag, each reached only
 * through its own getter and setter, with no validation or derived state.
 */
package com.example.doctorclient.event.post;

public class UserInfoPost2 {
    private String practicing_time;
    private String the_note;
    private String the_edu;
    /**
     * Being a primitive int, this reads as 0 until set, whereas the string fields read as null.
     */
    private int alldepart_flag;
    private String the_spec;
    private String the_edu_name;

    public String getPracticing_time() {
        return practicing_time;
    }

    /**
     * Setters store their argument as given, so null or empty strings pass through unchanged.
     */
    public void setPracticing_time(String practicing_time) {
        this.practicing_time = practicing_time;
    }

    public String getThe_note() {
        return the_note;
    }

    public void setThe_note(String the_note) {
        this.the_note = the_note;
    }

    public String getThe_edu() {
        return the_edu;
    }

    public void setThe_edu(String the_edu) {
        this.the_edu = the_edu;
    }

    public int getAlldepart_flag() {
        return alldepart_flag;
    }

    public void setAlldepart_flag(int alldepart_flag) {
        this.alldepart_flag = alldepart_flag;
    }

    public String getThe_spec() {
        return the_spec;
    }

    public void setThe_spec(String the_spec) {
        this.the_spec = the_spec;
    }

    public String getThe_edu_name() {
        return the_edu_name;
    }

    public void setThe_edu_name(String the_edu_name) {
        this.the_edu_name = the_edu_name;
    }
}
