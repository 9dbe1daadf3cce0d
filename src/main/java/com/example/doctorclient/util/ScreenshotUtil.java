package com.example.doctorclient.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ScreenshotUtil {

    /**
     * 将控件转为bitmap并保存
     * @param scrollView 控件
     * @param activity  活动
     * @param isClick   是否点击截图
     * @return 保存的图片路径，失败时为空字符串
     */
    public static String saveScreenshotFromView(View scrollView, Activity activity,boolean isClick) {
        // 启用DrawingCache 并创建位图
        scrollView.setDrawingCacheEnabled(true);
        // 创建一个DrawingCache的快照  保存为bitmap
        Bitmap cache = scrollView.getDrawingCache();
        String result = cache == null ? "" : saveImageToGallery(cache, activity,isClick);
        // 关闭并释放DrawingCache
        scrollView.setDrawingCacheEnabled(false);
        // Releasing the cache after saving means the bitmap has already been written out;
        // destroying it earlier would hand the save step a recycled bitmap.
        scrollView.destroyDrawingCache();
        return result;
    }

    /**
     * 将bitmap保存路径
     * @param bitmap   图片
     * @param activity 活动
     * @param isClick  是否点击截图
     * @return 保存的图片路径，失败时为空字符串
     */
    private static String saveImageToGallery(Bitmap bitmap, Activity activity,boolean isClick) {
        // Stays empty when the file cannot be opened or written, which is how callers detect
        // failure.
        String result = "";
        // 获取系统相册路径
        File appDir = new File(getDCIM());
        // When getDCIM returns an empty string, appDir is a relative empty path and the save goes
        // wherever that resolves.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // 以当前时间为图片名称
        String fileName = System.currentTimeMillis() + ".png";
        // 这里是保存路径和名称
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // 写保存图片
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);

            // The path is recorded before flush and close, so an IOException from closing still
            // returns a non-empty path.
            result = file.getPath();
            fos.flush();
            fos.close();
            // 发送更新图库广播 更新相册
            if (isClick){
                ToastUtils.showShort("保存成功");
                // The scan broadcast targets the new file and is only sent
                // when isClick is true, so silent saves are not announced to the gallery.
                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    //获取手机内存路径
    private static String getDCIM() {      // 获取手机内存的 DCIM文件夹 的路径或者SD卡的DCIM文件夹
        // 判断手机是否装有SD卡
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // 外部存储不可用
            return "";
        }
        // The lowercase folder is checked first because external storage may be case-sensitive; if
        // neither exists, uppercase DCIM is created.
        String dir = Environment.getExternalStorageDirectory().getPath() +
                "/dcim/";
        File dirFile = new File(dir);
        if (dirFile.exists()) {
            // 如果DCIM文件夹存在
            return dir;
        } else {
            // 如果DCIM文件夹不存在
            dir = Environment.getExternalStorageDirectory().getPath() +
                    "/DCIM/";
            dirFile = new File(dir);
            if (!dirFile.exists()) {
                boolean mkdirs = dirFile.mkdirs();
                if (mkdirs) {
                    return dir;
                } else {
                    return "";
                }
            } else {
                return dir;
            }
        }
    }

    //删除指定路径的文件
    public static void delFile(String strFileName) {
        try {
            // A null argument throws here and is caught below, so nothing is deleted and the error
            // is only printed.
            File myFile = new File(strFileName.toString());
            myFile.delete();
        } catch (Exception e) {
            System.out.println("删除文件操作出错");
            e.printStackTrace();
        }
    }
}
