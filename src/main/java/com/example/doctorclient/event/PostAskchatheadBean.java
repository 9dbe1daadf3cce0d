/*
 * Bundles a name, an H5ORDOC value, label strings, read and star flags, and page and size counts
 * into one mutable bean. Nothing here checks ranges or links the fields to each other.
 */
package com.example.doctorclient.event;

import java.util.ArrayList;

public class PostAskchatheadBean {

    private String name;
    private int H5ORDOC;
    /**
     * Stored by reference: getLables returns the same ArrayList passed to setLables, so later
     * edits by either side are shared.
     */
    private ArrayList<String> lables;
    /**
     * Both page and size are ints that read 0 until set, and no method here rejects zero or
     * negative values.
     */
    private int page;
    private int read_flag;
    private int stars_flag;
    private int size;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getH5ORDOC() {
        return H5ORDOC;
    }

    public void setH5ORDOC(int H5ORDOC) {
        this.H5ORDOC = H5ORDOC;
    }

    public ArrayList<String> getLables() {
        return lables;
    }

    public void setLables(ArrayList<String> lables) {
        this.lables = lables;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getRead_flag() {
        return read_flag;
    }

    public void setRead_flag(int read_flag) {
        this.read_flag = read_flag;
    }

    public int getStars_flag() {
        return stars_flag;
    }

    public void setStars_flag(int stars_flag) {
        this.stars_flag = stars_flag;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
