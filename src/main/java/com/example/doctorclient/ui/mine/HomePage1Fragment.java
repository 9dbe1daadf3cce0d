/*
 * Shows a note rendered from HTML, a spec text and a QR code image. newInstance stores both texts
 * in the argument bundle. initData reads them back, fills the two text views, then posts a request
 * for the QR code address. When the reply arrives, Glide loads that address into the image view.
 * The request headers carry the stored session cookie, token and client id.
 */
package com.example.doctorclient.ui.mine;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.doctorclient.R;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.util.base.NewBaseFragment;
import com.example.doctorclient.util.data.MySp;
import com.lgh.huanglib.util.config.GlideApp;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class HomePage1Fragment extends NewBaseFragment {

    @BindView(R.id.tv_homepage1_note)
    TextView tvNote;
    @BindView(R.id.tv_homepage1_spec)
    TextView tvSpec;
    @BindView(R.id.iv_homepage1_qrcode)
    ImageView ivQrCode;

    /**
     * The keys the_note and the_spec must match the ones read in initData.
     */
    public static HomePage1Fragment newInstance(String note, String spec) {
        HomePage1Fragment fragmentOne = new HomePage1Fragment();

        Bundle args = new Bundle();
        args.putString("the_note", note);
        args.putString("the_spec", spec);
        fragmentOne.setArguments(args);

        return fragmentOne;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_homepage1, container,false);
        return view;
    }

    @Override
    protected void initData() {

        // These empty defaults leave both views blank when no arguments were set. getString can
        // still return null for a missing key, and the checks below skip that case.
        String notes = "";
        String specs = "";
        if (getArguments() != null) {
            notes = getArguments().getString("the_note");
            specs = getArguments().getString("the_spec");
        }

        if (notes != null) {
            // The note is parsed as HTML, so its tags are rendered instead of shown as text.
            tvNote.setText(Html.fromHtml(notes));
        }

        if (specs != null) {
            tvSpec.setText(specs);
        }

        getDoctorsQr();
    }

    @Override
    protected void initEvent() {

    }

    //获取医生二维码图片
    private void getDoctorsQr() {
        // The request carries no form parameters, only these headers.
        PostFormBuilder post = OkHttpUtils.post()
                .url(WebUrlUtil.BASE_URL + "DMine/getDoctorQRCodeUrl")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()));
        post.build().execute(new StringCallback() {
            // A failed request is ignored, and the image view is left untouched.
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // An empty body loads nothing, nor does a reply that comes after the screen has
                // been left. Example: a body of "a.png" with its quotes is 7 characters, and
                // substring(1, 6) gives a.png.
                if (!response.isEmpty() && getActivity() != null) {
                    // the response is a quoted string; strip the surrounding quotes
                    String newUrl = response.substring(1, response.length() - 1);
                    // The same drawable is used while loading and after a load error. centerCrop
                    // fills the view, and dontAnimate skips the transition.
                    GlideApp.with(getActivity())
                            .load(newUrl)
                            .placeholder(R.drawable.add_photo)
                            .error(R.drawable.add_photo)
                            .dontAnimate().centerCrop()
                            .into(ivQrCode);
                }
            }
        });
    }
}
