/*
 * Holds a tab's title, a selection flag and a list of PageProduct entries. The two constructors
 * set the title with or without the flag.
 */
package com.example.doctorclient.event;

import java.util.List;

public class LeftTab {
    private String title;

    private boolean isSelector;

    /**
     * No constructor sets this, so it stays null until setPageProducts is called.
     */
    private List<PageProduct> pageProducts;

    /**
     * Leaves isSelector at false.
     */
    public LeftTab(String title) {
        super();
        this.title = title;
    }

    public LeftTab(String title, boolean isSelector) {
        super();
        this.title = title;
        this.isSelector = isSelector;
    }

    public List<PageProduct> getPageProducts() {
        return pageProducts;
    }

    public void setPageProducts(List<PageProduct> pageProducts) {
        this.pageProducts = pageProducts;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelector() {
        return isSelector;
    }

    public void setSelector(boolean isSelector) {
        this.isSelector = isSelector;
    }
}
