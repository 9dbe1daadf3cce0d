/*
 * Two entry points that open the PictureSelector gallery with the camera entry and compression
 * enabled. Each differs only in single cropped choice versus multiple choice. Both use one shared
 * Glide-backed engine to draw thumbnails and previews. Results arrive asynchronously in the
 * calling activity's onActivityResult.
 */
package com.example.doctorclient.util.photo;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * 图片选择（PictureSelector）
 */
public class PictureSelectorUtil {

    /**
     * 选一张图片，按 aspectX:aspectY 裁剪并压缩；结果回到 onActivityResult（PictureConfig.CHOOSE_REQUEST），
     * 用 PictureSelector.obtainMultipleResult 取出，getCompressPath 为压缩后的文件
     */
    public static void selectAvatar(Activity activity, int aspectX, int aspectY) {
        // Single selection with cropping locked to aspectX:aspectY; e.g. 1 and 1 gives a square
        // crop, as needed for an avatar.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.INSTANCE)
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(true)
                .isEnableCrop(true)
                .withAspectRatio(aspectX, aspectY)
                .isCompress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 多选图片（最多 maxNum 张）并压缩；结果回到 onActivityResult(requestCode)，getCompressPath 为压缩后的文件
     */
    public static void selectImages(Activity activity, int maxNum, int requestCode) {
        // No cropping here; maxNum caps how many images can be ticked in the grid.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.INSTANCE)
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(maxNum)
                .isCamera(true)
                .isCompress(true)
                .forResult(requestCode);
    }

    /**
     * Stateless adapter shared through INSTANCE; every method loads the url straight into the
     * given ImageView.
     */
    private static class GlideEngine implements ImageEngine {
        static final GlideEngine INSTANCE = new GlideEngine();

        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            // The long-image view and the completion callback are ignored; long images load into
            // the normal ImageView like any other.
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            // Folder covers and grid cells are center-cropped to fill their square cells; the
            // plain previews above keep the whole image.
            Glide.with(context).load(url).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }
    }
}
