/*
 * Builds the set of values for one diagnosis submission: askid, sessionid, diagnose_class,
 * diagnose_zheng and a list of OnlineInfo illness entries. It only stores references, so a list
 * passed to setIlls and later changed by the caller is still the list this object holds.
 */
package com.example.doctorclient.event;

import java.util.ArrayList;

public class OnlinePostData {
    private String askid;
    private String diagnose_class;
    /**
     * This field is named diagnose_zheng, while OnlineBean names the same kind of value zheng.
     * Copying from one to the other takes an explicit getZheng and setDiagnose_zheng call.
     */
    private String diagnose_zheng;
    private String sessionid;
    private ArrayList<OnlineInfo> ills;

    public String getAskid() {
        return askid;
    }

    public void setAskid(String askid) {
        this.askid = askid;
    }

    public String getDiagnose_class() {
        return diagnose_class;
    }

    public void setDiagnose_class(String diagnose_class) {
        this.diagnose_class = diagnose_class;
    }

    public String getDiagnose_zheng() {
        return diagnose_zheng;
    }

    public void setDiagnose_zheng(String diagnose_zheng) {
        this.diagnose_zheng = diagnose_zheng;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public ArrayList<OnlineInfo> getIlls() {
        return ills;
    }

    /**
     * The list is stored without copying. An OnlineBean.getData() result can be passed straight in
     * because both use ArrayList<OnlineInfo>.
     */
    public void setIlls(ArrayList<OnlineInfo> ills) {
        this.ills = ills;
    }
}
