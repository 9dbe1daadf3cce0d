/*
 * Downloads an image on a new background thread and writes it as a PNG into the app's private
 * files directory under a fixed name, so each call replaces the previous image. Failures are only
 * logged, and nothing is reported back to the caller.
 */
package com.example.doctorclient.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.example.doctorclient.util.photo.BitmapUtil;
import com.lgh.huanglib.util.L;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 后台下载图片并存到本地（启动页图片），下次启动直接读取本地文件
 */
public class AsyncBitmapLoader {

    private static final String START_IMAGE_FILE = "start_img.png";

    private final Context context;

    public AsyncBitmapLoader(Context context) {
        // The application context is kept so the background thread holds no reference to an
        // activity.
        this.context = context.getApplicationContext();
    }

    public void loadBitMap(String url) {
        new Thread(() -> {
            Bitmap bitmap = BitmapUtil.getBitmap(url);
            if (bitmap == null) {
                L.e("xx", "启动页图片下载失败: " + url);
                return;
            }
            File file = new File(context.getFilesDir(), START_IMAGE_FILE);
            try (OutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality argument 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                L.e("xx", "启动页图片保存失败: " + e.getMessage());
            }
        }).start();
    }
}
