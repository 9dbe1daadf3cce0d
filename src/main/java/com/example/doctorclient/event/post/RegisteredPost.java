/*
 * Gathers phone, code, pwd, name, hospital and unionid strings for one registration request, each
 * stored as given with no format or length checks.
 */
package com.example.doctorclient.event.post;

public class RegisteredPost {

    private String phone;
    /**
     * code here is a String, unlike the int code fields on the response classes in this package,
     * so leading zeros survive.
     */
    private String code;
    private String pwd;
    private String name;
    private String hospital;
    private String unionid;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
