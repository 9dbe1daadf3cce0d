/*
 * Holds a three-level tree of plain mutable records: an outer holder with a status number,
 * message, count and a list of drug rows. Each row in that list is a DataBean carrying per-item
 * text and numbers plus one nested DrugMVBean with a wider set of drug attributes. Values enter
 * only through setters and leave only through getters, with no validation, conversion or derived
 * values. The same attribute often appears at both inner levels with a different Java type, so
 * moving values between the levels needs explicit conversion. There is no required call order; any
 * getter may run first and then returns the field's Java default.
 */
package com.example.doctorclient.event;

import java.util.List;

/**
 * Every field starts at its Java default (0 for int, null for references) until its setter runs.
 * equals and hashCode are inherited from Object, so two instances with identical contents compare
 * unequal.
 */
public class PrescriptionDrugListDto {

    /**
     * Being a primitive int, an unset code and an explicit 0 read back the same, so callers cannot
     * tell them apart.
     */
    private int code;
    private String msg;
    /**
     * Declared as Object, so whatever is assigned comes back unchanged and untyped; a reader must
     * test with instanceof before casting, or a wrong cast throws ClassCastException.
     */
    private Object url;
    private int wait;
    /**
     * The capitalised name is kept as it stands and pairs with getAccessid/setAccessid. It is an
     * int here but an Object in DrugMVBean, so a value copied upward must be cast or parsed first.
     */
    private int Accessid;
    /**
     * data2, data3 and data4 are untyped like url and are never read by any other member of this
     * class.
     */
    private Object data2;
    private Object data3;
    private Object data4;
    /**
     * Stored independently of data; nothing keeps it equal to the list size, so after setData with
     * three rows count still holds whatever was last set.
     */
    private int count;
    /**
     * Null until setData runs, so iterating getData() on a fresh instance throws
     * NullPointerException unless the caller checks first.
     */
    private List<DataBean> data;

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

    public Object getData3() {
        return data3;
    }

    public void setData3(Object data3) {
        this.data3 = data3;
    }

    public Object getData4() {
        return data4;
    }

    public void setData4(Object data4) {
        this.data4 = data4;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing entries through the
     * result changes this object's contents directly.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's reference as given and accepts null; later changes the caller makes to
     * that list show up here too.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so a row is created without an outer instance, e.g. new
     * PrescriptionDrugListDto.DataBean(). Each element of data is one such row, and it owns at
     * most one DrugMVBean through drugMV.
     */
    public static class DataBean {

        /**
         * DrugMVBean has its own askDrugId string; the two are separate fields, and setting one
         * leaves the other unchanged.
         */
        private String askDrugId;
        private String drug_frequency_name;
        private String drug_frequency_memo;
        private String the_spec;
        /**
         * Held as text even though several quantities next to it are doubles, so arithmetic on it
         * needs parsing first.
         */
        private String drug_total;
        private String price_unit;
        /**
         * the_unit is a String here and in DrugMVBean, so it can be copied between the levels
         * without conversion.
         */
        private String the_unit;
        private String use_note;
        private String drug_way_name;
        private String drug_frequency_id;
        private String drug_way_id;
        private String IUID;
        private String drugsaveid;
        private String drugid;
        private String drug_name;
        /**
         * drug_num, drug_price and drug_money are stored side by side with no code relating them;
         * setting drug_num or drug_price does not change drug_money.
         */
        private double drug_num;
        private double drug_price;
        private double drug_money;
        /**
         * A double here but a String in DrugMVBean, e.g. 0.5 here against "0.5" there; copying
         * down from the nested record needs Double.parseDouble.
         */
        private double one_num;
        /**
         * An int here but a double in DrugMVBean; copying the nested value up with a cast
         * truncates, so 2.5 days becomes 2.
         */
        private int day_num;
        /**
         * Null until setDrugMV runs; callers reading nested attributes through getDrugMV() must
         * check for null first.
         */
        private DrugMVBean drugMV;
        /**
         * onetime_num and min_price_num are doubles at both levels, so these two fields copy
         * across directly, and they default to 0.0 when unset.
         */
        private double onetime_num;
        private double min_price_num;

        public String getDrug_frequency_name() {
            return drug_frequency_name;
        }

        public void setDrug_frequency_name(String drug_frequency_name) {
            this.drug_frequency_name = drug_frequency_name;
        }

        /**
         * Reads a String field that is declared further down; Java fields may be declared after
         * the methods that use them, so the order has no effect.
         */
        public String getThe_spec_num() {
            return the_spec_num;
        }

        public void setThe_spec_num(String the_spec_num) {
            this.the_spec_num = the_spec_num;
        }

        /**
         * Text here but a double in DrugMVBean, so "10" at this level corresponds to 10.0 there
         * and needs parsing or formatting when copied.
         */
        private String the_spec_num;

        public String getDrug_frequency_memo() {
            return drug_frequency_memo;
        }

        public void setDrug_frequency_memo(String drug_frequency_memo) {
            this.drug_frequency_memo = drug_frequency_memo;
        }

        public String getThe_spec() {
            return the_spec;
        }

        public void setThe_spec(String the_spec) {
            this.the_spec = the_spec;
        }

        public String getAskDrugId() {
            return askDrugId;
        }

        public void setAskDrugId(String askDrugId) {
            this.askDrugId = askDrugId;
        }

        /**
         * Returns 0.0 when never set, the same as an explicit zero dose.
         */
        public double getOnetime_num() {
            return onetime_num;
        }

        public void setOnetime_num(double onetime_num) {
            this.onetime_num = onetime_num;
        }

        public double getMin_price_num() {
            return min_price_num;
        }

        public void setMin_price_num(double min_price_num) {
            this.min_price_num = min_price_num;
        }

        public String getDrug_total() {
            return drug_total;
        }

        public void setDrug_total(String drug_total) {
            this.drug_total = drug_total;
        }

        public String getPrice_unit() {
            return price_unit;
        }

        /**
         * price_unit is a String here but an Object in DrugMVBean, so copying it up needs a cast
         * or toString, and a null nested value must be handled first.
         */
        public void setPrice_unit(String price_unit) {
            this.price_unit = price_unit;
        }

        public String getThe_unit() {
            return the_unit;
        }

        public void setThe_unit(String the_unit) {
            this.the_unit = the_unit;
        }

        public String getDrug_way_name() {
            return drug_way_name;
        }

        public void setDrug_way_name(String drug_way_name) {
            this.drug_way_name = drug_way_name;
        }

        public String getDrug_frequency_id() {
            return drug_frequency_id;
        }

        public void setDrug_frequency_id(String drug_frequency_id) {
            this.drug_frequency_id = drug_frequency_id;
        }

        public String getDrug_way_id() {
            return drug_way_id;
        }

        public void setDrug_way_id(String drug_way_id) {
            this.drug_way_id = drug_way_id;
        }

        public String getIUID() {
            return IUID;
        }

        /**
         * IUID also exists in DrugMVBean as a separate String; the two are not linked.
         */
        public void setIUID(String IUID) {
            this.IUID = IUID;
        }

        public String getDrugsaveid() {
            return drugsaveid;
        }

        public void setDrugsaveid(String drugsaveid) {
            this.drugsaveid = drugsaveid;
        }

        public String getDrugid() {
            return drugid;
        }

        public void setDrugid(String drugid) {
            this.drugid = drugid;
        }

        public String getDrug_name() {
            return drug_name;
        }

        public void setDrug_name(String drug_name) {
            this.drug_name = drug_name;
        }

        public double getDrug_num() {
            return drug_num;
        }

        public void setDrug_num(double drug_num) {
            this.drug_num = drug_num;
        }

        public double getDrug_price() {
            return drug_price;
        }

        public void setDrug_price(double drug_price) {
            this.drug_price = drug_price;
        }

        public double getDrug_money() {
            return drug_money;
        }

        public void setDrug_money(double drug_money) {
            this.drug_money = drug_money;
        }

        public double getOne_num() {
            return one_num;
        }

        public void setOne_num(double one_num) {
            this.one_num = one_num;
        }

        public int getDay_num() {
            return day_num;
        }

        /**
         * Takes an int, so fractional day counts from the nested double field cannot be stored
         * here without rounding or truncation.
         */
        public void setDay_num(int day_num) {
            this.day_num = day_num;
        }

        public String getUse_note() {
            return use_note;
        }

        public void setUse_note(String use_note) {
            this.use_note = use_note;
        }

        public DrugMVBean getDrugMV() {
            return drugMV;
        }

        /**
         * Stores the reference without copying; if the same DrugMVBean is set on two rows, a
         * change made through one row is seen through the other.
         */
        public void setDrugMV(DrugMVBean drugMV) {
            this.drugMV = drugMV;
        }

        /**
         * Static nested inside DataBean and reached as
         * PrescriptionDrugListDto.DataBean.DrugMVBean. It holds no reference back to its row, so a
         * row can be found from it only by comparing ids such as askDrugId or IUID.
         */
        public static class DrugMVBean {

            /**
             * Accessid, EndDate and DateStart keep capitalised names as they stand and are
             * untyped, so no date or number parsing happens on assignment.
             */
            private Object Accessid;
            private Object EndDate;
            private Object DateStart;
            private String drugId;
            private String name;
            private String the_class;
            private String otc_class;
            private String the_company;
            private String the_spec;
            private String element;
            private String appear;
            private String indication;
            private String num_note;
            private String bad_effect;
            private String bad_no;
            private String attention_note;
            private String drug_response;
            private Object theory;
            private String keep_note;
            private String the_img;
            private String create_time;
            /**
             * brokerage, price and drug_num are primitive doubles and read 0.0 when unset, which
             * cannot be told apart from a real zero.
             */
            private double brokerage;
            private double price;
            private double drug_num;
            private String pinyin;
            private String py;
            private Object xq;
            private String one_unit;
            /**
             * Text here, while the same-named field in DataBean is a double.
             */
            private String one_num;
            private String drug_total;
            private String drug_way_name;
            private String drug_way_id;
            private String drug_frequency_id;
            private String drug_frequency_name;
            /**
             * The four chinese_drug fields are all Object, so their contents must be type-checked
             * before use.
             */
            private Object chinese_drug;
            private Object chinese_drug_num;
            private Object chinese_drug_method;
            private Object chinese_drug_use;
            private String the_type;
            private String the_unit;
            private double onetime_num;
            private Object price_memo;
            private String ypid;
            private Object ddd;
            private String dosage_code;
            private String yibaoCode;
            /**
             * the_spec_num and the_spec_num_old are separate doubles; setting one never updates
             * the other.
             */
            private double the_spec_num;
            private Object price_unit;
            private String time;
            private String method;
            private String IUID;
            private String askDrugId;
            private double min_price_num;
            /**
             * A double here, unlike the int in DataBean, so a value such as 1.5 survives at this
             * level only.
             */
            private double day_num;
            private String drug_frequency_memo;
            private String west_flag;
            private double the_spec_num_old;


            /**
             * The accessors for the fields declared last come first in the class; member order has
             * no effect on behaviour.
             */
            public double getMin_price_num() {
                return min_price_num;
            }

            public void setMin_price_num(double min_price_num) {
                this.min_price_num = min_price_num;
            }

            public double getDay_num() {
                return day_num;
            }

            /**
             * Accepts fractional values, unlike DataBean.setDay_num, which takes an int.
             */
            public void setDay_num(double day_num) {
                this.day_num = day_num;
            }

            public String getDrug_frequency_memo() {
                return drug_frequency_memo;
            }

            public void setDrug_frequency_memo(String drug_frequency_memo) {
                this.drug_frequency_memo = drug_frequency_memo;
            }

            public String getWest_flag() {
                return west_flag;
            }

            public void setWest_flag(String west_flag) {
                this.west_flag = west_flag;
            }

            public double getThe_spec_num_old() {
                return the_spec_num_old;
            }

            /**
             * Writes only the_spec_num_old and leaves the_spec_num untouched, so keeping the two
             * consistent is up to the caller.
             */
            public void setThe_spec_num_old(double the_spec_num_old) {
                this.the_spec_num_old = the_spec_num_old;
            }

            public String getDrugId() {
                return drugId;
            }

            public void setDrugId(String drugId) {
                this.drugId = drugId;
            }

            public String getIUID() {
                return IUID;
            }

            public void setIUID(String IUID) {
                this.IUID = IUID;
            }

            public String getAskDrugId() {
                return askDrugId;
            }

            public void setAskDrugId(String askDrugId) {
                this.askDrugId = askDrugId;
            }

            /**
             * Returns Object, while the outer holder's getAccessid returns int, so a caller
             * comparing the two must cast or parse this value first.
             */
            public Object getAccessid() {
                return Accessid;
            }

            public void setAccessid(Object Accessid) {
                this.Accessid = Accessid;
            }

            public Object getEndDate() {
                return EndDate;
            }

            public void setEndDate(Object EndDate) {
                this.EndDate = EndDate;
            }

            public Object getDateStart() {
                return DateStart;
            }

            public void setDateStart(Object DateStart) {
                this.DateStart = DateStart;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getThe_class() {
                return the_class;
            }

            public void setThe_class(String the_class) {
                this.the_class = the_class;
            }

            public String getOtc_class() {
                return otc_class;
            }

            public void setOtc_class(String otc_class) {
                this.otc_class = otc_class;
            }

            public String getThe_company() {
                return the_company;
            }

            public void setThe_company(String the_company) {
                this.the_company = the_company;
            }

            public String getThe_spec() {
                return the_spec;
            }

            public void setThe_spec(String the_spec) {
                this.the_spec = the_spec;
            }

            public String getElement() {
                return element;
            }

            public void setElement(String element) {
                this.element = element;
            }

            public String getAppear() {
                return appear;
            }

            public void setAppear(String appear) {
                this.appear = appear;
            }

            public String getIndication() {
                return indication;
            }

            public void setIndication(String indication) {
                this.indication = indication;
            }

            public String getNum_note() {
                return num_note;
            }

            public void setNum_note(String num_note) {
                this.num_note = num_note;
            }

            public String getBad_effect() {
                return bad_effect;
            }

            public void setBad_effect(String bad_effect) {
                this.bad_effect = bad_effect;
            }

            public String getBad_no() {
                return bad_no;
            }

            public void setBad_no(String bad_no) {
                this.bad_no = bad_no;
            }

            public String getAttention_note() {
                return attention_note;
            }

            public void setAttention_note(String attention_note) {
                this.attention_note = attention_note;
            }

            public String getDrug_response() {
                return drug_response;
            }

            public void setDrug_response(String drug_response) {
                this.drug_response = drug_response;
            }

            public Object getTheory() {
                return theory;
            }

            public void setTheory(Object theory) {
                this.theory = theory;
            }

            public String getKeep_note() {
                return keep_note;
            }

            public void setKeep_note(String keep_note) {
                this.keep_note = keep_note;
            }

            public String getThe_img() {
                return the_img;
            }

            public void setThe_img(String the_img) {
                this.the_img = the_img;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public double getBrokerage() {
                return brokerage;
            }

            public void setBrokerage(double brokerage) {
                this.brokerage = brokerage;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public double getDrug_num() {
                return drug_num;
            }

            public void setDrug_num(double drug_num) {
                this.drug_num = drug_num;
            }

            public String getPinyin() {
                return pinyin;
            }

            public void setPinyin(String pinyin) {
                this.pinyin = pinyin;
            }

            public String getPy() {
                return py;
            }

            public void setPy(String py) {
                this.py = py;
            }

            public Object getXq() {
                return xq;
            }

            public void setXq(Object xq) {
                this.xq = xq;
            }

            public String getOne_unit() {
                return one_unit;
            }

            public void setOne_unit(String one_unit) {
                this.one_unit = one_unit;
            }

            /**
             * Returns text; passing it to DataBean.setOne_num needs Double.parseDouble, which
             * throws NumberFormatException on non-numeric text and NullPointerException on null.
             */
            public String getOne_num() {
                return one_num;
            }

            public void setOne_num(String one_num) {
                this.one_num = one_num;
            }

            public String getDrug_total() {
                return drug_total;
            }

            public void setDrug_total(String drug_total) {
                this.drug_total = drug_total;
            }

            public String getDrug_way_name() {
                return drug_way_name;
            }

            public void setDrug_way_name(String drug_way_name) {
                this.drug_way_name = drug_way_name;
            }

            public String getDrug_way_id() {
                return drug_way_id;
            }

            public void setDrug_way_id(String drug_way_id) {
                this.drug_way_id = drug_way_id;
            }

            public String getDrug_frequency_id() {
                return drug_frequency_id;
            }

            public void setDrug_frequency_id(String drug_frequency_id) {
                this.drug_frequency_id = drug_frequency_id;
            }

            public String getDrug_frequency_name() {
                return drug_frequency_name;
            }

            public void setDrug_frequency_name(String drug_frequency_name) {
                this.drug_frequency_name = drug_frequency_name;
            }

            public Object getChinese_drug() {
                return chinese_drug;
            }

            public void setChinese_drug(Object chinese_drug) {
                this.chinese_drug = chinese_drug;
            }

            public Object getChinese_drug_num() {
                return chinese_drug_num;
            }

            public void setChinese_drug_num(Object chinese_drug_num) {
                this.chinese_drug_num = chinese_drug_num;
            }

            public Object getChinese_drug_method() {
                return chinese_drug_method;
            }

            public void setChinese_drug_method(Object chinese_drug_method) {
                this.chinese_drug_method = chinese_drug_method;
            }

            public Object getChinese_drug_use() {
                return chinese_drug_use;
            }

            public void setChinese_drug_use(Object chinese_drug_use) {
                this.chinese_drug_use = chinese_drug_use;
            }

            public String getThe_type() {
                return the_type;
            }

            public void setThe_type(String the_type) {
                this.the_type = the_type;
            }

            public String getThe_unit() {
                return the_unit;
            }

            public void setThe_unit(String the_unit) {
                this.the_unit = the_unit;
            }

            public double getOnetime_num() {
                return onetime_num;
            }

            public void setOnetime_num(double onetime_num) {
                this.onetime_num = onetime_num;
            }

            public Object getPrice_memo() {
                return price_memo;
            }

            public void setPrice_memo(Object price_memo) {
                this.price_memo = price_memo;
            }

            public String getYpid() {
                return ypid;
            }

            public void setYpid(String ypid) {
                this.ypid = ypid;
            }

            public Object getDdd() {
                return ddd;
            }

            public void setDdd(Object ddd) {
                this.ddd = ddd;
            }

            public String getDosage_code() {
                return dosage_code;
            }

            public void setDosage_code(String dosage_code) {
                this.dosage_code = dosage_code;
            }

            public String getYibaoCode() {
                return yibaoCode;
            }

            public void setYibaoCode(String yibaoCode) {
                this.yibaoCode = yibaoCode;
            }

            /**
             * Returns a double, whereas DataBean stores the_spec_num as text; String.valueOf(10.0)
             * yields "10.0", not "10", so the formatting choice affects what the row holds.
             */
            public double getThe_spec_num() {
                return the_spec_num;
            }

            public void setThe_spec_num(double the_spec_num) {
                this.the_spec_num = the_spec_num;
            }

            /**
             * Returns Object, so copying into DataBean.setPrice_unit(String) needs a cast or
             * toString, and a null here must be checked before calling toString.
             */
            public Object getPrice_unit() {
                return price_unit;
            }

            public void setPrice_unit(Object price_unit) {
                this.price_unit = price_unit;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getMethod() {
                return method;
            }

            /**
             * Stores the given text unchanged, including null, as every setter in this class does.
             */
            public void setMethod(String method) {
                this.method = method;
            }
        }
    }
}
