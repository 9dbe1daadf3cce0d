/*
 * Holds two lists: topList of Knowledgtop entries, each pairing a top name with a class name as in
 * the sample above, and imgList of Knowledgimg entries.
 */
package com.example.doctorclient.event;

import java.util.ArrayList;

public class KnowledgInfo {

    /**
     * topList : [{"name_top":"新增","name_class":"品类"},{"name_top":"热门","name_class":"品类"},{"name_top":"推荐","name_class":"品类"},{"name_top":"视频","name_class":"图片/视频"},{"name_top":"文章","name_class":"图片/视频"}]
     */

    private ArrayList<Knowledgtop> topList;
    private ArrayList<Knowledgimg> imgList;

    public ArrayList<Knowledgimg> getImgList() {
        return imgList;
    }

    public void setImgList(ArrayList<Knowledgimg> imgList) {
        this.imgList = imgList;
    }

    /**
     * Returns the stored list itself, so edits through it change this object.
     */
    public ArrayList<Knowledgtop> getTopList() {
        return topList;
    }

    public void setTopList(ArrayList<Knowledgtop> topList) {
        this.topList = topList;
    }
}
