/*
 * Holds one drug item record made of text identifiers, a name, an image reference, a class value
 * and a price, each stored and returned as given without checks.
 */
package com.example.doctorclient.event;

public class NdrugInfo {
    private String guige;

    private String id;

    private String name;

    private String poa_id;

    private String share_id;

    private String small_img;

    /**
     * Kept as a String here, while MessageInfoPostData keeps its the_class as an int, so the two
     * cannot be used interchangeably without conversion.
     */
    private String the_class;

    /**
     * A boxed Double, so it can hold null; if nothing was set, assigning getThe_price() to a
     * primitive double throws NullPointerException when the value is unboxed.
     */
    private Double the_price;

    private String IUID;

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
}
