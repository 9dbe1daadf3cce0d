package com.example.doctorclient.dkplayer.dto;

/**
 * 下载回调携带的视频信息（下载入口未开放）
 */
public class DataBean {
}
