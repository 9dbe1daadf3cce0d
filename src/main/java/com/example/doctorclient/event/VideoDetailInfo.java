/*
 * Holds one video's details: id, video_src, video_img, video_info, the user's name and image, a
 * doctorid, and five int counters or flags (zan, isZan, isFollow, comment_num, is_fav_video).
 * Accessors store and return values as given with no checks, so a counter may be set negative and
 * a flag to any int.
 */
package com.example.doctorclient.event;

public class VideoDetailInfo {

    private String id;
    private String video_src;
    private String video_img;
    private String video_info;
    private String user_name;
    private String user_img;
    private String doctorid;
    private int zan;
    /**
     * isZan, isFollow and is_fav_video are ints rather than booleans, so they read 0 until set and
     * can hold any value the setter receives.
     */
    private int isZan;
    private int isFollow;
    private int comment_num;
    private int is_fav_video;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVideo_src() {
        return video_src;
    }

    public void setVideo_src(String video_src) {
        this.video_src = video_src;
    }

    public String getVideo_img() {
        return video_img;
    }

    public void setVideo_img(String video_img) {
        this.video_img = video_img;
    }

    public String getVideo_info() {
        return video_info;
    }

    public void setVideo_info(String video_info) {
        this.video_info = video_info;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_img() {
        return user_img;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    public String getDoctorid() {
        return doctorid;
    }

    public void setDoctorid(String doctorid) {
        this.doctorid = doctorid;
    }

    /**
     * zan is independent of isZan; nothing here changes the count when the flag changes, so
     * callers must update both together.
     */
    public int getZan() {
        return zan;
    }

    public void setZan(int zan) {
        this.zan = zan;
    }

    public int getIsZan() {
        return isZan;
    }

    public void setIsZan(int isZan) {
        this.isZan = isZan;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public int getIs_fav_video() {
        return is_fav_video;
    }

    public void setIs_fav_video(int is_fav_video) {
        this.is_fav_video = is_fav_video;
    }
}
