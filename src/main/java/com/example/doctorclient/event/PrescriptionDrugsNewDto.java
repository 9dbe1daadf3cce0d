/*
 * Holds a newer prescription-drug response: an envelope with code, msg and count around one
 * DataBean, which pairs a HeadBean of prescription-wide values with a list of DetailBean drug
 * lines. Unlike PrescriptionDrugsDto, line quantities and prices are ints and doubles, and no
 * getter substitutes defaults, so getData and getDetail can return null. Only DetailBean
 * implements Parcelable, so drug lines can be passed through Android Parcels. Its Parcel
 * constructor and writeToParcel must list the same fields in the same order, and seven
 * Object-typed fields are not carried across.
 */
package com.example.doctorclient.event;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PrescriptionDrugsNewDto {

    /**
     * Primitive, so it reads 0 when unset.
     */
    private int code;
    private DataBean data;
    /**
     * Typed Object here, unlike the String msg of PrescriptionDrugsDto, so callers must check its
     * runtime type before treating it as text.
     */
    private Object msg;
    /**
     * Stored as given; nothing here checks it against the size of the detail list.
     */
    private int count;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns null when no data was set; there is no empty fallback as in
     * PrescriptionDrugsDto.getData.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public Object getMsg() {
        return msg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Pairs one HeadBean with a list of DetailBean lines; both references are stored and returned
     * as is, and either may be null.
     */
    public static class DataBean {

        private HeadBean head;
        private List<DetailBean> detail;

        public HeadBean getHead() {
            return head;
        }

        public void setHead(HeadBean head) {
            this.head = head;
        }

        public List<DetailBean> getDetail() {
            return detail;
        }

        public void setDetail(List<DetailBean> detail) {
            this.detail = detail;
        }

        /**
         * Prescription-wide values whose names also appear on each DetailBean. The head fields and
         * the line fields are separate, and nothing here keeps them equal. The int fields read 0
         * when unset, so 0 cannot be told apart from an absent value.
         */
        public static class HeadBean {

            private String chinese_drug_use;
            private int chinese_drug_method_id;
            private int frying_flag;
            private int west_flag;
            public int getWest_flag() {
                return west_flag;
            }

            public void setWest_flag(int west_flag) {
                this.west_flag = west_flag;
            }
            public int getFrying_flag() {
                return frying_flag;
            }

            public void setFrying_flag(int frying_flag) {
                this.frying_flag = frying_flag;
            }

            public int getChinese_drug_method_id() {
                return chinese_drug_method_id;
            }

            public void setChinese_drug_method_id(int chinese_drug_method_id) {
                this.chinese_drug_method_id = chinese_drug_method_id;
            }

            public String getChinese_drug_use() {
                return chinese_drug_use;
            }

            public void setChinese_drug_use(String chinese_drug_use) {
                this.chinese_drug_use = chinese_drug_use;
            }
        }

        /**
         * One drug line with numeric quantities. the_spec_num, min_price_num, stock_num, drug_num
         * and day_num are ints, while price and one_num are doubles, so a one_num of 0.5 is kept
         * but none of the int fields can hold a fraction.
         */
        public static class DetailBean implements Parcelable {

            private String id;
            /**
             * poa_id, goodsImg, poa_name, one_unit, drug_frequency_name, the_type and the_img are
             * typed Object and are neither written nor read by the Parcel code, so a DetailBean
             * rebuilt from a Parcel has all seven as null.
             */
            private Object poa_id;
            private Object goodsImg;
            private int num;
            private String goodsName;
            private Object poa_name;
            private String name;
            private int the_spec_num;
            private String drug_total;
            private Object one_unit;
            private double one_num;
            private int day_num;
            private int stock_num;
            private String drug_frequency_memo;
            private Object drug_frequency_name;
            private Object the_type;
            private Object the_img;
            private int min_price_num;
            private String price_unit;
            private String the_unit;
            private String the_spec;
            private String IUID;
            private String drugid;
            private int drug_num;
            private String drug_frequency_id;
            private String drug_way_id;
            private String drug_way_name;
            private String isHistory;
            /**
             * Held as a double, so sums can show binary rounding; for example, 0.1 + 0.2 gives
             * 0.30000000000000004.
             */
            private double price;
            private int chinese_drug_method_id;
            private String chinese_drug_use;
            private int frying_flag;
            private int west_flag;

            public int getWest_flag() {
                return west_flag;
            }

            public void setWest_flag(int west_flag) {
                this.west_flag = west_flag;
            }
            public int getFrying_flag() {
                return frying_flag;
            }

            public void setFrying_flag(int frying_flag) {
                this.frying_flag = frying_flag;
            }
            public int getChinese_drug_method_id() {
                return chinese_drug_method_id;
            }

            public void setChinese_drug_method_id(int chinese_drug_method_id) {
                this.chinese_drug_method_id = chinese_drug_method_id;
            }

            public String getChinese_drug_use() {
                return this.chinese_drug_use;
            }

            public void setChinese_drug_use(String chinese_drug_use) {
                this.chinese_drug_use = chinese_drug_use;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public Object getPoa_id() {
                return poa_id;
            }

            public void setPoa_id(Object poa_id) {
                this.poa_id = poa_id;
            }

            public Object getGoodsImg() {
                return goodsImg;
            }

            public void setGoodsImg(Object goodsImg) {
                this.goodsImg = goodsImg;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public Object getPoa_name() {
                return poa_name;
            }

            public void setPoa_name(Object poa_name) {
                this.poa_name = poa_name;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getThe_spec_num() {
                return the_spec_num;
            }

            public void setThe_spec_num(int the_spec_num) {
                this.the_spec_num = the_spec_num;
            }

            public String getDrug_total() {
                return drug_total;
            }

            public void setDrug_total(String drug_total) {
                this.drug_total = drug_total;
            }

            public Object getOne_unit() {
                return one_unit;
            }

            public void setOne_unit(Object one_unit) {
                this.one_unit = one_unit;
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

            public String getThe_unit() {
                return the_unit;
            }

            public void setThe_unit(String the_unit) {
                this.the_unit = the_unit;
            }

            public String getThe_spec() {
                return the_spec;
            }

            public void setThe_spec(String the_spec) {
                this.the_spec = the_spec;
            }

            public Object getThe_img() {
                return the_img;
            }

            public void setThe_img(Object the_img) {
                this.the_img = the_img;
            }

            public int getMin_price_num() {
                return min_price_num;
            }

            public void setMin_price_num(int min_price_num) {
                this.min_price_num = min_price_num;
            }

            public String getPrice_unit() {
                return price_unit;
            }

            public void setPrice_unit(String price_unit) {
                this.price_unit = price_unit;
            }

            public Object getDrug_frequency_name() {
                return drug_frequency_name;
            }

            public void setDrug_frequency_name(Object drug_frequency_name) {
                this.drug_frequency_name = drug_frequency_name;
            }

            public int getStock_num() {
                return stock_num;
            }

            public void setStock_num(int stock_num) {
                this.stock_num = stock_num;
            }

            public Object getThe_type() {
                return the_type;
            }

            public void setThe_type(Object the_type) {
                this.the_type = the_type;
            }

            public String getIUID() {
                return IUID;
            }

            public void setIUID(String IUID) {
                this.IUID = IUID;
            }

            public String getDrugid() {
                return drugid;
            }

            public void setDrugid(String drugid) {
                this.drugid = drugid;
            }

            public int getDrug_num() {
                return drug_num;
            }

            public void setDrug_num(int drug_num) {
                this.drug_num = drug_num;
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

            public void setDay_num(int day_num) {
                this.day_num = day_num;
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

            public String getIsHistory() {
                return isHistory;
            }

            public void setIsHistory(String isHistory) {
                this.isHistory = isHistory;
            }

            // Reads fields in the same order writeToParcel writes them
            protected DetailBean(Parcel in) {
                // This is the only constructor, so the class has no no-argument constructor. A
                // Parcel stores values in sequence without names: moving or dropping a read shifts
                // every later field onto the wrong value, and reading with a different type than
                // was written misaligns the rest. A new field must be added at the same position
                // here and in writeToParcel.
                price = in.readDouble();
                id = in.readString();
                num = in.readInt();
                goodsName = in.readString();
                name = in.readString();
                the_spec_num = in.readInt();
                drug_total = in.readString();
                drug_frequency_memo = in.readString();
                drug_way_name = in.readString();
                the_unit = in.readString();
                the_spec = in.readString();
                min_price_num = in.readInt();
                price_unit = in.readString();
                stock_num = in.readInt();
                IUID = in.readString();
                drugid = in.readString();
                drug_num = in.readInt();
                one_num = in.readDouble();
                day_num = in.readInt();
                drug_way_id = in.readString();
                drug_frequency_id = in.readString();
                isHistory = in.readString();
                chinese_drug_method_id =in.readInt();
                chinese_drug_use = in.readString();
                frying_flag = in.readInt();
                west_flag = in.readInt();
            }
            /**
             * Android looks up this public static field named CREATOR to rebuild DetailBean
             * objects from a Parcel; createFromParcel delegates to the Parcel constructor above.
             */
            public static final Creator<DetailBean> CREATOR = new Creator<DetailBean>() {
                @Override
                public DetailBean createFromParcel(Parcel parcel) {
                    return new DetailBean(parcel);
                }

                @Override
                public DetailBean[] newArray(int size) {
                    // Returns an array of nulls of the requested size, which the framework fills
                    // when reading a DetailBean array.
                    return new DetailBean[size];
                }
            };

            @Override
            public int describeContents() {
                // 0 declares that the written data holds no file descriptors, which matches the
                // strings, ints and doubles written below.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int flags) {
                // Writes twenty-six values in the order the Parcel constructor reads them.
                // writeString accepts null and readString returns it as null, while each int and
                // double always carries a number; flags is not used.
                parcel.writeDouble(price);
                parcel.writeString(id);
                parcel.writeInt(num);
                parcel.writeString(goodsName);
                parcel.writeString(name);
                parcel.writeInt(the_spec_num);
                parcel.writeString(drug_total);
                parcel.writeString(drug_frequency_memo);
                parcel.writeString(drug_way_name);
                parcel.writeString(the_unit);
                parcel.writeString(the_spec);
                parcel.writeInt(min_price_num);
                parcel.writeString(price_unit);
                parcel.writeInt(stock_num);
                parcel.writeString(IUID);
                parcel.writeString(drugid);
                parcel.writeInt(drug_num);
                parcel.writeDouble(one_num);
                parcel.writeInt(day_num);
                parcel.writeString(drug_way_id);
                parcel.writeString(drug_frequency_id);
                parcel.writeString(isHistory);
                parcel.writeInt(chinese_drug_method_id);
                parcel.writeString(chinese_drug_use);
                parcel.writeInt(frying_flag);
                parcel.writeInt(west_flag);
            }
        }
    }
}
