/*
 * Pairs a name with a session id string for a post body; both stay null until set.
 */
package com.example.doctorclient.event;

public class MassTextingPostInfo {

    private String name;
    private String sessionid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }
}
