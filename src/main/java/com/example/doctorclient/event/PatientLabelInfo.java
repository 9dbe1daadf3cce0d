/*
 * One label with an id, a name and an int count, plus a select flag.
 */
package com.example.doctorclient.event;

public class PatientLabelInfo {

    private String id;
    private String name;
    /**
     * count defaults to 0 and accepts any int; nothing ties it to another list's size.
     */
    private int count;
    private boolean select;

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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
