/*
 * Holds one response for a prescription's details: a status envelope (code, msg, url, wait,
 * Accessid, data2) around a DataBean payload. DataBean combines a prescription header
 * (AskdrugheadMV) with patient and diagnosis records and a drug list whose types belong to other
 * classes in the same package. Every class here only stores values through getters and setters,
 * with no validation, conversion or syncing between fields. Callers walk the object from the
 * outside in, for example getData().getAskdrugheadMV().getTotal_money(), and each step can return
 * null if that part was never set.
 */
package com.example.doctorclient.event;

import java.util.List;

public class NewPrescriptionDetailsDto {

    /**
     * Primitive fields that were never assigned read as 0 and reference fields read as null. url
     * and data2 are declared Object, so a reader has to test the runtime type with instanceof
     * before casting, or risk a ClassCastException.
     */
    private int code;
    private String msg;
    private Object url;
    private int wait;
    /**
     * The field name starts with a capital letter, but its accessors are getAccessid and
     * setAccessid. The constructor writes to it with the bare name because its parameter is the
     * lowercase accessid.
     */
    private int Accessid;
    private Object data2;
    /**
     * This is the only typed payload. If it is null, a chain such as getData().getDrugMV() throws
     * a NullPointerException, so it has to be checked before going deeper.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getUrl() {
        return url;
    }

    public void setUrl(Object url) {
        this.url = url;
    }

    public int getWait() {
        return wait;
    }

    public void setWait(int wait) {
        this.wait = wait;
    }

    public int getAccessid() {
        return Accessid;
    }

    public void setAccessid(int Accessid) {
        this.Accessid = Accessid;
    }

    public Object getData2() {
        return data2;
    }

    public void setData2(Object data2) {
        this.data2 = data2;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Declaring this constructor means Java gives the class no implicit no-argument constructor.
     * Any code that creates the class with new must pass all seven values in this order, and it
     * stores references as given without copying them.
     */
    public NewPrescriptionDetailsDto(int code, String msg, Object url, int wait, int accessid, Object data2, DataBean data) {
        this.code = code;
        this.msg = msg;
        this.url = url;
        this.wait = wait;
        // The parameter is spelled accessid and the field Accessid, so this bare name resolves to
        // the field. If it were written as accessid = accessid, it would only reassign the
        // parameter and the field would stay 0.
        Accessid = accessid;
        this.data2 = data2;
        this.data = data;
    }

    /**
     * The payload groups one header, one patient record, one diagnosis record, a drug list and a
     * list of image strings. It declares no constructor, so Java gives it a public no-argument
     * one. All five fields start as null until their setters run.
     */
    public static class DataBean {

        private AskdrugheadMV askdrugheadMV;
        /**
         * These nested types come from InquiryDetailDto and PrescriptionDrugListDto in the same
         * package. Because the same types are reused, an object read from one of those DTOs can be
         * stored here directly without any conversion.
         */
        private InquiryDetailDto.DataBean.PatientMVBean PatientMV;
        private InquiryDetailDto.DataBean.DiagnosisMVBean diagnosisMV;
        /**
         * The getter returns this same list reference and the setter stores whatever list it
         * receives. Adding to or removing from the list through either reference therefore changes
         * what this bean holds.
         */
        private List<PrescriptionDrugListDto.DataBean.DrugMVBean> DrugMV;
        /**
         * A null value and an empty list are different states here. Code that loops over
         * getAskdrug_img() must first check for null, because nothing in this class replaces null
         * with an empty list.
         */
        private List<String> Askdrug_img;

        public List<PrescriptionDrugListDto.DataBean.DrugMVBean> getDrugMV() {
            return DrugMV;
        }

        /**
         * The parameter is lowercase drugMV while the field is DrugMV, so the plain assignment
         * reaches the field. The same pattern is used in setPatientMV.
         */
        public void setDrugMV(List<PrescriptionDrugListDto.DataBean.DrugMVBean> drugMV) {
            DrugMV = drugMV;
        }

        public InquiryDetailDto.DataBean.PatientMVBean getPatientMV() {
            return PatientMV;
        }

        public void setPatientMV(InquiryDetailDto.DataBean.PatientMVBean patientMV) {
            PatientMV = patientMV;
        }

        public AskdrugheadMV getAskdrugheadMV() {
            return askdrugheadMV;
        }

        public void setAskdrugheadMV(AskdrugheadMV askdrugheadMV) {
            this.askdrugheadMV = askdrugheadMV;
        }

        public InquiryDetailDto.DataBean.DiagnosisMVBean getDiagnosisMV() {
            return diagnosisMV;
        }

        public void setDiagnosisMV(InquiryDetailDto.DataBean.DiagnosisMVBean diagnosisMV) {
            this.diagnosisMV = diagnosisMV;
        }



        public List<String> getAskdrug_img() {
            return Askdrug_img;
        }

        public void setAskdrug_img(List<String> Askdrug_img) {
            this.Askdrug_img = Askdrug_img;
        }


    }

    /**
     * A flat header with many independent fields. Several of them look alike but are stored
     * separately: name, patientName and man_name; doctorName and doctor_name; EndDate and
     * PEndDate; departid, departid2 and the two departidList fields. No setter copies a value into
     * its look-alike, so a caller must set and read the exact field it means. Most amounts are
     * double, but all_money and doctor_money are String.
     */
    public static class AskdrugheadMV {

        private String EndDate;
        private String DateStart;
        /**
         * The header holds its own AskDrugMVBean, reused from PrescriptionListDto. It is null
         * unless setAskDrugMV is called.
         */
        private PrescriptionListDto.DataBean.AskDrugMVBean AskDrugMV;
        private String name;
        private String IUID;
        private String diagnosis;
        private String chinese_drug_method_id;
        private String the_memo;
        private String chinese_drug_use;
        /**
         * age_month, age_year and patientAge are three unrelated String fields. Setting patientAge
         * does not fill in age_year, and none of them is parsed or range-checked.
         */
        private String age_month;
        private String askdrug_no;
        private String city;
        private String treatment_type;
        private String doctorid;
        private String chinese_agentFlag;
        private String departidList;
        private String doctoradvice_note;
        /**
         * doctorName and doctor_name are separate storage, each with its own accessor pair. One
         * can be set while the other stays null.
         */
        private String doctorName;
        private String doctor_name;
        /**
         * departid, departid2, departidList and departidList2 are plain Strings. If a list field
         * holds several ids in one string, this class does not split it.
         */
        private String departid2;
        private String chinese_drug_method;
        /**
         * This is an int, so if it is never set it reads 0, which cannot be told apart from an
         * explicit 0.
         */
        private int drug_type_id;
        /**
         * Kept as a String while the other amounts are double. Arithmetic needs a parse step, for
         * example Double.parseDouble("12.50") gives 12.5, and that throws NumberFormatException on
         * null-safe-free input like null or non-numeric text such as "".
         */
        private String all_money;
        private String ask_flag;
        private String km_orderid;
        private String hospital_img;
        private String man_name;
        private String drug_flag;
        private String departid;
        private String ill_note;
        private String create_time;
        private String hospitalid;
        private String first_hospitalid;
        /**
         * This is a String, unlike the double doctor_profit below, so the two cannot be added
         * without first parsing doctor_money.
         */
        private String doctor_money;
        private String logistics_class;
        /**
         * PEndDate and PDateStart are stored apart from EndDate and DateStart. Each pair is an
         * untyped String, with no date parsing or check that start comes before end.
         */
        private String PEndDate;
        private String PDateStart;
        private String address;
        private String man_phone;
        private String end_time;
        private String pay_time;
        private String departidList2;
        private String chinese_drug;
        private String logistics_no;
        /**
         * This is an int flag, so it reads 0 until it is set.
         */
        private int isPhoto;
        private String show_note;
        private String start_time;
        private String doctoradvice_class;
        private String hospitalname;
        private String diagnose_note;
        private String userid;
        private String zone;
        private String province;
        private String askid;
        private String receivingTime;
        private String age_year;
        private String patientSex;
        private String patientAge;
        private String pay_class;
        private String depart_name2;
        private String depart_name;
        private String patientName;
        private String patientid;
        private String otc_class;
        private String otc_class_name;
        private String otc_class_text;
        private String service_pointid;

        /**
         * This is an int, while stock_flag below is a String and most later flags are double. Each
         * flag has to be compared using its own type.
         */
        private int out_buy_flag;

        /**
         * This is a String flag, so a comparison has to use equals. With == it would compare
         * references, and "1" == new String("1") is false.
         */
        private String stock_flag;


        /**
         * Java allows an instance field to be declared after the methods that use it, so
         * coupon_money being declared further down is fine. The getter returns 0.0 until it is
         * set.
         */
        public double getCoupon_money() {
            return coupon_money;
        }

        public void setCoupon_money(double coupon_money) {
            this.coupon_money = coupon_money;
        }


        /**
         * Only the reference to the string is stored; nothing here loads or checks whatever the
         * string refers to.
         */
        private  String signature_img;
        private  double coupon_money;
        /**
         * These flags are stored as double. Small whole numbers are exact in double, so
         * getPay_flag() == 1 is true when the stored value is 1.0, because the int 1 is widened to
         * 1.0 before the comparison.
         */
        private double agree_flag; //中药医嘱专用
        private double brokerage; //中药代煎佣金
        private double chinese_drug_num; //中药剂量
        private double chinese_firedNum;//代煎材料费
        private double doctor_profit; //中药处方佣金
        private double drug_money; //中药处方金额
        private double finish_flag;
        private double frying_flag;//中药代煎标志
        private double frying_price; //代煎费
        private double kuaidi_price; //邮费
        private double normal_flag;//正常处方标记
        private double pay_flag;//支付标志
        private double pay_money; //实付金额
        private double reback_flag; //处方单退款状态
        private double refund_flag;
        /**
         * Amounts are binary doubles, so sums round the way double does: 0.1 + 0.2 gives
         * 0.30000000000000004. Text meant for display needs explicit formatting, for example
         * String.format("%.2f", v).
         */
        private double service_money; //服务费金额
        private double total_money; //总金额
        /**
         * A day count stored as double reads 3.0 for 3. Casting with (int) truncates toward zero,
         * so 2.9 becomes 2.
         */
        private double valid_days; //药方有效期天数


        public String getSignature_img() {
            return signature_img;
        }

        public void setSignature_img(String signature_img) {
            this.signature_img = signature_img;
        }

        public double getAgree_flag() {
            return agree_flag;
        }

        public void setAgree_flag(double agree_flag) {
            this.agree_flag = agree_flag;
        }

        public double getBrokerage() {
            return brokerage;
        }

        public void setBrokerage(double brokerage) {
            this.brokerage = brokerage;
        }

        public double getChinese_drug_num() {
            return chinese_drug_num;
        }

        public void setChinese_drug_num(double chinese_drug_num) {
            this.chinese_drug_num = chinese_drug_num;
        }

        public double getChinese_firedNum() {
            return chinese_firedNum;
        }

        public void setChinese_firedNum(double chinese_firedNum) {
            this.chinese_firedNum = chinese_firedNum;
        }

        public double getDoctor_profit() {
            return doctor_profit;
        }

        public void setDoctor_profit(double doctor_profit) {
            this.doctor_profit = doctor_profit;
        }

        public double getDrug_money() {
            return drug_money;
        }

        public void setDrug_money(double drug_money) {
            this.drug_money = drug_money;
        }

        public double getFinish_flag() {
            return finish_flag;
        }

        public void setFinish_flag(double finish_flag) {
            this.finish_flag = finish_flag;
        }

        public double getFrying_flag() {
            return frying_flag;
        }

        public void setFrying_flag(double frying_flag) {
            this.frying_flag = frying_flag;
        }

        public double getFrying_price() {
            return frying_price;
        }

        public void setFrying_price(double frying_price) {
            this.frying_price = frying_price;
        }

        public double getKuaidi_price() {
            return kuaidi_price;
        }

        public void setKuaidi_price(double kuaidi_price) {
            this.kuaidi_price = kuaidi_price;
        }

        public double getNormal_flag() {
            return normal_flag;
        }

        public void setNormal_flag(double normal_flag) {
            this.normal_flag = normal_flag;
        }

        public double getPay_flag() {
            return pay_flag;
        }

        public void setPay_flag(double pay_flag) {
            this.pay_flag = pay_flag;
        }

        public double getPay_money() {
            return pay_money;
        }

        public void setPay_money(double pay_money) {
            this.pay_money = pay_money;
        }

        public double getReback_flag() {
            return reback_flag;
        }

        public void setReback_flag(double reback_flag) {
            this.reback_flag = reback_flag;
        }

        public double getRefund_flag() {
            return refund_flag;
        }

        public void setRefund_flag(double refund_flag) {
            this.refund_flag = refund_flag;
        }

        public double getService_money() {
            return service_money;
        }

        public void setService_money(double service_money) {
            this.service_money = service_money;
        }

        public double getTotal_money() {
            return total_money;
        }

        public void setTotal_money(double total_money) {
            this.total_money = total_money;
        }

        public double getValid_days() {
            return valid_days;
        }

        public void setValid_days(double valid_days) {
            this.valid_days = valid_days;
        }


        public String getStock_flag() {
            return stock_flag;
        }

        public void setStock_flag(String stock_flag) {
            this.stock_flag = stock_flag;
        }

        public int getDrug_type_id() {
            return drug_type_id;
        }

        public void setDrug_type_id(int drug_type_id) {
            this.drug_type_id = drug_type_id;
        }

        public int getOut_buy_flag() {
            return out_buy_flag;
        }

        public void setOut_buy_flag(int out_buy_flag) {
            this.out_buy_flag = out_buy_flag;
        }


        public String getEndDate() {
            return EndDate;
        }

        public void setEndDate(String EndDate) {
            this.EndDate = EndDate;
        }

        public String getDateStart() {
            return DateStart;
        }

        public void setDateStart(String DateStart) {
            this.DateStart = DateStart;
        }

        /**
         * This returns the nested object by reference, or null if it was never set. Changes made
         * through the returned object are visible in this header.
         */
        public PrescriptionListDto.DataBean.AskDrugMVBean getAskDrugMV() {
            return AskDrugMV;
        }

        public void setAskDrugMV(PrescriptionListDto.DataBean.AskDrugMVBean AskDrugMV) {
            this.AskDrugMV = AskDrugMV;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIUID() {
            return IUID;
        }

        public void setIUID(String IUID) {
            this.IUID = IUID;
        }

        public String getDiagnosis() {
            return diagnosis;
        }

        public void setDiagnosis(String diagnosis) {
            this.diagnosis = diagnosis;
        }

        public String getChinese_drug_method_id() {
            return chinese_drug_method_id;
        }

        public void setChinese_drug_method_id(String chinese_drug_method_id) {
            this.chinese_drug_method_id = chinese_drug_method_id;
        }

        public String getThe_memo() {
            return the_memo;
        }

        public void setThe_memo(String the_memo) {
            this.the_memo = the_memo;
        }

        public String getChinese_drug_use() {
            return chinese_drug_use;
        }

        public void setChinese_drug_use(String chinese_drug_use) {
            this.chinese_drug_use = chinese_drug_use;
        }

        public String getAge_month() {
            return age_month;
        }

        public void setAge_month(String age_month) {
            this.age_month = age_month;
        }

        public String getAskdrug_no() {
            return askdrug_no;
        }

        public void setAskdrug_no(String askdrug_no) {
            this.askdrug_no = askdrug_no;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }


        public String getTreatment_type() {
            return treatment_type;
        }

        public void setTreatment_type(String treatment_type) {
            this.treatment_type = treatment_type;
        }

        public String getDoctorid() {
            return doctorid;
        }

        public void setDoctorid(String doctorid) {
            this.doctorid = doctorid;
        }

        public String getChinese_agentFlag() {
            return chinese_agentFlag;
        }

        public void setChinese_agentFlag(String chinese_agentFlag) {
            this.chinese_agentFlag = chinese_agentFlag;
        }

        public String getDepartidList() {
            return departidList;
        }

        public void setDepartidList(String departidList) {
            this.departidList = departidList;
        }

        public String getDoctoradvice_note() {
            return doctoradvice_note;
        }

        public void setDoctoradvice_note(String doctoradvice_note) {
            this.doctoradvice_note = doctoradvice_note;
        }

        /**
         * Both getDoctorName and getDoctor_name exist, and each reads only its own field. A value
         * set through one is not returned by the other.
         */
        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public String getDoctor_name() {
            return doctor_name;
        }

        public void setDoctor_name(String doctor_name) {
            this.doctor_name = doctor_name;
        }

        public String getDepartid2() {
            return departid2;
        }

        public void setDepartid2(String departid2) {
            this.departid2 = departid2;
        }

        public String getChinese_drug_method() {
            return chinese_drug_method;
        }

        public void setChinese_drug_method(String chinese_drug_method) {
            this.chinese_drug_method = chinese_drug_method;
        }



        /**
         * The money value comes back as text. A caller adding it to getPay_money() must parse it
         * first and handle null or non-numeric strings.
         */
        public String getAll_money() {
            return all_money;
        }

        public void setAll_money(String all_money) {
            this.all_money = all_money;
        }

        public String getAsk_flag() {
            return ask_flag;
        }

        public void setAsk_flag(String ask_flag) {
            this.ask_flag = ask_flag;
        }

        public String getKm_orderid() {
            return km_orderid;
        }

        public void setKm_orderid(String km_orderid) {
            this.km_orderid = km_orderid;
        }

        public String getHospital_img() {
            return hospital_img;
        }

        public void setHospital_img(String hospital_img) {
            this.hospital_img = hospital_img;
        }

        /**
         * man_name and man_phone are stored separately from patientName and name, and no setter
         * copies between them.
         */
        public String getMan_name() {
            return man_name;
        }

        public void setMan_name(String man_name) {
            this.man_name = man_name;
        }

        public String getDrug_flag() {
            return drug_flag;
        }

        public void setDrug_flag(String drug_flag) {
            this.drug_flag = drug_flag;
        }

        public String getDepartid() {
            return departid;
        }

        public void setDepartid(String departid) {
            this.departid = departid;
        }

        public String getIll_note() {
            return ill_note;
        }

        public void setIll_note(String ill_note) {
            this.ill_note = ill_note;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getHospitalid() {
            return hospitalid;
        }

        public void setHospitalid(String hospitalid) {
            this.hospitalid = hospitalid;
        }

        public String getFirst_hospitalid() {
            return first_hospitalid;
        }

        public void setFirst_hospitalid(String first_hospitalid) {
            this.first_hospitalid = first_hospitalid;
        }

        public String getDoctor_money() {
            return doctor_money;
        }

        public void setDoctor_money(String doctor_money) {
            this.doctor_money = doctor_money;
        }

        public String getLogistics_class() {
            return logistics_class;
        }

        public void setLogistics_class(String logistics_class) {
            this.logistics_class = logistics_class;
        }


        public String getPEndDate() {
            return PEndDate;
        }

        public void setPEndDate(String PEndDate) {
            this.PEndDate = PEndDate;
        }

        public String getPDateStart() {
            return PDateStart;
        }

        public void setPDateStart(String PDateStart) {
            this.PDateStart = PDateStart;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getMan_phone() {
            return man_phone;
        }

        public void setMan_phone(String man_phone) {
            this.man_phone = man_phone;
        }

        public String getOtc_class() {
            return otc_class;
        }

        public void setOtc_class(String otc_class) {
            this.otc_class = otc_class;
        }

        public String getOtc_class_name() {
            return otc_class_name;
        }

        public void setOtc_class_name(String otc_class_name) {
            this.otc_class_name = otc_class_name;
        }

        public String getOtc_class_text() {
            return otc_class_text;
        }

        public void setOtc_class_text(String otc_class_text) {
            this.otc_class_text = otc_class_text;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }


        public String getPay_time() {
            return pay_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getDepartidList2() {
            return departidList2;
        }

        public void setDepartidList2(String departidList2) {
            this.departidList2 = departidList2;
        }

        public String getChinese_drug() {
            return chinese_drug;
        }

        public void setChinese_drug(String chinese_drug) {
            this.chinese_drug = chinese_drug;
        }

        public String getLogistics_no() {
            return logistics_no;
        }

        public void setLogistics_no(String logistics_no) {
            this.logistics_no = logistics_no;
        }

        public int getIsPhoto() {
            return isPhoto;
        }

        public void setIsPhoto(int isPhoto) {
            this.isPhoto = isPhoto;
        }

        public String getShow_note() {
            return show_note;
        }

        public void setShow_note(String show_note) {
            this.show_note = show_note;
        }

        public String getService_pointid() {
            return service_pointid;
        }

        public void setService_pointid(String service_pointid) {
            this.service_pointid = service_pointid;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getDoctoradvice_class() {
            return doctoradvice_class;
        }

        public void setDoctoradvice_class(String doctoradvice_class) {
            this.doctoradvice_class = doctoradvice_class;
        }

        public String getHospitalname() {
            return hospitalname;
        }

        public void setHospitalname(String hospitalname) {
            this.hospitalname = hospitalname;
        }

        public String getDiagnose_note() {
            return diagnose_note;
        }

        public void setDiagnose_note(String diagnose_note) {
            this.diagnose_note = diagnose_note;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getZone() {
            return zone;
        }

        public void setZone(String zone) {
            this.zone = zone;
        }

        public String getAskid() {
            return askid;
        }

        public void setAskid(String askid) {
            this.askid = askid;
        }

        /**
         * receivingTime is a String like the other time fields, so comparing two times as strings
         * is only valid when both use the same fixed-width format.
         */
        public String getReceivingTime() {
            return receivingTime;
        }

        public void setReceivingTime(String receivingTime) {
            this.receivingTime = receivingTime;
        }

        public String getAge_year() {
            return age_year;
        }

        public void setAge_year(String age_year) {
            this.age_year = age_year;
        }

        public String getPatientSex() {
            return patientSex;
        }

        public void setPatientSex(String patientSex) {
            this.patientSex = patientSex;
        }

        public String getPatientAge() {
            return patientAge;
        }

        public void setPatientAge(String patientAge) {
            this.patientAge = patientAge;
        }

        public String getPay_class() {
            return pay_class;
        }

        public void setPay_class(String pay_class) {
            this.pay_class = pay_class;
        }




        public String getDepart_name2() {
            return depart_name2;
        }

        public void setDepart_name2(String depart_name2) {
            this.depart_name2 = depart_name2;
        }




        public String getDepart_name() {
            return depart_name;
        }

        public void setDepart_name(String depart_name) {
            this.depart_name = depart_name;
        }


        /**
         * This is independent of getName() and getMan_name(); each name field has to be set on its
         * own.
         */
        public String getPatientName() {
            return patientName;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        /**
         * patientid is a String id here, so two ids match only with equals, not with ==.
         */
        public String getPatientid() {
            return patientid;
        }

        public void setPatientid(String patientid) {
            this.patientid = patientid;
        }
    }
}
