/*
 * Holds one product record as a tree of mutable beans: the outer object carries its own ids, name,
 * image, price and timestamp, plus a nested ProductBean with the full detail and a ProductPoaBean
 * for one package choice. ProductBean in turn holds a ProjectBean and lists of TheClassListBean
 * (each with ChildsBean children), PoaListBean and ImgsBean entries. Every class is a plain field
 * holder with a getter and setter per field. No method validates, copies or derives anything, so a
 * value read back is exactly the one last set, or the Java default if none was.
 */
package com.example.doctorclient.event;

import java.util.List;

/**
 * Reference fields start as null and the class never fills them in itself, so a reader of product,
 * productPoa or any String must handle null until the matching setter has run.
 */
public class PageProduct {

    /**
     * IUID and iuid below are two separate fields with separate accessors, getIUID and getIuid;
     * setting one leaves the other unchanged, so code must read the same one it wrote.
     */
    private String IUID;
    /**
     * Plain String with no enforced link to productPoa or product.poa_list; setting it neither
     * loads nor changes either of them.
     */
    private String poa_id; //套餐ID
    private String guige; //套餐名称 规格名称
    /**
     * Nested detail record; getProduct returns the stored instance itself, so changes made through
     * it are visible from this PageProduct too.
     */
    private ProductBean product;
    private String iuid;
    private String doctorid;
    /**
     * Independent of product's IUID; nothing here checks that productid matches the nested
     * ProductBean.
     */
    private String productid;
    /**
     * Typed as Object, so callers must check the runtime type before casting, and it may also be
     * null.
     */
    private Object the_note;
    /**
     * Kept as text, not a parsed date, so comparing two values as Strings orders them character by
     * character rather than by time unless every part has a fixed width.
     */
    private String create_time;
    /**
     * Separate from poa_id: that one is a String and this one an Object, and no code here keeps
     * them, or productPoa's IUID, in step.
     */
    private Object productpoaid;
    private ProductPoaBean productPoa;
    private String id;
    private String name;
    private String share_id;
    private String small_img;
    private String the_class;
    /**
     * A boxed Double that is null until set; unboxing getThe_price() into a primitive double while
     * it is null throws NullPointerException.
     */
    private Double the_price;

    public String getIUID() {
        return IUID;
    }

    public void setIUID(String IUID) {
        this.IUID = IUID;
    }

    public String getGuige() {
        return guige;
    }

    public void setGuige(String guige) {
        this.guige = guige;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPoa_id() {
        return poa_id;
    }

    public void setPoa_id(String poa_id) {
        this.poa_id = poa_id;
    }

    public String getShare_id() {
        return share_id;
    }

    public void setShare_id(String share_id) {
        this.share_id = share_id;
    }

    public String getSmall_img() {
        return small_img;
    }

    public void setSmall_img(String small_img) {
        this.small_img = small_img;
    }

    public String getThe_class() {
        return the_class;
    }

    public void setThe_class(String the_class) {
        this.the_class = the_class;
    }

    public Double getThe_price() {
        return the_price;
    }

    public void setThe_price(Double the_price) {
        this.the_price = the_price;
    }

    public String getIuid() {
        return iuid;
    }

    public void setIuid(String iuid) {
        this.iuid = iuid;
    }

    public String getDoctorid() {
        return doctorid;
    }

    public void setDoctorid(String doctorid) {
        this.doctorid = doctorid;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public ProductBean getProduct() {
        return product;
    }

    public void setProduct(ProductBean product) {
        this.product = product;
    }

    public Object getThe_note() {
        return the_note;
    }

    public void setThe_note(Object the_note) {
        this.the_note = the_note;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public Object getProductpoaid() {
        return productpoaid;
    }

    public void setProductpoaid(Object productpoaid) {
        this.productpoaid = productpoaid;
    }

    /**
     * Returns null if setProductPoa was never called, so callers must check before reading its
     * prices.
     */
    public ProductPoaBean getProductPoa() {
        return productPoa;
    }

    public void setProductPoa(ProductPoaBean productPoa) {
        this.productPoa = productPoa;
    }

    /**
     * Full product detail. Primitive int fields such as sale_num, click_num or the_level read as 0
     * when never set, which cannot be told apart from a real zero.
     */
    public static class ProductBean {

        private int poa_flag;
        private String IUID;
        private String projectid;
        private String hospitalid;
        private String name;
        private Object the_class_name;
        private String big_class;
        private Object big_class_name;
        /**
         * The price-like fields here (market_price, the_price, sec_price, first_money) are Object,
         * unlike the int prices in PoaListBean and the double the_price in ProductPoaBean, so
         * arithmetic on them needs a type check and a conversion first.
         */
        private Object market_price;
        private Object the_price;
        private Object sec_price;
        private Object first_money;
        private String small_img;
        private Object the_title;
        private Object the_note;
        private String the_class;
        /**
         * Named createtime here but create_time in PageProduct; the two are separate fields in
         * separate objects and are not kept equal.
         */
        private String createtime;
        private int click_num;
        private int sale_num;
        private int hot_flag;
        private int sec_flag;
        /**
         * Untyped Object like the other optional values here; it may hold any type or null, so
         * callers must test before casting.
         */
        private Object sec_endtime;
        private int the_sort;
        private ProjectBean project;
        private int income_money;
        private Object market_price_range;
        private Object the_price_range;
        private int first_money_flag;
        private int discount_flag; // 是否有折扣
        /**
         * Stored as Object with no type constraint; the class only hands back whatever was set.
         */
        private Object institution;
        private String hospital_name;
        private int hospital_project_num;
        private int hospital_diary_num;
        private int hospital_booking_num;
        private int the_level; //机构级别/等级
        private String hospital_logo;
        /**
         * Flag ints such as this one, poa_flag, hot_flag and sec_flag default to 0 when unset; no
         * method here gives their values a meaning.
         */
        private int project_flag;

        private String service_userid;
        /**
         * The wildcard element type means elements can only be read as Object, and nothing but
         * null can be added through this reference.
         */
        private List<?> diarys; //相关日记
        private List<TheClassListBean> the_class_list; //所有分类
        private List<PoaListBean> poa_list; //poa套餐列表
        private List<ImgsBean> imgs; //轮播图片

        public int getProject_flag() {
            return project_flag;
        }

        public void setProject_flag(int project_flag) {
            this.project_flag = project_flag;
        }

        public int getPoa_flag() {
            return poa_flag;
        }

        public void setPoa_flag(int poa_flag) {
            this.poa_flag = poa_flag;
        }

        public String getIUID() {
            return IUID;
        }

        public void setIUID(String IUID) {
            this.IUID = IUID;
        }

        public String getProjectid() {
            return projectid;
        }

        public void setProjectid(String projectid) {
            this.projectid = projectid;
        }

        public String getHospitalid() {
            return hospitalid;
        }

        public void setHospitalid(String hospitalid) {
            this.hospitalid = hospitalid;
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

        public String getBig_class() {
            return big_class;
        }

        public void setBig_class(String big_class) {
            this.big_class = big_class;
        }

        public Object getThe_class_name() {
            return the_class_name;
        }

        public void setThe_class_name(Object the_class_name) {
            this.the_class_name = the_class_name;
        }

        public Object getBig_class_name() {
            return big_class_name;
        }

        public void setBig_class_name(Object big_class_name) {
            this.big_class_name = big_class_name;
        }

        public Object getMarket_price() {
            return market_price;
        }

        public void setMarket_price(Object market_price) {
            this.market_price = market_price;
        }

        public Object getThe_price() {
            return the_price;
        }

        public void setThe_price(Object the_price) {
            this.the_price = the_price;
        }

        public Object getSec_price() {
            return sec_price;
        }

        public void setSec_price(Object sec_price) {
            this.sec_price = sec_price;
        }

        public int getDiscount_flag() {
            return discount_flag;
        }

        public void setDiscount_flag(int discount_flag) {
            this.discount_flag = discount_flag;
        }

        public Object getFirst_money() {
            return first_money;
        }

        public void setFirst_money(Object first_money) {
            this.first_money = first_money;
        }

        public String getSmall_img() {
            return small_img;
        }

        public void setSmall_img(String small_img) {
            this.small_img = small_img;
        }

        public Object getThe_note() {
            return the_note;
        }

        public void setThe_note(Object the_note) {
            this.the_note = the_note;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public int getClick_num() {
            return click_num;
        }

        public void setClick_num(int click_num) {
            this.click_num = click_num;
        }

        public int getSale_num() {
            return sale_num;
        }

        public void setSale_num(int sale_num) {
            this.sale_num = sale_num;
        }

        public int getHot_flag() {
            return hot_flag;
        }

        public void setHot_flag(int hot_flag) {
            this.hot_flag = hot_flag;
        }

        public int getSec_flag() {
            return sec_flag;
        }

        public void setSec_flag(int sec_flag) {
            this.sec_flag = sec_flag;
        }

        public Object getSec_endtime() {
            return sec_endtime;
        }

        public void setSec_endtime(Object sec_endtime) {
            this.sec_endtime = sec_endtime;
        }

        public int getThe_sort() {
            return the_sort;
        }

        public void setThe_sort(int the_sort) {
            this.the_sort = the_sort;
        }

        public ProjectBean getProject() {
            return project;
        }

        public void setProject(ProjectBean project) {
            this.project = project;
        }

        public String getHospital_name() {
            return hospital_name;
        }

        public void setHospital_name(String hospital_name) {
            this.hospital_name = hospital_name;
        }

        public int getHospital_project_num() {
            return hospital_project_num;
        }

        public void setHospital_project_num(int hospital_project_num) {
            this.hospital_project_num = hospital_project_num;
        }

        public int getHospital_diary_num() {
            return hospital_diary_num;
        }

        public void setHospital_diary_num(int hospital_diary_num) {
            this.hospital_diary_num = hospital_diary_num;
        }

        public int getHospital_booking_num() {
            return hospital_booking_num;
        }

        public void setHospital_booking_num(int hospital_booking_num) {
            this.hospital_booking_num = hospital_booking_num;
        }


        public int getThe_level() {
            return the_level;
        }

        public void setThe_level(int the_level) {
            this.the_level = the_level;
        }

        public String getHospital_logo() {
            return hospital_logo;
        }

        public void setHospital_logo(String hospital_logo) {
            this.hospital_logo = hospital_logo;
        }

        public int getIncome_money() {
            return income_money;
        }

        public void setIncome_money(int income_money) {
            this.income_money = income_money;
        }

        public Object getMarket_price_range() {
            return market_price_range;
        }

        public void setMarket_price_range(Object market_price_range) {
            this.market_price_range = market_price_range;
        }

        public Object getThe_price_range() {
            return the_price_range;
        }

        public void setThe_price_range(Object the_price_range) {
            this.the_price_range = the_price_range;
        }

        public int getFirst_money_flag() {
            return first_money_flag;
        }

        public void setFirst_money_flag(int first_money_flag) {
            this.first_money_flag = first_money_flag;
        }

        public Object getInstitution() {
            return institution;
        }

        public void setInstitution(Object institution) {
            this.institution = institution;
        }

        public String getService_userid() {
            return service_userid;
        }

        public void setService_userid(String service_userid) {
            this.service_userid = service_userid;
        }

        public List<?> getDiarys() {
            return diarys;
        }

        /**
         * Accepts a list of any element type; the bean keeps the reference it is given rather than
         * a copy.
         */
        public void setDiarys(List<?> diarys) {
            this.diarys = diarys;
        }

        public List<TheClassListBean> getThe_class_list() {
            return the_class_list;
        }

        public void setThe_class_list(List<TheClassListBean> the_class_list) {
            this.the_class_list = the_class_list;
        }

        /**
         * Returns the list object itself, not a copy, so adding or removing entries through it
         * changes this bean's list.
         */
        public List<PoaListBean> getPoa_list() {
            return poa_list;
        }

        public void setPoa_list(List<PoaListBean> poa_list) {
            this.poa_list = poa_list;
        }

        public Object getThe_title() {
            return the_title;
        }

        public void setThe_title(Object the_title) {
            this.the_title = the_title;
        }


        /**
         * Category record attached to a product; it shares field names with TheClassListBean, but
         * its types differ in places.
         */
        public static class ProjectBean {

            private String IUID;
            private String the_class;
            private String big_class;
            private String bigclass_id;
            /**
             * Held as an untyped Object, whereas TheClassListBean.childs is a List<ChildsBean>, so
             * code moving data between the two must convert.
             */
            private Object childs;
            private String bigclass_pinyin;
            private String bigclass_img;
            private String bigclass_img2;

            public String getIUID() {
                return IUID;
            }

            public void setIUID(String IUID) {
                this.IUID = IUID;
            }

            public String getThe_class() {
                return the_class;
            }

            public void setThe_class(String the_class) {
                this.the_class = the_class;
            }

            public String getBig_class() {
                return big_class;
            }

            public void setBig_class(String big_class) {
                this.big_class = big_class;
            }

            public String getBigclass_id() {
                return bigclass_id;
            }

            public void setBigclass_id(String bigclass_id) {
                this.bigclass_id = bigclass_id;
            }

            public Object getChilds() {
                return childs;
            }

            public void setChilds(Object childs) {
                this.childs = childs;
            }

            public String getBigclass_pinyin() {
                return bigclass_pinyin;
            }

            public void setBigclass_pinyin(String bigclass_pinyin) {
                this.bigclass_pinyin = bigclass_pinyin;
            }

            public String getBigclass_img() {
                return bigclass_img;
            }

            public void setBigclass_img(String bigclass_img) {
                this.bigclass_img = bigclass_img;
            }

            public String getBigclass_img2() {
                return bigclass_img2;
            }

            public void setBigclass_img2(String bigclass_img2) {
                this.bigclass_img2 = bigclass_img2;
            }
        }

        /**
         * Category entry whose childs list holds ChildsBean items; apart from IUID and the_class
         * its fields are Object and may hold any type or null.
         */
        public static class TheClassListBean {

            private String IUID;
            private String the_class;
            private Object big_class;
            private Object bigclass_id;
            private Object bigclass_pinyin;
            private Object bigclass_img;
            private Object bigclass_img2;
            /**
             * Null until setChilds runs, so iterating getChilds() on an entry built without
             * children throws NullPointerException unless it is checked first.
             */
            private List<ChildsBean> childs;

            public String getIUID() {
                return IUID;
            }

            public void setIUID(String IUID) {
                this.IUID = IUID;
            }

            public String getThe_class() {
                return the_class;
            }

            public void setThe_class(String the_class) {
                this.the_class = the_class;
            }

            public Object getBig_class() {
                return big_class;
            }

            public void setBig_class(Object big_class) {
                this.big_class = big_class;
            }

            public Object getBigclass_id() {
                return bigclass_id;
            }

            public void setBigclass_id(Object bigclass_id) {
                this.bigclass_id = bigclass_id;
            }

            public Object getBigclass_pinyin() {
                return bigclass_pinyin;
            }

            public void setBigclass_pinyin(Object bigclass_pinyin) {
                this.bigclass_pinyin = bigclass_pinyin;
            }

            public Object getBigclass_img() {
                return bigclass_img;
            }

            public void setBigclass_img(Object bigclass_img) {
                this.bigclass_img = bigclass_img;
            }

            public Object getBigclass_img2() {
                return bigclass_img2;
            }

            public void setBigclass_img2(Object bigclass_img2) {
                this.bigclass_img2 = bigclass_img2;
            }

            public List<ChildsBean> getChilds() {
                return childs;
            }

            public void setChilds(List<ChildsBean> childs) {
                this.childs = childs;
            }

            /**
             * Leaf entry with an id, a name and an untyped value; the value must be type-checked
             * before use.
             */
            public static class ChildsBean {

                private String id;
                private String name;
                private Object value;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public Object getValue() {
                    return value;
                }

                public void setValue(Object value) {
                    this.value = value;
                }
            }
        }

        /**
         * Package entry in ProductBean.poa_list. Its prices are int, so they hold whole numbers
         * only and read as 0 when unset.
         */
        public static class PoaListBean {

            private String IUID;
            private String productid;
            private String name;
            private int the_price;
            private int first_money;
            private int market_price;
            private int sec_price;
            /**
             * A String here, while ProductPoaBean.the_img is an Object; copying this way needs no
             * cast, but the reverse needs one.
             */
            private String the_img;

            public String getIUID() {
                return IUID;
            }

            public void setIUID(String IUID) {
                this.IUID = IUID;
            }

            public String getProductid() {
                return productid;
            }

            public void setProductid(String productid) {
                this.productid = productid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getThe_price() {
                return the_price;
            }

            public void setThe_price(int the_price) {
                this.the_price = the_price;
            }

            public int getFirst_money() {
                return first_money;
            }

            public void setFirst_money(int first_money) {
                this.first_money = first_money;
            }

            public int getMarket_price() {
                return market_price;
            }

            public void setMarket_price(int market_price) {
                this.market_price = market_price;
            }

            public int getSec_price() {
                return sec_price;
            }

            public void setSec_price(int sec_price) {
                this.sec_price = sec_price;
            }

            public String getThe_img() {
                return the_img;
            }

            public void setThe_img(String the_img) {
                this.the_img = the_img;
            }
        }


        /**
         * Accessor for ProductBean.imgs, declared after the nested classes; it returns the stored
         * list itself.
         */
        public List<ImgsBean> getImgs() {
            return imgs;
        }

        public void setImgs(List<ImgsBean> imgs) {
            this.imgs = imgs;
        }

        /**
         * One image entry that refers to a product through productid; nothing here checks that the
         * id matches the enclosing ProductBean.
         */
        public static class ImgsBean {

            private String IUID;
            private String img_path;
            private String productid;
            /**
             * Stored as text, so comparing sort values as Strings orders them character by
             * character, for example "10" before "9".
             */
            private String sort;

            public String getIUID() {
                return IUID;
            }

            public void setIUID(String IUID) {
                this.IUID = IUID;
            }

            public String getImg_path() {
                return img_path;
            }

            public void setImg_path(String img_path) {
                this.img_path = img_path;
            }

            public String getProductid() {
                return productid;
            }

            public void setProductid(String productid) {
                this.productid = productid;
            }

            public String getSort() {
                return sort;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }
        }


    }

    /**
     * Single package held by PageProduct.productPoa. Its field names match PoaListBean, but
     * the_price is a double, so copying a PoaListBean price in widens automatically, while copying
     * back needs an int cast that truncates: 99.5 becomes 99.
     */
    public static class ProductPoaBean {

        private String IUID;
        private String productid;
        private String name;
        private Object the_img;
        /**
         * Primitive double, so it reads 0.0 rather than null when never set, unlike PageProduct's
         * Double the_price.
         */
        private double the_price;
        private int first_money;
        private int market_price;
        private int sec_price;

        public String getIUID() {
            return IUID;
        }

        public void setIUID(String IUID) {
            this.IUID = IUID;
        }

        public String getProductid() {
            return productid;
        }

        public void setProductid(String productid) {
            this.productid = productid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getThe_img() {
            return the_img;
        }

        public void setThe_img(Object the_img) {
            this.the_img = the_img;
        }

        public double getThe_price() {
            return the_price;
        }

        public void setThe_price(double the_price) {
            this.the_price = the_price;
        }

        public int getFirst_money() {
            return first_money;
        }

        public void setFirst_money(int first_money) {
            this.first_money = first_money;
        }

        public int getMarket_price() {
            return market_price;
        }

        public void setMarket_price(int market_price) {
            this.market_price = market_price;
        }

        public int getSec_price() {
            return sec_price;
        }

        public void setSec_price(int sec_price) {
            this.sec_price = sec_price;
        }
    }
}
