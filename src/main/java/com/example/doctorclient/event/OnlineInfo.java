/*
 * One illness entry of five String fields: id, diagnose_class, diagnose_zheng, ill and illid. It
 * is the element type for both OnlineBean.data and OnlinePostData.ills, so the same objects can be
 * moved between the two lists without conversion.
 */
package com.example.doctorclient.event;

public class OnlineInfo {

    /**
     * id and illid are two separate fields, and setting one leaves the other null.
     */
    private String id;
    private String diagnose_class;
    private String diagnose_zheng;
    private String ill;
    private String illid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getIll() {
        return ill;
    }

    public void setIll(String ill) {
        this.ill = ill;
    }

    public String getIllid() {
        return illid;
    }

    public void setIllid(String illid) {
        this.illid = illid;
    }
}
