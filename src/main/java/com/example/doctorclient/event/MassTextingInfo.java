/*
 * Describes one recipient entry with an id, a name, an image string and a session id, plus a
 * selected flag that the class only stores.
 */
package com.example.doctorclient.event;

public class MassTextingInfo {

    private String id;
    private String name;
    private String img;
    /**
     * Defaults to false on construction; nothing here changes it besides setSelected.
     */
    private boolean selected;
    private String session_id;

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
