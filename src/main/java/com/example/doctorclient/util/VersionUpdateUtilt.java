/*
 * Checks the server for a newer app build, then offers, downloads and installs it. checkUpdate
 * posts device and session data to the version endpoint, may store the socket URL and start image,
 * sets the forced-update flag, and always ends by sending a Message to the handler. If that
 * message carries a link, the handler shows a reusable dialog. Pressing update builds the progress
 * notification, then starts the download. At 100% its observer installs the file only when its
 * package name and signatures match the installed app.
 */
package com.example.doctorclient.util;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.example.doctorclient.R;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.MainActivity;
import com.example.doctorclient.util.config.MyApp;
import com.example.doctorclient.util.data.MySp;
import com.example.tigerdownload.DownLoadManager;
import com.example.tigerdownload.bean.TaskInfo;
import com.lgh.huanglib.util.L;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Arrays;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionUpdateUtilt {


    /**
     * Only SHOW_UPDATE_DIALOG is handled; a message whose what is left at its default 0 (same as
     * FAILURE) passes through the handler with no effect.
     */
    private final int FAILURE = 0;  //访问服务器失败
    private final int ENTER_HOME = 1;  //进入软件主页面
    private final int SHOW_UPDATE_DIALOG = 2;  //自动更新

    private ImageView mImageView; //取消按钮
    private TextView tvUpDataOk;  //更新
    private TextView tv_updata_versions; //新版本开完成
    private TextView tv_updata_dissmis;  //暂不更新
    /**
     * Reset to true on every response and set false when force_ver is at least the installed
     * versionCode; it decides whether the dialog can be cancelled, whether the close icon shows,
     * and whether the dismiss button exits the process.
     */
    private boolean isNoForcedUpdate = true; //是否强制更新版本    true  不强制  false  强制更新


    private Context context;
    private Activity activity;
    private PackageManager packageManager;
    private PackageInfo packageInfo;
    private Message message;
    /**
     * Created on the first update() call and reused afterwards, so the listeners bound there
     * persist across checks.
     */
    Dialog upDataDialog;
    /**
     * Filled from the server "ver" field; update() only checks that it is non-empty before setting
     * the new-version text.
     */
    private String versionUp; //版本号


    /**
     * Reads versionName from the installed package and returns "" if the lookup fails; it
     * overwrites the shared packageManager and packageInfo fields.
     */
    public String getVersion() {
        packageManager = context.getPackageManager();
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            String version = packageInfo.versionName;
            return version;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns 0 when the lookup fails, so any positive server versionCode then counts as newer and
     * any force_ver of 0 or more marks the update as forced.
     */
    public int getversionCode() {
        packageManager = context.getPackageManager();
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * Needs the context field from the constructor for the permission check and preference writes;
     * the activity parameter is used only for the telephony service and the MainActivity cast,
     * while update() builds its dialog on the activity field.
     */
    public void checkUpdate(Activity activity, boolean initiative) {
        String sessionId = MySharedPreferencesUtil.getSessionId(MyApplication.getContext());
        String headToken = MySp.getHeadToken(MyApplication.getContext());
        // Missing session or token values become "" so the Cookie and token headers are still
        // sent.
        if (sessionId == null) {
            sessionId = "";
        }
        if (headToken == null) {
            headToken = "";
        }
        //获取 imei
        String imei = "";
        TelephonyManager manager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // The device id is read only when READ_PHONE_STATE is granted; otherwise deviceid is
        // posted as "".
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            if (manager.getDeviceId() != null) {
                imei = manager.getDeviceId();
            }
        }
        // Obtained before the request so the finally block can always send it; what stays 0 unless
        // a newer version with a non-empty link is found.
        message = Message.obtain();
        OkHttpUtils.post().url(WebUrlUtil.BASE_URL + "index/getVersion")
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .addHeader("Cookie", sessionId)
                .addHeader("token", headToken)
                .addParams("the_class", "and")
                .addParams("docflag", "1")
                .addParams("deviceid", imei)
                .addParams("model", android.os.Build.MODEL)
                .build()
                .execute(new StringCallback() {
                    // Failures are only logged: no message reaches the handler, so neither a
                    // dialog nor a "no new version" toast appears, even for a user-started check.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        //获取数据失败，可以返回上一级
                        L.d("lgh_userId", "请求错误.." + e.toString());
                        L.d("lgh_userId", "请求错误.." + call.toString());
                        L.d("lgh_userId", "请求错误.." + call.request().url().toString());
                        L.d("lgh_userId", "请求错误.." + call.request().toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        L.d("getVersionSuccess:" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getJSONObject throws JSONException when "data" is absent; the catch
                            // below swallows it and the finally block still sends the empty
                            // message.
                            JSONObject dataObj = jsonObject.getJSONObject("data");
                            if (dataObj != null) {
                                //如果不是主动检查更新
                                if (!initiative) {
                                    // getString throws JSONException when a key is absent, which
                                    // skips all remaining parsing, including the version
                                    // comparison, for this response.
                                    if (dataObj.getString("websocket") != null) {
                                        // The socket URL is saved, then passed to MainActivity, so
                                        // non-initiative checks require the activity argument to
                                        // be a MainActivity.
                                        MySp.setSocketClientUrl(context, dataObj.getString("websocket"));
                                        ((MainActivity) activity).loginSocket(dataObj.getString("websocket"));
                                    }
                                    //获取启动页图片，存储到本地，下次进行获取本地图片启动page
                                    String startImg = dataObj.getString("start_img");
                                    // The start image is fetched and its URL saved only when no
                                    // URL is stored yet or the stored one differs; the same URL on
                                    // the next launch causes no download.
                                    if (startImg != null && !startImg.isEmpty()) {
                                        if (MySp.getStartImageUrl(context) == null || MySp.getStartImageUrl(context).isEmpty()) {
                                            new AsyncBitmapLoader(context).loadBitMap(startImg);
                                            MySp.setStartImageUrl(context, startImg);
                                        } else if (!startImg.equals(MySp.getStartImageUrl(context))) {
                                            new AsyncBitmapLoader(context).loadBitMap(startImg);
                                            MySp.setStartImageUrl(context, startImg);
                                        }

                                    }
                                }
                                //1.1是否强制更新
                                isNoForcedUpdate = true;
                                // Forced when force_ver is at least the installed code: force_ver
                                // "12" with installed 12 forces the update, with installed 13 it
                                // does not.
                                if (dataObj.getString("force_ver") != null && !dataObj.getString("force_ver").isEmpty()) {
                                    if (Integer.parseInt(dataObj.getString("force_ver")) >= getversionCode()) {
                                        isNoForcedUpdate = false;
                                    }
                                }
                                //1.获取服务器版本号跟本地版本号
                                if (dataObj.getString("versionCode") != null && !dataObj.getString("versionCode").isEmpty()) {
                                    //1.2获取服务器版本名
                                    if (dataObj.getString("ver") != null && !dataObj.getString("ver").isEmpty()) {
                                        // Kept in a field because update() runs later from the
                                        // handler.
                                        versionUp = dataObj.getString("ver");
                                    }
                                    // Strictly greater: server 13 over installed 12 offers the
                                    // update, while equal codes fall to the "no new version"
                                    // branch.
                                    if (Integer.parseInt(dataObj.getString("versionCode")) > getversionCode()) {
                                        //2.连接个服务器，下载当前版本
                                        if (dataObj.getString("link") != null) {
                                            String downUrl = dataObj.getString("link");
                                            if (!downUrl.isEmpty()) {
                                                // The trimmed link travels in message.obj and is
                                                // copied to apkUrl by the handler.
                                                message.what = SHOW_UPDATE_DIALOG;
                                                message.obj = downUrl.trim();
                                            }
                                        }
                                    } else {
                                        // The toast appears only for user-started checks, so
                                        // background checks stay silent when up to date.
                                        if (initiative) {
                                            ToastUtils.showShort("无新版本更新");
                                        }
                                    }
                                } else {
                                    if (initiative) {
                                        ToastUtils.showShort("无新版本更新");
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // Sent in finally so every parsed response reaches the handler, which
                            // acts only when what equals SHOW_UPDATE_DIALOG.
                            handler.sendMessage(message);//在这里调用上面的接收方法
                        }
                    }
                });
    }

    /**
     * Set from the handler and read by downloadApk and, at completion, by getTemporaryName to
     * rebuild the file path.
     */
    private String apkUrl;

    /**
     * The no-argument Handler binds to the looper of the thread constructing this object, so
     * instances must be built on a thread with a looper, normally the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SHOW_UPDATE_DIALOG:
                    apkUrl = (String) msg.obj;
                    update();
                    break;
            }
        }
    };

    /**
     * Views and the close and update listeners are bound once when the dialog is first built; the
     * dismiss-button text, its listener and cancelability are reapplied on each call because the
     * forced flag can change between checks.
     */
    private void update() {
        if (upDataDialog == null) {
            upDataDialog = new Dialog(activity, R.style.Theme_Light_FullScreenDialogAct);
            View view = LayoutInflater.from(activity).inflate(R.layout.updata_dialog, null);
            upDataDialog.setContentView(view);
            upDataDialog.setCanceledOnTouchOutside(true);
            tvUpDataOk = view.findViewById(R.id.tv_updata_ok);
            tv_updata_versions = view.findViewById(R.id.tv_updata_versions);
            tv_updata_dissmis = view.findViewById(R.id.tv_updata_dissmis);
            mImageView = view.findViewById(R.id.img_update_del);
            mImageView.setOnClickListener(v -> {
                upDataDialog.dismiss();
            });
            tvUpDataOk.setOnClickListener(v -> {
                //一开始下载就必须要创建
                initNotification();
                ToastUtils.showShort("开始下载新版本");
                //初始化下载器，传入下载地址，目标路径，文件名(不能有汉字)
                downloadApk();
                // A forced update keeps the dialog open while downloading, so the user cannot
                // return to the app.
                if (isNoForcedUpdate) {
                    upDataDialog.dismiss();
                }
            });
        }
        if (isNoForcedUpdate) {
            mImageView.setVisibility(View.VISIBLE);
            tv_updata_dissmis.setText("暂不更新");
        } else {
            mImageView.setVisibility(View.GONE);
            tv_updata_dissmis.setText("退出");
        }
        tv_updata_dissmis.setOnClickListener(v -> {
            if (isNoForcedUpdate) {
                upDataDialog.dismiss();
            } else {
                // In forced mode the dismiss button ends the process instead of closing the
                // dialog.
                android.os.Process.killProcess(android.os.Process.myPid());    //获取PID
                System.exit(0);
            }

        });
        if (versionUp != null && !versionUp.isEmpty()) {
            tv_updata_versions.setText("有新版本可更新");
        }
        // Non-cancelable when forced, so the back key cannot close the dialog either.
        upDataDialog.setCancelable(isNoForcedUpdate);
        upDataDialog.show();
    }


    public VersionUpdateUtilt(Context context, Activity activity, ProgressBar progressBar) {
        super();
        this.context = context;
        this.activity = activity;


    }


    /**
     * A package-name or signature mismatch aborts the install and only re-shows the update button;
     * a failed install launch does the same.
     */
    private void installApp(String path) {
        if (!hasSameSigner(path)) {
            tvUpDataOk.setVisibility(View.VISIBLE);
            return;
        }
        installAPK(activity, path, "com.example.doctorclient.provider", new InstallCallBack() {
            @Override
            public void onSuccess() {
                if (isNoForcedUpdate) {
                    upDataDialog.dismiss();
                }
            }

            @Override
            public void onFail(Exception e) {
                tvUpDataOk.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Returns false when the archive cannot be parsed, either side has no signatures, the package
     * names differ, or the signature arrays differ in length, order or any element.
     */
    private boolean hasSameSigner(String path) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo archive = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || installed.signatures == null) {
                return false;
            }
            return context.getPackageName().equals(archive.packageName)
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    /**
     * On API 24+ the file is exposed through the FileProvider authority as a content Uri; below
     * that a file Uri is used. onSuccess means only that the installer screen was started, not
     * that installation finished.
     */
    public void installAPK(Activity act, String filePath, String authority, InstallCallBack callBack) {
        try {
            Intent intent = new Intent();

            // 执行动作
            intent.setAction(Intent.ACTION_VIEW);
            // 执行的数据类型
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            File file = new File(filePath);
            if (Build.VERSION.SDK_INT >= 24) {//判读版本是否在7.0以上
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // getUriForFile throws IllegalArgumentException when the file is outside the
                // provider's configured paths; the catch then reports onFail.
                Uri apkUri = FileProvider.getUriForFile(act, authority, file);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            act.startActivity(intent);
            if (callBack != null) {
                callBack.onSuccess();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callBack != null) {
                callBack.onFail(e);
            }
        }
    }


    public interface InstallCallBack {
        /**
         * Description 安装成功回调
         */
        void onSuccess();

        /**
         * Description 安装失败回调
         */
        void onFail(Exception e);
    }

    private void toast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens MainActivity and finishes the current activity so it leaves the back stack.
     */
    private void enterHome() {
        activity.startActivity(new Intent(context, MainActivity.class));
        activity.finish();
    }

    /**
     * Set before each download and cleared at the first 100% report, so installApp runs once even
     * if the observer reports completion again.
     */
    private boolean isInstallFlag = false;
    TaskInfo downLoadBean;

    /**
     * 通过框架自定义下载并且自定义下载的路径
     */
    private void downloadApk() {

        // Requires builder from initNotification; calling this first would dereference a null
        // builder.
        notification = builder.build();
        String versionUrl = apkUrl;
        isInstallFlag = true;
        // The file goes into the cache directory; getTemporaryName later rebuilds its path from
        // the URL's last segment.
        String versionPath = getCachePath(context);
        downLoadBean = new TaskInfo.Builder(versionUrl, versionPath)  //下载地址、存储路径
                .registerObserver(info -> {
                    // Reports with unknown length are skipped so the percentage never divides by
                    // zero.
                    if (info.getContentLength() != 0) {
                        //设置进度(使用不确定模式 indeterminate = false)
                        builder.setProgress(100, (int) (info.getReadLength() * 100 / info.getContentLength()), false);
                        //设置显示下载进度
                        builder.setContentText("下载进度:" + (int) (info.getReadLength() * 100 / info.getContentLength()) + "%");
                        //重新设置bulid并刷新
                        notification = builder.build();
                        // The fixed id 1 makes each update replace the same notification instead
                        // of stacking new ones.
                        notificationManager.notify(1, notification);
                        // With integer division this reaches 100 only once the read length equals
                        // the content length; 2047 of 2048 still gives 99.
                        if (info.getReadLength() * 100 / info.getContentLength() == 100) {
                            if (isInstallFlag) {
                                //2.进行安装
                                installApp(getTemporaryName(apkUrl));
                            }
                            isInstallFlag = false;
                        }
                    }


                })
                .runMain(true)
                .build();
        // The task must be added to the manager before it is started.
        DownLoadManager.getInstance().addTask(downLoadBean).startTask(downLoadBean);


    }


    /**
     * 获取下载文件的缓存目录
     * @param context
     * @return
     */
    private String getCachePath(Context context) {
        final String cachePath;
        // External cache is chosen when storage is mounted or built in; otherwise internal cache
        // is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable()) {
            // 应用程序的缓存文件，有些文件可以通过清除缓存清除
            cachePath = context.getExternalCacheDir().getPath();  // /storage/emulated/0/Android/data/包名/cache
        } else {
            cachePath = context.getCacheDir().getPath(); // data/data//包名/cache
        }
        return cachePath;
    }

    /**
     * 自定义路径下的文件上
     * @param fileName
     * @return
     */
    public String getTemporaryName(String fileName) {
        // Keeps the leading slash: a URL ending in "/app.apk" yields cachePath + "/app.apk"; a
        // name with no "/" makes substring(-1) throw StringIndexOutOfBoundsException.
        return getCachePath( context) + fileName.substring(fileName.lastIndexOf("/"));
    }




    private NotificationManager notificationManager;
    /**
     * Created by initNotification with a high-importance channel on API 26+ and 0% progress;
     * downloadApk keeps updating it, so both calls must use the same instance.
     */
    private Notification.Builder builder;
    private Notification notification;
    /**
     * Below API 26 no notification channel is created.
     */
    private void initNotification() {
        //获取通知管理者NotificationManager
        notificationManager = (NotificationManager) MyApp.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        //兼容处理
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            /*
             *参数一：String id = 渠道id
             *参数二：CharSequence name = 渠道名字的描述
             *参数三：importance = 渠道等级,重要性
             */
            NotificationChannel channel = new NotificationChannel("channel_1", "pixiaodu", NotificationManager.IMPORTANCE_HIGH);
            //注册通道
            notificationManager.createNotificationChannel(channel);
        }
            //进行构建
            builder = android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? new Notification.Builder(context, "channel_1")
                    : new Notification.Builder(context);
            //进行一些描述
            builder.setContentTitle("正在下载...")
                    //小图标
                    .setSmallIcon(R.drawable.app_logo)
                    //大图标
                    .setLargeIcon(BitmapFactory.decodeResource(MyApp.getInstance().getResources(), R.drawable.app_logo))
                    //默认LED灯提示
                    .setDefaults(Notification.DEFAULT_LIGHTS)
                    //通知不会自动消失
                    .setAutoCancel(false)
                    //进度条描述
                    .setContentText("下载进度:" + 0 + "%")
                    //设置进度(使用不确定模式 indeterminate = false)
                    .setProgress(100, 0, false);
            //使用builder进行构建
            notification = builder.build();
    }

}
