/*
 * Robolectric tests for the doctor's own home page and profile screens. Each test logs in as the
 * seed doctor, builds a screen, and drives it through its views and dialogs with the
 * ScreenTestBase helpers. It then checks both the widgets and the rows in the backend store that
 * the server test base exposes as `server.store()`. Some tests edit the store or hold a route's
 * reply to set up a case. Others read the rows back after the screen's submit finishes the
 * activity. `profile()` finds the doctor's own `doctor_profile` row, and `clickRow` and
 * `typeInDialog` drive list and input dialogs.
 */
package com.example.doctorclient.mineprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.R;
import com.example.doctorclient.ui.mine.HomePageActivity;
import com.example.doctorclient.ui.mine.SpecialtyActivity;
import com.example.doctorclient.ui.mine.UserInfo1Activity;
import com.example.doctorclient.ui.mine.UserInfo2Activity;
import com.example.doctorclient.ui.mine.UserInfo3Activity;
import com.example.doctorclient.ui.mine.UserInfoActivity;
import com.example.doctorclient.util.data.MySp;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * My home page, the personal-info menu, the basic and professional profile and the certification,
 * as the seed doctor 王建国.
 */
public class MineProfileTest extends ScreenTestBase {

    /** Lays the list out if it is not yet and clicks the row showing the text. */
    static void clickRow(RecyclerView list, String text) {
        // A RecyclerView that has never been laid out has no child views, so the loop below would
        // find nothing. The list is measured only in that case, 1080 wide and at most 1920 high,
        // so a list that is already laid out keeps its own layout.
        if (list.getChildCount() == 0) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
        }
        // Walks the attached child views, not the adapter, so only rows that fit in the laid-out
        // height can be found.
        for (int i = 0; i < list.getChildCount(); i++) {
            // Matches on `contains`, so the first row whose text includes the given text is
            // clicked, even if it holds more text.
            if (screenText(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        // Reached when no child row shows the text, including when the list stays empty after
        // layout.
        throw new AssertionError("no row " + text);
    }

    /**
     * Must be called right after the click that opens the input dialog, since it always takes the
     * latest dialog shown. An empty text is passed through as is, so the dialog's own check can
     * reject it.
     */
    private void typeInDialog(int id, String text) {
        Dialog dialog = latestDialog();
        ((EditText) dialog.findViewById(id)).setText(text);
        click(dialog.findViewById(R.id.tv_confirm));
        // Lets the confirm handler's posted work run, so the screen shows the typed value or the
        // toast before the caller asserts.
        idle();
    }

    /**
     * Looks the doctor's info up through the API first, then scans the store's `doctor_profile`
     * rows for the one whose `iuid` is the logged-in id.
     */
    private Map<String, Object> profile() throws Exception {
        call("api/v1/Doctor/getInfo");
        for (Map<String, Object> p : server.store().rows("doctor_profile")) {
            if (me().equals(p.get("iuid"))) {
                return p;
            }
        }
        // Thrown when no profile row belongs to the logged-in account.
        throw new AssertionError("no profile");
    }

    @Test
    public void theHomePageLeftBeforeItsQrCodeArrivesClosesQuietly() throws Exception {
        login(DOCTOR);
        // The QR code is answered only once the screen has been left.
        CountDownLatch left = new CountDownLatch(1);
        // The handler blocks on the latch, so the QR code request stays unanswered until the test
        // releases it after destroying the screen.
        server.route("DMine/getDoctorQRCodeUrl", true, r -> {
            left.await();
            return server.baseUrl() + "upload/qrcode/card.png";
        });
        ActivityController<HomePageActivity> home = Robolectric.buildActivity(HomePageActivity.class).setup();
        // Waits until the layout holding the QR image view exists, then leaves the screen while
        // its request is still pending.
        waitFor(() -> home.get().findViewById(R.id.iv_homepage1_qrcode) != null);
        // Runs the whole pause, stop, destroy sequence before the reply is let through.
        home.pause().stop().destroy();
        left.countDown();
        // After the late reply comes in, its callback runs against the destroyed activity. The
        // test passes as long as nothing throws.
        waitForReplies();
        idle();
    }

    @Test
    public void homePageShowsTheDoctorAndRemovesAPostAndAProduct() throws Exception {
        login(DOCTOR);
        // Adds one product owned by the logged-in doctor, so the products tab has a row to show
        // and delete.
        Map<String, Object> product = new LinkedHashMap<>();
        product.put("id", "dp1");
        product.put("doctorid", me());
        product.put("name", "光子嫩肤");
        product.put("the_class", "美白");
        product.put("the_price", 980.0);
        server.store().table("doctor_product").add(product);
        HomePageActivity activity = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        View content = activity.findViewById(android.R.id.content);
        // Waits for both the seeded post and the added product, since the tabs load their data
        // separately.
        waitFor(() -> screenText(content).contains("高血压患者如何正确服用降压药") && screenText(content).contains("光子嫩肤"));
        assertEquals("王建国", ((TextView) activity.findViewById(R.id.tv_homepage_name)).getText().toString());
        assertTrue(screenText(content).contains("高血压、冠心病、心力衰竭"));
        // The intro tab's QR code: a quoted URL of a picture of the doctor's card page.
        String qr = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "DMine/getDoctorQRCodeUrl")
                .header("token", MySp.getHeadToken(RuntimeEnvironment.getApplication()))
                .post(new FormBody.Builder().build()).build()).execute().body().string();
        // The endpoint answers with a JSON string, so the body is a URL wrapped in double quotes.
        // Here it must point under `upload/qrcode/`.
        assertTrue(qr, qr.startsWith("\"" + server.baseUrl() + "upload/qrcode/"));
        // Strips the first and last character, the quotes, to get the bare URL, then checks that
        // the server serves it as a PNG.
        try (Response png = new OkHttpClient().newCall(new Request.Builder().url(qr.substring(1, qr.length() - 1)).build()).execute()) {
            assertEquals("image/png", png.header("Content-Type"));
        }

        clickText(activity.findViewById(R.id.rv_homepage2_list), "删除");
        // The delete asks for confirmation in a dialog, so 确定 is clicked in the latest dialog's
        // view tree.
        clickText(latestDialog().getWindow().getDecorView(), "确定");
        waitFor(() -> !screenText(activity.findViewById(R.id.rv_homepage2_list)).contains("高血压患者如何正确服用降压药"));
        // The seeded post is the diary row whose IUID is kd1. No diary row may keep that id once
        // the delete is confirmed.
        for (Map<String, Object> d : server.store().rows("diary")) {
            assertFalse("kd1".equals(d.get("IUID")));
        }

        clickText(activity.findViewById(R.id.rv_homepage3_right), "删除");
        clickText(latestDialog().getWindow().getDecorView(), "确定");
        // The product delete is checked in the store first, then on the screen once the list has
        // reloaded.
        waitFor(() -> server.store().rows("doctor_product").isEmpty());
        waitFor(() -> !screenText(content).contains("光子嫩肤"));
    }

    @Test
    public void personalInfoMenuShowsTheStateAndGuidesOnce() throws Exception {
        login(DOCTOR);
        // `show_flag` 0 is the state the screen starts in here, and it shows as 未认证 in the title's
        // right text.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfo1Activity.class).putExtra("show_flag", 0);
        UserInfo1Activity activity = Robolectric.buildActivity(UserInfo1Activity.class, intent).setup().get();
        View content = activity.findViewById(android.R.id.content);
        TextView state = activity.findViewById(R.id.f_title_right);
        assertEquals("未认证", state.getText().toString());
        // The guide text is shown on its own, so the test waits for it before clicking.
        waitFor(() -> findText(content, "点击这里完善个人资料") != null);
        ((View) findText(content, "点击这里完善个人资料").getParent().getParent()).performClick();
        idle();
        assertNull(findText(content, "点击这里完善个人资料"));

        click(activity.findViewById(R.id.iv_userinfo1_item3));
        Intent certification = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(UserInfo3Activity.class.getName(), certification.getComponent().getClassName());
        // Feeds the result code 8001, the one the certification screen itself returns (see the
        // last test), straight back into this screen. The state text then switches to 审核中.
        shadowOf(activity).receiveResult(certification, 8001, null);
        assertEquals("审核中", state.getText().toString());

        // A second menu screen with the same intent must not show the guide again, so the
        // dismissal outlives the first activity.
        UserInfo1Activity again = Robolectric.buildActivity(UserInfo1Activity.class, intent).setup().get();
        idle();
        assertNull(findText(again.findViewById(android.R.id.content), "点击这里完善个人资料"));
    }

    @Test
    public void basicProfileIsSavedWithItsLicencePhoto() throws Exception {
        login(DOCTOR);
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        TextView name = activity.findViewById(R.id.tv_user_name);
        waitFor(() -> "王建国".equals(name.getText().toString()));

        click(activity.findViewById(R.id.rl_user_name));
        // An empty name is rejected with a toast and the dialog's value is not applied.
        typeInDialog(R.id.et_content, "");
        assertEquals("请输入姓名", toast());
        typeInDialog(R.id.et_content, "王建国医生");
        assertEquals("王建国医生", name.getText().toString());

        click(activity.findViewById(R.id.rl_user_sex));
        idle();
        View picker = latestDialog().getWindow().getDecorView();
        // Index 1 of the sex picker is the second choice. It shows as 女性 on the screen and is
        // stored as 女 in the account.
        find(picker, NumberPicker.class).setValue(1);
        clickText(picker, "确定");
        assertEquals("女性", ((TextView) activity.findViewById(R.id.tv_user_sex)).getText().toString());

        click(activity.findViewById(R.id.tv_submit));
        // Submitting before a photo is chosen is refused with this toast, before any request.
        assertEquals("请上传头像照片", toast());

        // Writes a real 40 by 30 PNG into the cache directory, so the upload has a readable file
        // behind the picked image item.
        File photo = new File(activity.getCacheDir(), "licence.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(activity.findViewById(R.id.rl_user_photo));
        // The photo dialog's photo_tv entry starts the image picker for a result. The test takes
        // that intent and answers it itself.
        click(latestDialog().findViewById(R.id.photo_tv));
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        ImageItem item = new ImageItem();
        item.path = photo.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // Hands back one ImageItem with the file's path under the picker's own result code and
        // extra, as the picker would.
        shadowOf(activity).receiveResult(pick, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        // The upload runs under the loading dialog.
        waitFor(() -> !latestDialog().isShowing());
        // Read after the upload and before the submit. The `person_img` check at the end is made
        // on this map.
        Map<String, Object> profile = profile();
        click(activity.findViewById(R.id.tv_submit));
        waitFor(activity::isFinishing);
        assertEquals("王建国医生", server.store().accountById(me()).name);
        assertEquals("女", server.store().accountById(me()).sex);
        // The uploaded file is stored under `upload/doctor_cer/`, so only the path prefix is
        // checked.
        assertTrue(String.valueOf(profile.get("person_img")).startsWith("upload/doctor_cer/"));
    }

    @Test
    public void professionalInfoIsSavedWithTheSpecialtyPage() throws Exception {
        login(DOCTOR);
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), SpecialtyActivity.class).putExtra("the_spec", "高血压");
        SpecialtyActivity specialty = Robolectric.buildActivity(SpecialtyActivity.class, edit).setup().get();
        EditText specEt = specialty.findViewById(R.id.et_specialty);
        assertEquals("高血压", specEt.getText().toString());
        // A lone space is refused like an empty text, so the specialty is checked after trimming.
        specEt.setText(" ");
        click(specialty.findViewById(R.id.tv_confirm));
        assertEquals("请输入执业专长", toast());
        specEt.setText("高血压、糖尿病");
        click(specialty.findViewById(R.id.tv_confirm));
        // A valid specialty ends the page with result code 5001. Its result intent is reused below
        // as the answer the profile screen gets.
        assertEquals(5001, shadowOf(specialty).getResultCode());

        UserInfo2Activity activity = Robolectric.buildActivity(UserInfo2Activity.class).setup().get();
        // 否 in item 4 shows that the loaded profile has been bound, so the clicks below act on
        // filled-in data.
        waitFor(() -> "否".equals(((TextView) activity.findViewById(R.id.tv_userinfo2_item4)).getText().toString()));
        click(activity.findViewById(R.id.rl_userinfo2_item1));
        // The education choices load first, so the test waits until the list dialog shows the
        // entry before picking it.
        waitFor(() -> screenText(latestDialog().getWindow().getDecorView()).contains("大学本科"));
        pickFromListDialog("大学本科");
        click(activity.findViewById(R.id.ed_userinfo2_item2));
        Intent opened = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SpecialtyActivity.class.getName(), opened.getComponent().getClassName());
        // Instead of running the opened specialty page, the result of the page finished above is
        // fed back with its code 5001.
        shadowOf(activity).receiveResult(opened, 5001, shadowOf(specialty).getResultIntent());
        assertEquals("高血压、糖尿病", ((TextView) activity.findViewById(R.id.ed_userinfo2_item2)).getText().toString());
        click(activity.findViewById(R.id.rl_userinfo2_item4));
        // Confirming item 4's dialog sets the flag that comes back as `alldepart_flag` 1.
        clickText(latestDialog().getWindow().getDecorView(), "确定");
        click(activity.findViewById(R.id.tv_userinfo2_submit));
        waitFor(activity::isFinishing);

        JSONObject spec = call("api/v1/Doctor/getSpec").getJSONObject("data");
        // The education entry is saved as its code 20, with 大学本科 kept as the name beside it.
        assertEquals("20", spec.getString("the_edu"));
        assertEquals("大学本科", spec.getString("the_edu_name"));
        assertEquals(1, spec.getIntValue("alldepart_flag"));
        assertEquals("高血压、糖尿病", spec.getString("the_spec"));
    }

    @Test
    public void certificationIsSubmittedWithEveryField() throws Exception {
        login(DOCTOR);
        // Gives the profile earlier certificate images. The test never picks these through the
        // screen.
        Map<String, Object> earlier = new LinkedHashMap<>();
        earlier.put("practicing_certificate", "upload/seed/cert1.png");
        earlier.put("qualify_img", "upload/seed/cert2.png");
        // `profile()` yields the store's row, so this write is what the certification screen
        // loads.
        profile().put("audit", earlier);
        UserInfo3Activity activity = Robolectric.buildActivity(UserInfo3Activity.class).setup().get();
        waitFor(() -> "王建国".equals(((TextView) activity.findViewById(R.id.ed_name)).getText().toString()));
        ((EditText) activity.findViewById(R.id.ed_idcard)).setText("11010119800101123X");

        click(activity.findViewById(R.id.rl_userinfo3_item2));
        waitFor(() -> findText(latestDialog().getWindow().getDecorView(), "选择科室") != null);
        // Confirming the department dialog without changing it takes its first entry, 心血管内科.
        clickText(latestDialog().getWindow().getDecorView(), "确定");
        assertEquals("心血管内科", ((TextView) activity.findViewById(R.id.tv_userinfo3_flag2)).getText().toString());
        click(activity.findViewById(R.id.rl_userinfo3_item3));
        waitFor(() -> screenText(latestDialog().getWindow().getDecorView()).contains("主任医师"));
        clickRow(find(latestDialog().getWindow().getDecorView(), RecyclerView.class), "主任医师");
        // The card type is read before the practice range is picked, so the assertion below proves
        // that the range pick leaves it unchanged.
        String cardType = ((TextView) activity.findViewById(R.id.tv_userinfo3_card_type)).getText().toString();
        click(activity.findViewById(R.id.rl_userinfo3_item8));
        waitFor(() -> screenText(latestDialog().getWindow().getDecorView()).contains("内科专业"));
        clickRow(find(latestDialog().getWindow().getDecorView(), RecyclerView.class), "内科专业");
        assertEquals("内科专业", ((TextView) activity.findViewById(R.id.tv_userinfo3_flag8)).getText().toString());
        assertEquals(cardType, ((TextView) activity.findViewById(R.id.tv_userinfo3_card_type)).getText().toString());
        click(activity.findViewById(R.id.rl_userinfo3_item4));
        typeInDialog(R.id.et_content, "Q2024001");
        // The check view must be ticked before the submit goes through.
        click(activity.findViewById(R.id.iv_userinfo3_ck));
        click(activity.findViewById(R.id.tv_userinfo3_submit));
        waitFor(activity::isFinishing);
        // 8001 is the result code the personal-info menu turns into 审核中.
        assertEquals(8001, shadowOf(activity).getResultCode());

        JSONObject audit = call("api/v1/Doctor/getAudit").getJSONObject("data");
        assertEquals("Q2024001", audit.getString("qualifyid"));
        // The range, department and level are stored as the codes behind the entries picked on the
        // screen.
        assertEquals("01", audit.getString("practicing_range"));
        assertEquals("0101", audit.getString("departid"));
        assertEquals("231", audit.getString("levelid"));
        // After submitting, the session info reports `show_flag` 4.
        assertEquals(4, call("DMine/getSessionUserInfoApp").getJSONObject("data").getIntValue("show_flag"));
    }
}
