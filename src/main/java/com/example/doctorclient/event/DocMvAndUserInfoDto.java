/*
 * Holds one reply made of a String message and three nested records: DataBean, a short record;
 * DocMvBean, a much larger one that repeats several of DataBean's names; and UserInfoBean, an
 * account record. Every class here is a plain mutable holder. Each setter stores its argument as
 * given and each getter returns what was last stored, with no checks, copies or conversions.
 * Nothing ties the three records together, so filling one never fills or validates another, and
 * callers read only the parts that were set. Times, ids and image references travel as Strings and
 * are never parsed here.
 */
package com.example.doctorclient.event;

public class DocMvAndUserInfoDto {

    /**
     * Null until setData is called, because the outer class never creates nested records itself;
     * on a freshly constructed instance getData, getDocMV and getUserInfo all return null, so
     * callers must check before reading through them.
     */
    private DataBean data;
    /**
     * The accessors are getDocMV and setDocMV, keeping the capital MV of this field, while the
     * nested type is spelled DocMvBean; any code that builds accessor names from field names must
     * match this exact spelling.
     */
    private DocMvBean docMV;
    /**
     * The text is never inspected in this class, so any meaning given to particular messages lives
     * entirely in the callers.
     */
    private String msg;
    private UserInfoBean userInfo;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        // Stores the reference, not a copy: later changes made through the caller's DataBean show
        // up through getData, and the reverse. The same holds for setDocMV and setUserInfo.
        this.data = data;
    }

    public DocMvBean getDocMV() {
        return docMV;
    }

    public void setDocMV(DocMvBean docMV) {
        this.docMV = docMV;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }


    /**
     * Flat account record whose boolean and int fields read false and 0 when never set, so an
     * unset flag cannot be told apart from one explicitly set to false or 0.
     */
    public static class UserInfoBean {

        /**
         * The only field in this class that starts with a capital letter; JavaBeans introspection
         * derives the property name accessid from getAccessid, which differs in case from the
         * field itself.
         */
        private int Accessid;
        /**
         * Introspector.decapitalize leaves a name unchanged when its first two letters are both
         * capitals, so getQRCodeUrl maps to the property QRCodeUrl and matches this field, unlike
         * getAccessid, which maps to accessid.
         */
        private String QRCodeUrl;
        private String actualname;
        private String idnumber;
        /**
         * Held as a binary double, so decimal amounts are not exact: storing 0.1 and then adding
         * 0.2 gives 0.30000000000000004, and any rounding for display or totals is done by
         * callers.
         */
        private double income_money;
        private String inputfile;
        private String invitationcode;
        private boolean ise_mail;
        private boolean isgoogle;
        private boolean isphome;
        /**
         * An int rather than a boolean, unlike the three is-flags above, so it can carry more than
         * two values; this class does not restrict which values occur, and it reads 0 when unset.
         */
        private int isverified;
        private String iuid;
        private String niceImg;
        private String nicename;
        private String openid;
        private String password;
        private String phome;
        /**
         * A String, not a date type, so no format is checked, and sorting or comparing these
         * values compares text rather than instants.
         */
        private String registrationTime;
        private String userid;

        public int getAccessid() {
            return Accessid;
        }

        public void setAccessid(int Accessid) {
            this.Accessid = Accessid;
        }

        public String getQRCodeUrl() {
            return QRCodeUrl;
        }

        public void setQRCodeUrl(String QRCodeUrl) {
            this.QRCodeUrl = QRCodeUrl;
        }

        public String getActualname() {
            return actualname;
        }

        public void setActualname(String actualname) {
            this.actualname = actualname;
        }

        public String getIdnumber() {
            return idnumber;
        }

        public void setIdnumber(String idnumber) {
            this.idnumber = idnumber;
        }

        public double getIncome_money() {
            return income_money;
        }

        public void setIncome_money(double income_money) {
            this.income_money = income_money;
        }

        public String getInputfile() {
            return inputfile;
        }

        public void setInputfile(String inputfile) {
            this.inputfile = inputfile;
        }

        public String getInvitationcode() {
            return invitationcode;
        }

        public void setInvitationcode(String invitationcode) {
            this.invitationcode = invitationcode;
        }

        /**
         * Boolean getters are formed from is plus the field name with its first letter raised,
         * giving isIse_mail, isIsgoogle and isIsphome; any caller or tool that matches on getter
         * names must use these exact forms.
         */
        public boolean isIse_mail() {
            return ise_mail;
        }

        public void setIse_mail(boolean ise_mail) {
            this.ise_mail = ise_mail;
        }

        public boolean isIsgoogle() {
            return isgoogle;
        }

        public void setIsgoogle(boolean isgoogle) {
            this.isgoogle = isgoogle;
        }

        public boolean isIsphome() {
            return isphome;
        }

        public void setIsphome(boolean isphome) {
            this.isphome = isphome;
        }

        public int getIsverified() {
            return isverified;
        }

        public void setIsverified(int isverified) {
            this.isverified = isverified;
        }

        public String getIuid() {
            return iuid;
        }

        public void setIuid(String iuid) {
            this.iuid = iuid;
        }

        public String getNiceImg() {
            return niceImg;
        }

        public void setNiceImg(String niceImg) {
            this.niceImg = niceImg;
        }

        public String getNicename() {
            return nicename;
        }

        public void setNicename(String nicename) {
            this.nicename = nicename;
        }

        public String getOpenid() {
            return openid;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getPhome() {
            return phome;
        }

        public void setPhome(String phome) {
            this.phome = phome;
        }

        public String getRegistrationTime() {
            return registrationTime;
        }

        public void setRegistrationTime(String registrationTime) {
            this.registrationTime = registrationTime;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }
    }

    /**
     * ask_flag and show_flag are doubles in this record, while the same-named fields in DocMvBean
     * are ints. Copying from here to there needs an explicit cast that drops any fraction, so 1.7
     * becomes 1.
     */
    public static class DataBean {
        private double ask_flag;
        private double ask_timelen;
        private String docName;
        private double fact_price;
        private String hospital;
        /**
         * The only int flag in this record, beside two double flags, so code that compares or
         * copies flags must use the type of each one.
         */
        private int money_flag;
        private String niceImg;
        private double show_flag;
        private String the_level;

        public String getNiceImg() {
            return niceImg;
        }

        public void setNiceImg(String niceImg) {
            this.niceImg = niceImg;
        }

        public String getThe_level() {
            return the_level;
        }

        public void setThe_level(String the_level) {
            this.the_level = the_level;
        }

        public String getDocName() {
            return docName;
        }

        public void setDocName(String docName) {
            this.docName = docName;
        }

        public String getHospital() {
            return hospital;
        }

        public void setHospital(String hospital) {
            this.hospital = hospital;
        }

        public double getFact_price() {
            return fact_price;
        }

        public void setFact_price(double fact_price) {
            this.fact_price = fact_price;
        }

        public double getShow_flag() {
            return show_flag;
        }

        public void setShow_flag(double show_flag) {
            this.show_flag = show_flag;
        }

        public double getAsk_flag() {
            return ask_flag;
        }

        public void setAsk_flag(double ask_flag) {
            this.ask_flag = ask_flag;
        }

        public int getMoney_flag() {
            return money_flag;
        }

        public void setMoney_flag(int money_flag) {
            this.money_flag = money_flag;
        }

        /**
         * Same double type as DocMvBean.ask_timelen, so among the shared numeric names this value
         * and fact_price are the ones that copy between the two records without a cast.
         */
        public double getAsk_timelen() {
            return ask_timelen;
        }

        public void setAsk_timelen(double ask_timelen) {
            this.ask_timelen = ask_timelen;
        }
    }

    /**
     * Of its 41 fields, 36 are Strings and default to null. Only alldepart_flag, ask_flag and
     * show_flag (int) and ask_timelen and fact_price (double) are numeric, and these read 0 when
     * unset.
     */
    public static class DocMvBean {

        /**
         * Read through getIUID and setIUID; UserInfoBean has a separate lowercase iuid, and
         * nothing here links the two values.
         */
        private String IUID;
        private int alldepart_flag;
        /**
         * Kept as a String while ask_timelen beside it is a double, so any arithmetic needs
         * parsing by the caller; Double.parseDouble throws NumberFormatException on text that is
         * not a number, and NullPointerException on null.
         */
        private String answer_len;
        private int ask_flag;
        private double ask_timelen;
        private String birt_date;
        private String create_time;
        private String departName;
        private String departid;
        /**
         * Stored as one String next to departid; no splitting, parsing or consistency check
         * between the two happens here.
         */
        private String departid_all;
        private double fact_price;
        private String hospital;
        private String hospitalid;
        private String id_card;
        private String level_class;
        private String levelid;
        private String name;
        /**
         * A String, unlike this class's int flags, so comparing its value must use equals rather
         * than ==, and it is null rather than 0 when unset.
         */
        private String nomal_flag;
        private String person_img;

        /**
         * These two accessors come before the declarations of phone through userid. Java resolves
         * fields regardless of declaration order, so moving these members changes nothing.
         */
        public String getNomal_flag() {
            return nomal_flag;
        }

        public void setNomal_flag(String nomal_flag) {
            this.nomal_flag = nomal_flag;
        }

        public String getPerson_img() {
            return person_img;
        }

        public void setPerson_img(String person_img) {
            this.person_img = person_img;
        }

        private String phone;
        private String practicing_certificate;
        private String practicing_hospital;
        private String practicing_hospital_id;
        private String practicing_hospital_name;
        private String practicing_range;
        private String practicing_time;
        private String practicingid;
        private String practicingid_time;
        private String qualify_class;
        private String qualify_img;
        private String qualify_time;
        private String qualifyid;
        private String register_time;
        private String sex;
        private String sexid;
        /**
         * Declared among Strings but an int, with its accessors placed last in the class; it reads
         * 0 when unset, never null.
         */
        private int show_flag;
        private String the_city;
        private String the_img;
        private String the_level;
        private String the_pro;
        /**
         * Has the same name as UserInfoBean.userid but is an independent field, so keeping the two
         * equal is up to whoever fills both records.
         */
        private String userid;

        public String getIUID() {
            return IUID;
        }

        public void setIUID(String IUID) {
            this.IUID = IUID;
        }

        public int getAlldepart_flag() {
            return alldepart_flag;
        }

        public void setAlldepart_flag(int alldepart_flag) {
            this.alldepart_flag = alldepart_flag;
        }

        public String getAnswer_len() {
            return answer_len;
        }

        public void setAnswer_len(String answer_len) {
            this.answer_len = answer_len;
        }

        public int getAsk_flag() {
            return ask_flag;
        }

        public void setAsk_flag(int ask_flag) {
            this.ask_flag = ask_flag;
        }

        public double getAsk_timelen() {
            return ask_timelen;
        }

        public void setAsk_timelen(double ask_timelen) {
            this.ask_timelen = ask_timelen;
        }

        public String getBirt_date() {
            return birt_date;
        }

        public void setBirt_date(String birt_date) {
            this.birt_date = birt_date;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getDepartName() {
            return departName;
        }

        public void setDepartName(String departName) {
            this.departName = departName;
        }

        public String getDepartid() {
            return departid;
        }

        public void setDepartid(String departid) {
            this.departid = departid;
        }

        public String getDepartid_all() {
            return departid_all;
        }

        public void setDepartid_all(String departid_all) {
            this.departid_all = departid_all;
        }

        public double getFact_price() {
            return fact_price;
        }

        public void setFact_price(double fact_price) {
            this.fact_price = fact_price;
        }

        public String getHospital() {
            return hospital;
        }

        public void setHospital(String hospital) {
            this.hospital = hospital;
        }

        public String getHospitalid() {
            return hospitalid;
        }

        public void setHospitalid(String hospitalid) {
            this.hospitalid = hospitalid;
        }

        public String getId_card() {
            return id_card;
        }

        public void setId_card(String id_card) {
            this.id_card = id_card;
        }

        public String getLevel_class() {
            return level_class;
        }

        public void setLevel_class(String level_class) {
            this.level_class = level_class;
        }

        public String getLevelid() {
            return levelid;
        }

        public void setLevelid(String levelid) {
            this.levelid = levelid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPracticing_certificate() {
            return practicing_certificate;
        }

        public void setPracticing_certificate(String practicing_certificate) {
            this.practicing_certificate = practicing_certificate;
        }

        public String getPracticing_hospital() {
            return practicing_hospital;
        }

        public void setPracticing_hospital(String practicing_hospital) {
            this.practicing_hospital = practicing_hospital;
        }

        public String getPracticing_hospital_id() {
            return practicing_hospital_id;
        }

        public void setPracticing_hospital_id(String practicing_hospital_id) {
            this.practicing_hospital_id = practicing_hospital_id;
        }

        public String getPracticing_hospital_name() {
            return practicing_hospital_name;
        }

        public void setPracticing_hospital_name(String practicing_hospital_name) {
            this.practicing_hospital_name = practicing_hospital_name;
        }

        public String getPracticing_range() {
            return practicing_range;
        }

        public void setPracticing_range(String practicing_range) {
            this.practicing_range = practicing_range;
        }

        public String getPracticing_time() {
            return practicing_time;
        }

        public void setPracticing_time(String practicing_time) {
            this.practicing_time = practicing_time;
        }

        public String getPracticingid() {
            return practicingid;
        }

        public void setPracticingid(String practicingid) {
            this.practicingid = practicingid;
        }

        public String getPracticingid_time() {
            return practicingid_time;
        }

        public void setPracticingid_time(String practicingid_time) {
            this.practicingid_time = practicingid_time;
        }

        public String getQualify_class() {
            return qualify_class;
        }

        public void setQualify_class(String qualify_class) {
            this.qualify_class = qualify_class;
        }

        public String getQualify_img() {
            return qualify_img;
        }

        public void setQualify_img(String qualify_img) {
            this.qualify_img = qualify_img;
        }

        public String getQualify_time() {
            return qualify_time;
        }

        public void setQualify_time(String qualify_time) {
            this.qualify_time = qualify_time;
        }

        public String getQualifyid() {
            return qualifyid;
        }

        public void setQualifyid(String qualifyid) {
            this.qualifyid = qualifyid;
        }

        public String getRegister_time() {
            return register_time;
        }

        public void setRegister_time(String register_time) {
            this.register_time = register_time;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getSexid() {
            return sexid;
        }

        public void setSexid(String sexid) {
            this.sexid = sexid;
        }

        public String getThe_city() {
            return the_city;
        }

        public void setThe_city(String the_city) {
            this.the_city = the_city;
        }

        public String getThe_img() {
            return the_img;
        }

        public void setThe_img(String the_img) {
            this.the_img = the_img;
        }

        /**
         * Has the same name and String type as DataBean.the_level, so values copy between the two
         * records directly, with no conversion.
         */
        public String getThe_level() {
            return the_level;
        }

        public void setThe_level(String the_level) {
            this.the_level = the_level;
        }

        public String getThe_pro() {
            return the_pro;
        }

        public void setThe_pro(String the_pro) {
            this.the_pro = the_pro;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        /**
         * Returns an int, while DataBean.getShow_flag returns a double, so the two getters cannot
         * be swapped without a cast.
         */
        public int getShow_flag() {
            return show_flag;
        }

        public void setShow_flag(int show_flag) {
            this.show_flag = show_flag;
        }
    }
}
