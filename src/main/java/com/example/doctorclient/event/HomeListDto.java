/*
 * Holds a name, an attribute string and two ints, one for an image and one for a background
 * colour; iamgePath is an int, not a file path string.
 */
package com.example.doctorclient.event;

public class HomeListDto {

    private String Nmae;
    private String Attribute;
    private int iamgePath;
    private int backColor;

    public int getBackColor() {
        return backColor;
    }

    public void setBackColor(int backColor) {
        this.backColor = backColor;
    }

    public String getNmae() {
        return Nmae;
    }

    /**
     * Assigns the capitalised Nmae field by bare name, which works because the parameter nmae
     * differs in case.
     */
    public void setNmae(String nmae) {
        Nmae = nmae;
    }

    public String getAttribute() {
        return Attribute;
    }

    public void setAttribute(String attribute) {
        Attribute = attribute;
    }

    public int  getIamgePath() {
        return iamgePath;
    }

    public void setIamgePath(int iamgePath) {
        this.iamgePath = iamgePath;
    }
}
