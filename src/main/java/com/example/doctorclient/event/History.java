/*
 * Mutable data holder for one history record, with a private field and a public getter/setter pair
 * per value and no logic beyond assignment. Most fields are declared Object, so they carry
 * whatever value was put into them, and readers must check and convert the runtime type
 * themselves. Only IUID, create_time and diagnosis are String, and drughead_flag and diagnose_flag
 * are int. Nothing ties fields together: totals are not computed from amounts, and paired-looking
 * names are separate slots. Values go in through setters and come out through getters in any
 * order.
 */
package com.example.doctorclient.event;

/**
 * 历史对象Entity
 */
public class History {

    /**
     * IUID is read back exactly as set; nothing checks that it is non-null or unique, and it is
     * unrelated to userid, patientid or doctorid, which are separate untyped slots.
     */
    private String IUID;
    private Object userid;
    private Object patientid;
    private Object doctorid;
    /**
     * departid and departid2 are independent: setting one never changes the other, and neither is
     * checked against departidList or departidList2.
     */
    private Object departid;
    private Object departid2;

    /**
     * The list fields are typed Object, so nothing enforces that they hold a collection; a reader
     * must test the runtime type before casting, or a ClassCastException follows.
     */
    private Object departidList;
    private Object departidList2;

    private Object ill_note;
    /**
     * The money fields are untyped, so an amount may be a Number, a String or null; no arithmetic
     * or rounding happens here, and all_money is not computed from doctor_money plus drug_money.
     */
    private Object doctor_money;
    private Object drug_money;
    private Object all_money;
    private Object doctor_profit;
    private Object drug_flag;
    private Object pay_money;
    private Object pay_class;
    /**
     * start_time and end_time are Object while create_time is String, so only create_time can be
     * used as text without a cast; none of the three is parsed or compared with the others here.
     */
    private Object start_time;
    private Object end_time;
    private String create_time;
    private Object ask_flag;
    /**
     * The SUM fields are plain stored values: nothing here adds up doctor_money, drug_money,
     * all_money or doctor_profit into them, so they hold only what a caller set.
     */
    private Object SUMdoctor_money;
    private Object SUMdrug_money;
    private Object SUMall_money;
    private Object SUMdoctor_profit;
    private Object askheadIDS;
    /**
     * DateStart and EndDate start with a capital letter; their setters assign them by bare name
     * because the lowercase parameter names do not shadow them.
     */
    private Object DateStart;
    private Object EndDate;
    /**
     * doctorName and doctor_name are two distinct fields, as are patientName and patient_name;
     * writing one leaves the other unchanged, so a reader must use the same field the data was
     * written to.
     */
    private Object doctorName;
    private String diagnosis;
    private Object Dtype;
    private Object pay_flag;
    private Object patientName;
    private Object departName;
    private Object departName2;
    /**
     * sumCount is a stored value, not a count of anything held in this object.
     */
    private Object sumCount;
    private Object mc;
    private Object userName;
    private Object doctor_name;
    private Object treatment_type;
    /**
     * Age is split over age_year and age_month, and birt_date is kept apart; nothing derives one
     * from the others or keeps them consistent.
     */
    private Object age_year;
    private Object age_month;
    private Object sex;
    private Object allergy_note;
    private Object med_history;
    private Object med_family;
    private Object birt_date;
    private Object med_drug;
    private Object symptom_code;

    /**
     * The hospital and service-point fields are independent untyped slots, with no cross-checks
     * between hospitalid, first_hospitalid and first_hospitalname.
     */
    private Object hospitalid;
    private Object service_pointid;
    private Object first_hospitalid;
    private Object first_hospitalname;
    private Object normal_flag;
    private Object patient_name;
    private Object card_no;

    /**
     * These two flags are int, so an unset flag reads as 0 and cannot be told apart from an
     * explicit 0; drugheadid and diagnoseid below are separate Object fields and are not tied to
     * them.
     */
    private int drughead_flag;
    private int diagnose_flag;

    private Object drugheadid;
    private Object diagnoseid;

    /**
     * Each media field has its own flag field; setting doctor_video does not touch
     * doctor_video_flag, so code that relies on the two agreeing must set both.
     */
    private Object doctor_video;
    private Object patient_video;
    private Object ac_audio;
    private Object doctor_video_flag;
    private Object patient_video_flag;
    private Object ac_audio_flag;

    /**
     * prescription_flag is Object, unlike the int drughead_flag and diagnose_flag, so it stays
     * null until set rather than defaulting to 0.
     */
    private Object prescription_flag;

    /**
     * Returns the stored reference itself, not a copy, so changes made to a mutable value obtained
     * here show through this record; every Object getter in the class behaves the same way.
     */
    public Object getPrescription_flag() {
        return prescription_flag;
    }

    /**
     * Stores the argument as given, null included; no setter in this class validates, converts or
     * copies its argument.
     */
    public void setPrescription_flag(Object prescription_flag) {
        this.prescription_flag = prescription_flag;
    }

    public Object getDoctor_video_flag() {
        return doctor_video_flag;
    }

    public void setDoctor_video_flag(Object doctor_video_flag) {
        this.doctor_video_flag = doctor_video_flag;
    }

    public Object getPatient_video_flag() {
        return patient_video_flag;
    }

    public void setPatient_video_flag(Object patient_video_flag) {
        this.patient_video_flag = patient_video_flag;
    }

    public Object getAc_audio_flag() {
        return ac_audio_flag;
    }

    public void setAc_audio_flag(Object ac_audio_flag) {
        this.ac_audio_flag = ac_audio_flag;
    }

    public Object getDoctor_video() {
        return doctor_video;
    }

    public void setDoctor_video(Object doctor_video) {
        this.doctor_video = doctor_video;
    }

    public Object getPatient_video() {
        return patient_video;
    }

    public void setPatient_video(Object patient_video) {
        this.patient_video = patient_video;
    }

    public Object getAc_audio() {
        return ac_audio;
    }

    public void setAc_audio(Object ac_audio) {
        this.ac_audio = ac_audio;
    }




    /**
     * Returns the primitive value, so 0 comes back both when 0 was set and when the setter never
     * ran.
     */
    public int getDrughead_flag() {
        return drughead_flag;
    }

    public void setDrughead_flag(int drughead_flag) {
        this.drughead_flag = drughead_flag;
    }

    public int getDiagnose_flag() {
        return diagnose_flag;
    }

    public void setDiagnose_flag(int diagnose_flag) {
        this.diagnose_flag = diagnose_flag;
    }

    public Object getDrugheadid() {
        return drugheadid;
    }

    public void setDrugheadid(Object drugheadid) {
        this.drugheadid = drugheadid;
    }

    public Object getDiagnoseid() {
        return diagnoseid;
    }

    public void setDiagnoseid(Object diagnoseid) {
        this.diagnoseid = diagnoseid;
    }

    public Object getCard_no() {
        return card_no;
    }

    public void setCard_no(Object card_no) {
        this.card_no = card_no;
    }

    public Object getPatient_name() {
        return patient_name;
    }

    public void setPatient_name(Object patient_name) {
        this.patient_name = patient_name;
    }

    public Object getNormal_flag() {
        return normal_flag;
    }

    public void setNormal_flag(Object normal_flag) {
        this.normal_flag = normal_flag;
    }

    public Object getFirst_hospitalname() {
        return first_hospitalname;
    }

    public void setFirst_hospitalname(Object first_hospitalname) {
        this.first_hospitalname = first_hospitalname;
    }

    public Object getFirst_hospitalid() {
        return first_hospitalid;
    }

    public void setFirst_hospitalid(Object first_hospitalid) {
        this.first_hospitalid = first_hospitalid;
    }

    public Object getService_pointid() {
        return service_pointid;
    }

    public void setService_pointid(Object service_pointid) {
        this.service_pointid = service_pointid;
    }

    public Object getHospitalid() {
        return hospitalid;
    }

    public void setHospitalid(Object hospitalid) {
        this.hospitalid = hospitalid;
    }

    public Object getSymptom_code() {
        return symptom_code;
    }

    public void setSymptom_code(Object symptom_code) {
        this.symptom_code = symptom_code;
    }

    public Object getMed_drug() {
        return med_drug;
    }

    public void setMed_drug(Object med_drug) {
        this.med_drug = med_drug;
    }

    public Object getBirt_date() {
        return birt_date;
    }

    public void setBirt_date(Object birt_date) {
        this.birt_date = birt_date;
    }

    public Object getMed_family() {
        return med_family;
    }

    public void setMed_family(Object med_family) {
        this.med_family = med_family;
    }

    public Object getMed_history() {
        return med_history;
    }

    public void setMed_history(Object med_history) {
        this.med_history = med_history;
    }

    public Object getAllergy_note() {
        return allergy_note;
    }

    public void setAllergy_note(Object allergy_note) {
        this.allergy_note = allergy_note;
    }

    public Object getSex() {
        return sex;
    }

    public void setSex(Object sex) {
        this.sex = sex;
    }

    public Object getAge_month() {
        return age_month;
    }

    public void setAge_month(Object age_month) {
        this.age_month = age_month;
    }

    public Object getAge_year() {
        return age_year;
    }

    public void setAge_year(Object age_year) {
        this.age_year = age_year;
    }

    public Object getTreatment_type() {
        return treatment_type;
    }

    public void setTreatment_type(Object treatment_type) {
        this.treatment_type = treatment_type;
    }

    public Object getDoctor_name() {
        return doctor_name;
    }

    public void setDoctor_name(Object doctor_name) {
        this.doctor_name = doctor_name;
    }

    public Object getUserName() {
        return userName;
    }

    public void setUserName(Object userName) {
        this.userName = userName;
    }

    public Object getMc() {
        return mc;
    }

    public void setMc(Object mc) {
        this.mc = mc;
    }

    public Object getSumCount() {
        return sumCount;
    }

    public void setSumCount(Object sumCount) {
        this.sumCount = sumCount;
    }

    public Object getDepartName2() {
        return departName2;
    }

    public void setDepartName2(Object departName2) {
        this.departName2 = departName2;
    }

    public Object getDepartName() {
        return departName;
    }

    public void setDepartName(Object departName) {
        this.departName = departName;
    }

    public Object getPatientName() {
        return patientName;
    }

    public void setPatientName(Object patientName) {
        this.patientName = patientName;
    }

    public Object getPay_flag() {
        return pay_flag;
    }

    public void setPay_flag(Object pay_flag) {
        this.pay_flag = pay_flag;
    }

    /**
     * Reads the capitalised Dtype field and returns it unchanged.
     */
    public Object getDtype() {
        return Dtype;
    }

    /**
     * Assigns the field by its bare name; this works because dtype and Dtype differ in case and
     * are distinct identifiers, so renaming the parameter to Dtype would make this line assign the
     * parameter to itself and leave the field untouched.
     */
    public void setDtype(Object dtype) {
        Dtype = dtype;
    }

    /**
     * diagnosis is typed String, unlike diagnoseid and most other fields, so callers can use it as
     * text directly; it is null if never set.
     */
    public String getDiagnosis() {
        return diagnosis;
    }

    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    public Object getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(Object doctorName) {
        this.doctorName = doctorName;
    }

    public Object getEndDate() {
        return EndDate;
    }

    /**
     * Same bare-name assignment as setDtype; if the parameter were renamed to EndDate, the field
     * would never be written.
     */
    public void setEndDate(Object endDate) {
        EndDate = endDate;
    }

    public Object getDateStart() {
        return DateStart;
    }

    /**
     * Same pattern for DateStart: the lowercase parameter keeps the capitalised field visible by
     * bare name.
     */
    public void setDateStart(Object dateStart) {
        DateStart = dateStart;
    }

    public Object getAskheadIDS() {
        return askheadIDS;
    }

    public void setAskheadIDS(Object askheadIDS) {
        this.askheadIDS = askheadIDS;
    }

    public Object getSUMdoctor_money() {
        return SUMdoctor_money;
    }

    /**
     * Replaces the stored total outright; it does not add to the previous value.
     */
    public void setSUMdoctor_money(Object SUMdoctor_money) {
        this.SUMdoctor_money = SUMdoctor_money;
    }

    public Object getSUMdrug_money() {
        return SUMdrug_money;
    }

    public void setSUMdrug_money(Object SUMdrug_money) {
        this.SUMdrug_money = SUMdrug_money;
    }

    public Object getSUMall_money() {
        return SUMall_money;
    }

    public void setSUMall_money(Object SUMall_money) {
        this.SUMall_money = SUMall_money;
    }

    public Object getSUMdoctor_profit() {
        return SUMdoctor_profit;
    }

    public void setSUMdoctor_profit(Object SUMdoctor_profit) {
        this.SUMdoctor_profit = SUMdoctor_profit;
    }

    public Object getAsk_flag() {
        return ask_flag;
    }

    public void setAsk_flag(Object ask_flag) {
        this.ask_flag = ask_flag;
    }

    /**
     * Returns create_time as the stored string with no parsing or formatting, so its format is
     * whatever the caller supplied.
     */
    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public Object getEnd_time() {
        return end_time;
    }

    public void setEnd_time(Object end_time) {
        this.end_time = end_time;
    }

    public Object getStart_time() {
        return start_time;
    }

    public void setStart_time(Object start_time) {
        this.start_time = start_time;
    }

    public Object getPay_class() {
        return pay_class;
    }

    public void setPay_class(Object pay_class) {
        this.pay_class = pay_class;
    }

    public Object getPay_money() {
        return pay_money;
    }

    public void setPay_money(Object pay_money) {
        this.pay_money = pay_money;
    }

    public Object getDrug_flag() {
        return drug_flag;
    }

    public void setDrug_flag(Object drug_flag) {
        this.drug_flag = drug_flag;
    }

    public Object getDoctor_profit() {
        return doctor_profit;
    }

    public void setDoctor_profit(Object doctor_profit) {
        this.doctor_profit = doctor_profit;
    }

    public Object getAll_money() {
        return all_money;
    }

    public void setAll_money(Object all_money) {
        this.all_money = all_money;
    }

    public Object getDrug_money() {
        return drug_money;
    }

    public void setDrug_money(Object drug_money) {
        this.drug_money = drug_money;
    }

    public Object getDoctor_money() {
        return doctor_money;
    }

    public void setDoctor_money(Object doctor_money) {
        this.doctor_money = doctor_money;
    }

    public Object getIll_note() {
        return ill_note;
    }

    public void setIll_note(Object ill_note) {
        this.ill_note = ill_note;
    }

    public Object getDepartidList() {
        return departidList;
    }

    public void setDepartidList(Object departidList) {
        this.departidList = departidList;
    }

    public Object getDepartidList2() {
        return departidList2;
    }

    public void setDepartidList2(Object departidList2) {
        this.departidList2 = departidList2;
    }

    public Object getDepartid() {
        return departid;
    }

    public void setDepartid(Object departid) {
        this.departid = departid;
    }

    public Object getDepartid2() {
        return departid2;
    }

    public void setDepartid2(Object departid2) {
        this.departid2 = departid2;
    }

    public Object getDoctorid() {
        return doctorid;
    }

    public void setDoctorid(Object doctorid) {
        this.doctorid = doctorid;
    }

    public Object getPatientid() {
        return patientid;
    }

    public void setPatientid(Object patientid) {
        this.patientid = patientid;
    }

    /**
     * IUID is a String, so it can be compared with equals directly; it is null until setIUID runs.
     */
    public String getIUID() {
        return IUID;
    }

    public void setIUID(String IUID) {
        this.IUID = IUID;
    }

    public Object getUserid() {
        return userid;
    }

    public void setUserid(Object userid) {
        this.userid = userid;
    }


}
