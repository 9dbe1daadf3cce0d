/*
 * Holds a prescription-drug response as plain mutable objects. The outer envelope has a status
 * code, a message, a wait value, Accessid and a list of DataBean rows, and each row may carry a
 * nested DrugMV with catalogue details for its drug. There is no logic beyond getters and setters,
 * except that some getters replace null with an empty list or empty string so callers can use the
 * result without null checks. Most numeric-looking row values are kept as Strings, so any
 * arithmetic requires the caller to parse them. DataBean and DrugMV repeat several fields under
 * the same names, but each keeps its own copy.
 */
package com.example.doctorclient.event;

import java.util.ArrayList;
import java.util.List;

public class PrescriptionDrugsDto {

    /**
     * A primitive int, so it reads 0 when never set, and an unset code cannot be told apart from
     * an explicit 0.
     */
    private int code;
    private String msg;
    /**
     * Typed Object, so it may hold any type or null; callers must check the runtime type before
     * casting.
     */
    private Object url;
    private int wait;
    private int Accessid;

    /**
     * Held as Object and handed back unchanged by getData2; nothing in this class reads or
     * interprets it.
     */
    private Object data2;
    /**
     * May be null; getData hides that from callers, but the field itself stays null.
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

    public void setAccessid(int accessid) {
        // No this. prefix is needed because the parameter is spelled accessid in lower case, so it
        // does not shadow the capitalised field.
        Accessid = accessid;
    }

    public Object getData2() {
        return data2;
    }

    public void setData2(Object data2) {
        this.data2 = data2;
    }

    /**
     * When the field is null this returns a fresh empty ArrayList without storing it, so each call
     * gives a different list and items added to it are lost; attach a list through setData
     * instead. When the field is set, the stored list itself is returned, so changes made through
     * it are kept.
     */
    public List<DataBean> getData() {
        return this.data == null?new ArrayList<>():this.data;
    }

    /**
     * Stores the given reference as is; passing null makes getData return fresh empty lists again.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One prescription row. Its getters for IUID, doctorid, name, departid and create_time return
     * an empty string in place of null; every other getter returns the stored value unchanged,
     * which may be null.
     */
    public static class DataBean {

        private String doctorid;
        private String name;
        private String departid;
        /**
         * departName and the_memo are typed Object, so they may hold any type or null, and their
         * getters give no empty-string fallback.
         */
        private Object departName;
        private Object the_memo;
        /**
         * Primitive, so an unset count reads 0.
         */
        private int drugCount;
        private String create_time;
        /**
         * Nested catalogue details; may be null, and getDrugMV substitutes no default.
         */
        private DrugMV  drugMV;
        /**
         * Quantities and amounts in this row, such as drug_total, drug_num, drug_price and
         * drug_money, are text. Parse them before arithmetic, and expect null or non-numeric text
         * when a value is missing.
         */
        private String drug_total;
        /**
         * Starts as the text "0" rather than null, so getOne_num returns "0" until something
         * overwrites it, and code that parses it reads 0 in that case.
         */
        private String one_num = "0";
        private String day_num;
        private String use_note;

        /**
         * These frequency and route fields share names with fields of DrugMV but are stored
         * separately, so updating one copy leaves the other unchanged.
         */
        private String drug_frequency_id;
        private String drug_way_id;
        private String drug_way_name;
        private String drug_frequency_memo;
        private String drugsaveid;
        private String isHistory;
        private String drugid;
        private String IUID;
        private String drug_name;
        private String drug_num;
        private String drug_price;
        private String the_spec_num;
        private String the_unit;
        private String min_price_num;
        private String the_spec;
        private String drug_money;
        private String price_unit;

        public String getIsHistory() {
            return isHistory;
        }

        public void setIsHistory(String isHistory) {
            this.isHistory = isHistory;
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

        public String getDrug_num() {
            return drug_num;
        }

        public void setDrug_num(String drug_num) {
            this.drug_num = drug_num;
        }

        public String getDrug_price() {
            return drug_price;
        }

        public void setDrug_price(String drug_price) {
            this.drug_price = drug_price;
        }

        public String getDrug_money() {
            return drug_money;
        }

        public void setDrug_money(String drug_money) {
            this.drug_money = drug_money;
        }

        public String getOne_num() {
            return one_num;
        }

        /**
         * Replaces the "0" default; passing null leaves getOne_num returning null.
         */
        public void setOne_num(String one_num) {
            this.one_num = one_num;
        }

        public String getDay_num() {
            return day_num;
        }

        public void setDay_num(String day_num) {
            this.day_num = day_num;
        }

        public String getUse_note() {
            return use_note;
        }

        public void setUse_note(String use_note) {
            this.use_note = use_note;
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

        public String getDrug_total() {
            return drug_total;
        }

        public void setDrug_total(String drug_total) {
            this.drug_total = drug_total;
        }

        public String getThe_spec_num() {
            return the_spec_num;
        }

        public void setThe_spec_num(String the_spec_num) {
            this.the_spec_num = the_spec_num;
        }

        public String getMin_price_num() {
            return min_price_num;
        }

        public void setMin_price_num(String min_price_num) {
            this.min_price_num = min_price_num;
        }

        public String getPrice_unit() {
            return price_unit;
        }

        public void setPrice_unit(String price_unit) {
            this.price_unit = price_unit;
        }

        public String getThe_spec() {
            return the_spec;
        }

        public void setThe_spec(String the_spec) {
            this.the_spec = the_spec;
        }

        public String getThe_unit() {
            return the_unit;
        }

        public void setThe_unit(String the_unit) {
            this.the_unit = the_unit;
        }

        public String getDrug_frequency_memo() {
            return drug_frequency_memo;
        }

        public void setDrug_frequency_memo(String drug_frequency_memo) {
            this.drug_frequency_memo = drug_frequency_memo;
        }

        public String getDrug_way_name() {
            return drug_way_name;
        }

        public void setDrug_way_name(String drug_way_name) {
            this.drug_way_name = drug_way_name;
        }

        public String getIUID() {
            // Null becomes an empty string so callers can compare or concatenate without a check;
            // the field itself stays null, and DrugMV.getIUID has no such fallback.
            return this.IUID == null?"":this.IUID;
        }

        public void setIUID(String IUID) {
            this.IUID = IUID;
        }

        public String getDoctorid() {
            // Same null-to-empty rule as getIUID, so an empty result means either never set or set
            // to an empty string.
            return this.doctorid == null?"":this.doctorid;
        }

        public void setDoctorid(String doctorid) {
            this.doctorid = doctorid;
        }

        public String getName() {
            return this.name == null?"":this.name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDepartid() {
            return this.departid == null?"":this.departid;
        }

        public void setDepartid(String departid) {
            this.departid = departid;
        }

        public Object getDepartName() {
            return departName;
        }

        public void setDepartName(Object departName) {
            this.departName = departName;
        }

        public Object getThe_memo() {
            return the_memo;
        }

        public void setThe_memo(Object the_memo) {
            this.the_memo = the_memo;
        }

        public int getDrugCount() {
            return drugCount;
        }

        public void setDrugCount(int drugCount) {
            this.drugCount = drugCount;
        }

        public String getCreate_time() {
            // Only the null case is replaced; the text is returned as stored, and no date parsing
            // or formatting happens here.
            return create_time == null?"":create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public DrugMV getDrugMV() {
            return drugMV;
        }

        /**
         * Assigns the reference without copying, so later changes to the passed DrugMV show
         * through this row.
         */
        public void setDrugMV(DrugMV drugMV) {
            this.drugMV = drugMV;
        }

        /**
         * Catalogue details for one drug attached to a row. Every getter returns its field as
         * stored with no null fallback, and every value except west_flag is a String.
         */
        public static class DrugMV {

            private String IUID;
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
            private String theory;
            private String keep_note;

            private String the_img;
            private String create_time;
            private String brokerage;

            /**
             * Price and stock values are Strings here too, so comparing stock_num with
             * stock_min_num needs parsing first. Compared as text, "10" sorts before "9".
             */
            private String price;
            private String drug_way_name;
            private String drug_way_id;
            private String drug_frequency_id;
            private String drug_frequency_name;
            private String drug_frequency_memo;
            private String the_type;
            private String the_unit;
            private String onetime_num;
            private String price_memo;
            private String ypid;
            private String ddd;
            private String dosage_code;
            private String yibaoCode;
            private String stock_min_num;
            private String the_spec_num;
            private String price_unit;
            private String min_price_num;
            private String stock_num;

            /**
             * An int, so it reads 0 when absent; fields of the same name also exist on HeadBean
             * and DetailBean in PrescriptionDrugsNewDto.
             */
            private int west_flag;
            public int getWest_flag() {
                return west_flag;
            }

            public void setWest_flag(int west_flag) {
                this.west_flag = west_flag;
            }
            public String getStock_num() {
                return stock_num;
            }

            public void setStock_num(String stock_num) {
                this.stock_num = stock_num;
            }
            public String getIUID() {
                // Unlike DataBean.getIUID, this can return null.
                return IUID;
            }

            public void setIUID(String IUID) {
                this.IUID = IUID;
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

            public String getTheory() {
                return theory;
            }

            public void setTheory(String theory) {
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

            public String getBrokerage() {
                return brokerage;
            }

            public void setBrokerage(String brokerage) {
                this.brokerage = brokerage;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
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

            public String getOnetime_num() {
                return onetime_num;
            }

            public void setOnetime_num(String onetime_num) {
                this.onetime_num = onetime_num;
            }

            public String getPrice_memo() {
                return price_memo;
            }

            public void setPrice_memo(String price_memo) {
                this.price_memo = price_memo;
            }

            public String getYpid() {
                return ypid;
            }

            public void setYpid(String ypid) {
                this.ypid = ypid;
            }

            public String getDdd() {
                return ddd;
            }

            public void setDdd(String ddd) {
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

            public String getThe_spec_num() {
                return the_spec_num;
            }

            public void setThe_spec_num(String the_spec_num) {
                this.the_spec_num = the_spec_num;
            }

            public String getPrice_unit() {
                return price_unit;
            }

            public void setPrice_unit(String price_unit) {
                this.price_unit = price_unit;
            }

            public String getDrug_frequency_memo() {
                return drug_frequency_memo;
            }

            public void setDrug_frequency_memo(String drug_frequency_memo) {
                this.drug_frequency_memo = drug_frequency_memo;
            }

            public String getMin_price_num() {
                return min_price_num;
            }

            public void setMin_price_num(String min_price_num) {
                this.min_price_num = min_price_num;
            }

            public String getStock_min_num() {
                return stock_min_num;
            }

            public void setStock_min_num(String stock_min_num) {
                this.stock_min_num = stock_min_num;
            }
        }
    }
}
