/*
 * Static image helpers used independently: a blocking network download, rotation, and two Base64
 * encoders. The PNG encoder is for bitmaps already in memory; the JPEG encoder downsamples a local
 * file before encoding.
 */
package com.example.doctorclient.util.photo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Base64;

import com.example.doctorclient.util.Utilt;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片工具：网络图片下载、旋转、转 Base64
 */
public class BitmapUtil {

    /**
     * Longest-side limit applied by pathToBase64 through power-of-two sampling.
     */
    private static final int MAX_SIDE = 1280;

    /** 下载网络图片（相对路径按图片服务器补全），需在子线程调用；失败返回 null */
    public static Bitmap getBitmap(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(Utilt.getImageUrl(url)).openConnection();
            // Connecting and reading each give up after 10 seconds, ending in the catch branch
            // with null.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoInput(true);
            conn.connect();
            // Any status other than 200 returns null without reading the body.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            // decodeStream returns null for data it cannot decode, so callers get null for both
            // network and format failures.
            try (InputStream in = conn.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on every path, including the early null returns.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** 顺时针旋转 degrees 度 */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        // Null or a multiple of 360 (including 0 and -360) returns the same instance; otherwise a
        // new bitmap is made and the original is left as is.
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Filtering smooths the pixels when rotating by angles that are not multiples of 90.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** PNG 编码后转 Base64（保留透明背景，用于签名） */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect; NO_WRAP keeps the Base64 text on
        // one line.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** 本地图片缩到最长边 1280 以内，JPEG 压缩后转 Base64；读不到返回 null */
    public static String pathToBase64(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Bounds-only decode: fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeFile(path, options);
        int side = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        // Doubles the sample until the longest side fits. Example: a 4000px side gives 4000, 2000,
        // then 1000 at sample 4. An unreadable file reports -1, so the sample stays 1 and the
        // decode below returns null.
        while (side / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        // The bitmap was made here and is no longer needed once compressed, so its pixels are
        // freed immediately.
        bitmap.recycle();
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
