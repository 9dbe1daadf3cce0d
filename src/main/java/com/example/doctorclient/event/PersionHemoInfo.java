/*
 * Holds an id, an image string, a nickname and an int flag as a plain mutable bean with one getter
 * and setter per field.
 */
package com.example.doctorclient.event;

public class PersionHemoInfo {

    private String Id;
    private String niceImg;
    private String nicename;
    /**
     * An int, so it reads 0 until setFoucs_flag is called, and an unset bean cannot be told apart
     * from one set to 0.
     */
    private int foucs_flag;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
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

    public int getFoucs_flag() {
        return foucs_flag;
    }

    public void setFoucs_flag(int foucs_flag) {
        this.foucs_flag = foucs_flag;
    }
}
