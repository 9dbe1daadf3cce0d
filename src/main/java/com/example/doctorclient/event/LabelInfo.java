/*
 * Holds one label's name, avatar, image, description, two count values and a boolean selection
 * flag, with plain accessors only.
 */
package com.example.doctorclient.event;

public class LabelInfo {
    private String id;
    private String Id;
    private String name;
    private String avatar;
    /**
     * Counts are kept as Strings, so parse them (for example with Integer.parseInt) before
     * arithmetic or numeric sorting. As text, "10" sorts before "9".
     */
    private String article_count;
    private String click_num;
    //标签图片
    private String the_imgs;
    //标签说明
    private String title;
    /**
     * Starts false; its getter is isIsseleck, built from the field name as written.
     */
    private boolean isseleck;

    public String getArticle_count() {
        return article_count;
    }

    public void setArticle_count(String article_count) {
        this.article_count = article_count;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getClick_num() {
        return click_num;
    }

    public void setClick_num(String click_num) {
        this.click_num = click_num;
    }

    public String getThe_imgs() {
        return the_imgs;
    }

    public void setThe_imgs(String the_imgs) {
        this.the_imgs = the_imgs;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isIsseleck() {
        return isseleck;
    }

    /**
     * Changes only this object; nothing here clears the flag on other labels.
     */
    public void setIsseleck(boolean isseleck) {
        this.isseleck = isseleck;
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
}
