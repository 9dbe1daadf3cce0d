/*
 * Robolectric tests for consultations, prescriptions, diagnoses and prescription templates. They
 * log in as the seed doctor and work on the seed consultations: one going, one waiting, one ended.
 * Screens are either built directly with `start` or followed from the intent the previous screen
 * started with `next`. Pickers opened for a result are built by the test, and their result is fed
 * back into the calling screen. Some tests create prescriptions through the API with `prescribe`
 * to skip the editor. Checks read the backend store's `ask`, `askdrughead`, `drugsave` and `chat`
 * rows, as well as the shown text, toasts and dialogs.
 */
package com.example.doctorclient.prescription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.R;
import com.example.doctorclient.ServerTest;
import com.example.doctorclient.event.DrugListDto;
import com.example.doctorclient.ui.MainActivity;
import com.example.doctorclient.ui.message.MessageDetailActivity;
import com.example.doctorclient.ui.mine.inquiry.EditPrescriptionActivity;
import com.example.doctorclient.ui.mine.inquiry.EditPrescriptionActivity2;
import com.example.doctorclient.ui.mine.inquiry.InquiryDetailsActivity;
import com.example.doctorclient.ui.mine.inquiry.InquiryDetailsActivity2;
import com.example.doctorclient.ui.mine.inquiry.MyInquiryActivity;
import com.example.doctorclient.ui.mine.inquiry.PrescriptionActivity;
import com.example.doctorclient.ui.mine.inquiry.SelectDrugsActivity;
import com.example.doctorclient.ui.mine.inquiry.SelectNewPrescriptionDetailsActivity;
import com.example.doctorclient.ui.mine.inquiry.SelectPrescriptionActivity;
import com.example.doctorclient.ui.mine.inquiry.SelectPrescriptionDetailsActivity;
import com.example.doctorclient.ui.mine.inquiry.SelectProjectActivity;
import com.example.doctorclient.ui.mine.prescription.MyPrescriptionActivity;
import com.example.doctorclient.ui.mine.prescription.NewPrescriptionDetailsActivity;
import com.example.doctorclient.ui.mine.prescription.PrescriptionDetailsActivity;
import com.example.doctorclient.util.data.MySp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Consultations, prescriptions and templates against the stand-in backend, as the seed doctor
 * 王建国 (consultations with 张伟 going, 刘芳 waiting, 陈明 ended).
 */
public class PrescriptionTest extends ServerTest {
    private static final String DOCTOR = "13800138000";

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads only the toast's own text and gives an empty string when no toast has been shown.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast() == null ? "" : ShadowToast.getTextOfLatestToast().toString();
    }

    /**
     * Matches on both the doctor id and the patient name, so only the logged-in doctor's
     * consultations are found. The returned map is the store row that later assertions read, such
     * as the saved diagnosis.
     */
    private Map<String, Object> ask(String patientName) {
        String me = MySp.getToken(RuntimeEnvironment.getApplication());
        for (Map<String, Object> ask : server.store().rows("ask")) {
            if (me.equals(ask.get("doctorid")) && patientName.equals(ask.get("to_user_name"))) {
                return ask;
            }
        }
        throw new AssertionError("no consultation with " + patientName);
    }

    private List<Map<String, Object>> prescriptions() {
        return server.store().rows("askdrughead");
    }

    /** The activity the screen started last, set up. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the next intent the screen started, which removes it from the queue. It must be
        // the expected activity class; the activity is then built and set up from that same
        // intent, with its extras.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The extras are given as name and value pairs of strings, so their count must be even.
     */
    private static <T extends Activity> T start(Class<T> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void clickRow(RecyclerView list, String text) {
        clickRow(list, text, false);
    }

    /** Lays the list out and clicks the row showing the text, or (onText) the view showing it. */
    private static void clickRow(RecyclerView list, String text, boolean onText) {
        // Unlike the profile tests' variant, this one always measures and lays out, so rows that
        // were added since the last layout get view holders too.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // Walks the adapter positions but only clicks rows that have a view holder. Positions
        // beyond the laid-out height of 1920 are skipped.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && screenText(holder.itemView).contains(text)) {
                (onText ? findText(holder.itemView, text) : holder.itemView).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog;
    }

    /** Picks the entry of the latest bottom list dialog. */
    private static void pick(String text) {
        clickRow(dialog().findViewById(R.id.rv_bottom_list), text);
    }

    /**
     * Unlike the ScreenTestBase helper, this search also descends into views that are not visible.
     */
    private static TextView findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Posts a raw JSON body with only the token header, as the app sends the prescription save,
     * and parses the reply.
     */
    private JSONObject post(String path, String json) throws Exception {
        Request request = new Request.Builder().url(server.baseUrl() + path)
                .header("token", MySp.getHeadToken(RuntimeEnvironment.getApplication()))
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JSON.parseObject(response.body().string());
        }
    }

    /** A western prescription of one box of 苯磺酸氨氯地平片 for the patient's consultation, as the app posts it. */
    private String prescribe(String patientName) throws Exception {
        // One box of the drug D001 for a week, 14 units in total, with 3 valid days and a service
        // money of 20. The price checks in later tests assume this body.
        String body = "{\"type\":1,\"out_buy_flag\":0,\"imgs\":[],\"ills\":[{\"ill\":\"原发性高血压\",\"illid\":\"I10\",\"diagnose_class\":\"11\"}],"
                + "\"detail\":[{\"drugid\":\"D001\",\"one_num\":1,\"drug_num\":\"1.0\",\"drug_total\":\"14.0\",\"day_num\":7,"
                + "\"drug_frequency_id\":\"2\",\"drug_way_id\":\"1\",\"drug_way_name\":\"口服\"}],"
                + "\"head\":{\"askid\":\"" + ask(patientName).get("askid") + "\",\"valid_days\":3,\"drug_flag\":1,"
                + "\"otc_class_text\":\"西药\",\"service_money\":20,\"doctoradvice_class\":\"01\"}}";
        JSONObject reply = post("api/q2/drug/add_or_update_west", body);
        // Code 1 is the success reply. On any other code, the reply is shown in the failure
        // message.
        assertEquals(reply.toJSONString(), 1, reply.getIntValue("code"));
        return reply.getJSONObject("data").getString("askdrugheadid");
    }

    /** The prescription screen for 张伟's consultation, opened from the chat with a drug kind. */
    private SelectNewPrescriptionDetailsActivity writeFor(String patientName, int drugFlag) throws Exception {
        Map<String, Object> ask = ask(patientName);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectNewPrescriptionDetailsActivity.class)
                .putExtra("iuid", (String) ask.get("askid")).putExtra("session_id", (String) ask.get("session_id"))
                .putExtra("drug_flag", drugFlag).putExtra("isMessge", true);
        SelectNewPrescriptionDetailsActivity activity = Robolectric.buildActivity(SelectNewPrescriptionDetailsActivity.class, intent).setup().get();
        // The screen loads under a loading dialog. The wait also passes when no dialog has been
        // shown at all.
        waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    /** Adds the drug through the drug picker, as 添加药品 does. */
    private void addDrug(Activity write, String name) throws Exception {
        write.findViewById(R.id.tv_add_drug).performClick();
        // The drug picker is started for a result. The test builds it from the captured intent so
        // it can feed its result back later.
        ShadowActivity.IntentForResult request = shadowOf(write).getNextStartedActivityForResult();
        SelectDrugsActivity drugs = Robolectric.buildActivity(SelectDrugsActivity.class, request.intent).setup().get();
        // Lets the picker's first list load finish before typing, so that reply cannot overwrite
        // the search.
        waitForReplies();
        ((EditText) drugs.findViewById(R.id.et_search)).setText(name.substring(0, 3));
        // Waits until the count reads 共1种 as well, so the search has narrowed the list to the one
        // drug before a row is clicked.
        waitFor(() -> text(drugs).contains(name) && "共1种".equals(((TextView) drugs.findViewById(R.id.tv_class_number)).getText().toString()));
        clickRow(drugs.findViewById(R.id.rv_drug), name);
        drugs.findViewById(R.id.tv_next).performClick();
        // Passes the picker's result code and intent to the editor as its `onActivityResult`, then
        // waits for the drug row to show.
        shadowOf(write).receiveResult(request.intent, shadowOf(drugs).getResultCode(), shadowOf(drugs).getResultIntent());
        waitFor(() -> text(write).contains(name));
    }

    @Test
    public void myConsultationsFromTheMineTabOpenTheirCases() throws Exception {
        login(DOCTOR);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 3 switches the main screen to the mine tab, where the consultations entry lives.
        main.onFragmentChange(3);
        idle();
        main.findViewById(R.id.ll_mine_inquiry).performClick();
        MyInquiryActivity list = next(main, MyInquiryActivity.class);
        waitFor(() -> text(list).contains("刘芳:"));
        assertFalse(text(list).contains("张伟:"));
        // The title counts one waiting and one going consultation. The first tab lists only the
        // waiting one.
        assertEquals("我的问诊（待接诊1，问诊中1）", ((TextView) list.findViewById(R.id.f_title_tv)).getText().toString());

        clickRow(list.findViewById(R.id.recyclerView), "刘芳:");
        InquiryDetailsActivity detail = next(list, InquiryDetailsActivity.class);
        waitFor(() -> text(detail).contains("病情描述：胸闷气短三天"));

        ((ViewPager) list.findViewById(R.id.viewpager)).setCurrentItem(2);
        waitFor(() -> text(list).contains("陈明:"));
        RecyclerView ended = (RecyclerView) ((ViewGroup) list.findViewById(R.id.viewpager)).getChildAt(2).findViewById(R.id.recyclerView);
        clickRow(ended, "陈明:");
        // An ended consultation opens the second details screen, not the first.
        InquiryDetailsActivity2 past = next(list, InquiryDetailsActivity2.class);
        waitFor(() -> text(past).contains("病情描述：冠心病复诊开药"));
    }

    @Test
    public void aWesternPrescriptionFromTheConsultationIsSentToTheChat() throws Exception {
        login(DOCTOR);
        Map<String, Object> ask = ask("张伟");
        InquiryDetailsActivity detail = start(InquiryDetailsActivity.class, "iuid", (String) ask.get("askid"));
        waitFor(() -> text(detail).contains("血压偏高两周"));
        detail.findViewById(R.id.tv_view_chat_list).performClick();
        idle();
        // The chat-list button opens a bottom list of prescription kinds, and picking 西药 starts
        // the editor.
        pick("西药");
        SelectNewPrescriptionDetailsActivity write = next(detail, SelectNewPrescriptionDetailsActivity.class);
        waitFor(() -> !dialog().isShowing());
        // Looked up before any drug row exists, so the id resolves to the screen's own valid-days
        // field and not to the drug row's field with the same id.
        EditText validDays = write.findViewById(R.id.et_item_drug_total);
        addDrug(write, "苯磺酸氨氯地平片");
        // One box of this drug makes a total fee of 28.5.
        waitFor(() -> "28.5".equals(((TextView) write.findViewById(R.id.tv_total_fee)).getText().toString()));
        validDays.setText("3");
        write.findViewById(R.id.tv_submit).performClick();
        waitFor(write::isFinishing);

        Map<String, Object> p = prescriptions().get(0);
        assertEquals("西药", p.get("otc_class_text"));
        assertEquals(28.5, (Double) p.get("drug_money"), 0.001);
        Map<?, ?> line = (Map<?, ?>) ((List<?>) p.get("detail")).get(0);
        assertEquals("D001", line.get("drugid"));
        assertEquals(1.0, (Double) line.get("drug_num"), 0.001);
        boolean sent = false;
        for (Map<String, Object> m : server.store().rows("chat")) {
            // The prescription counts as sent when a chat row of class 5 exists in this
            // consultation's session.
            sent |= "5".equals(String.valueOf(m.get("the_class"))) && ask.get("session_id").equals(m.get("session_id"));
        }
        assertTrue(sent);
        // After sending, the editor opens the chat screen.
        assertEquals(MessageDetailActivity.class.getName(), shadowOf(write).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDrugOutOfStockIsResubmittedAsAnOutsidePurchase() throws Exception {
        login(DOCTOR);
        SelectNewPrescriptionDetailsActivity write = writeFor("张伟", 1);
        EditText validDays = write.findViewById(R.id.et_item_drug_total);
        addDrug(write, "阿司匹林肠溶片");
        validDays.setText("3");
        write.findViewById(R.id.tv_submit).performClick();
        // For this drug, the first submit is answered with a 库存不足 dialog, and no prescription row
        // is stored.
        waitFor(() -> dialog().isShowing() && screenText(dialog().getWindow().getDecorView()).contains("库存不足"));
        assertTrue(prescriptions().isEmpty());
        // Confirming the dialog resubmits the prescription as an outside purchase: `out_buy_flag`
        // 1, and the editor finishes with result code 2.
        dialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(write::isFinishing);
        assertEquals(2, shadowOf(write).getResultCode());
        assertEquals(1L, ((Number) prescriptions().get(0).get("out_buy_flag")).longValue());
    }

    @Test
    public void aLonePointTypedInADrugsAmountsIsWaitedFor() throws Exception {
        login(DOCTOR);
        SelectNewPrescriptionDetailsActivity write = writeFor("张伟", 1);
        addDrug(write, "苯磺酸氨氯地平片");
        View drug = row(write.getWindow().getDecorView(), R.id.rv_drug, 0);
        ((EditText) drug.findViewById(R.id.et_item_drug_time)).setText(".");
        EditText total = drug.findViewById(R.id.et_item_drug_total);
        total.setText(".");
        // A total of 56 units comes out as 2.0 boxes, which is 28 units to the box.
        total.setText("56");
        idle();
        assertEquals("发药剂量：2.0盒", ((TextView) drug.findViewById(R.id.tv_dispensingdose)).getText().toString());
    }

    @Test
    public void aWeeklyDrugKeepsItsWeeksWhenItsRouteIsPicked() throws Exception {
        login(DOCTOR);
        SelectNewPrescriptionDetailsActivity write = writeFor("张伟", 1);
        EditText validDays = write.findViewById(R.id.et_item_drug_total);
        addDrug(write, "苯磺酸氨氯地平片");
        View content = write.getWindow().getDecorView();
        // The dialog shown before the click is kept, so the wait below can tell when the frequency
        // dialog has actually opened.
        Dialog before = ShadowDialog.getLatestDialog();
        row(content, R.id.rv_drug, 0).findViewById(R.id.tv_item_drug_frequency).performClick();
        waitFor(() -> dialog() != before && dialog().isShowing());
        pick("1次/w");
        row(content, R.id.rv_drug, 0).findViewById(R.id.tv_item_drug_add).performClick();
        // The frequency dialog is kept for the same reason, so the route dialog can be told apart
        // from it.
        Dialog frequencies = dialog();
        row(content, R.id.rv_drug, 0).findViewById(R.id.tv_item_drug_method).performClick();
        waitFor(() -> dialog() != frequencies && dialog().isShowing());
        pick("舌下含服");
        validDays.setText("3");
        write.findViewById(R.id.tv_submit).performClick();
        waitFor(write::isFinishing);
        Map<?, ?> line = (Map<?, ?>) ((List<?>) prescriptions().get(0).get("detail")).get(0);
        // Picking the route after the weekly frequency must keep the count set before it. The
        // saved line's `day_num` is 14.
        assertEquals(14, ((Number) line.get("day_num")).intValue());
    }

    @Test
    public void anEmptyPrescriptionIsRefused() throws Exception {
        login(DOCTOR);
        SelectNewPrescriptionDetailsActivity write = writeFor("张伟", 1);
        write.findViewById(R.id.tv_submit).performClick();
        idle();
        // Submitting without a drug gives this toast, keeps the editor open and stores nothing.
        assertEquals("至少添加一种药物", toast());
        assertFalse(write.isFinishing());
        assertTrue(prescriptions().isEmpty());
    }

    @Test
    public void aQuantitySetInTheDrugDetailsStaysThroughAnotherSearch() throws Exception {
        login(DOCTOR);
        SelectNewPrescriptionDetailsActivity write = writeFor("张伟", 1);
        write.findViewById(R.id.tv_add_drug).performClick();
        // The drug picker is built by hand here, rather than through `addDrug`, so its totals can
        // be checked before it returns.
        SelectDrugsActivity drugs = Robolectric.buildActivity(SelectDrugsActivity.class, shadowOf(write).getNextStartedActivityForResult().intent).setup().get();
        waitForReplies();
        EditText search = drugs.findViewById(R.id.et_search);
        TextView total = drugs.findViewById(R.id.tv_drug_total);
        search.setText("苯磺酸");
        waitFor(() -> text(drugs).contains("苯磺酸氨氯地平片") && "共1种".equals(((TextView) drugs.findViewById(R.id.tv_class_number)).getText().toString()));
        clickRow(drugs.findViewById(R.id.rv_drug), "苯磺酸氨氯地平片");
        // Selecting the row once adds one box at 28.50.
        assertEquals("合计：¥28.50", total.getText().toString());

        // Clicking the drug's name opens its detail dialog. That dialog loads first, so replies
        // and posted work are run before its buttons are used.
        clickRow(drugs.findViewById(R.id.rv_drug), "苯磺酸氨氯地平片", true);
        waitForReplies();
        idle();
        dialog().findViewById(R.id.tv_item_drug_add).performClick();
        idle();
        dialog().findViewById(R.id.tv_submit).performClick();
        idle();
        // Adding one in the dialog and submitting makes two boxes: 2 × 28.50 = 57.00.
        assertEquals("合计：¥57.00", total.getText().toString());

        search.setText("苯磺酸氨");
        waitForReplies();
        idle();
        // Narrowing the search reloads the list but keeps the quantity chosen earlier, so the
        // total stays 57.00.
        assertEquals("合计：¥57.00", total.getText().toString());
        drugs.findViewById(R.id.tv_next).performClick();
        List<?> chosen = (List<?>) shadowOf(drugs).getResultIntent().getSerializableExtra("list");
        // The returned list carries the changed quantity of 2.0 for the drug.
        assertEquals(2.0, ((DrugListDto.DataBean) chosen.get(0)).getDrug_num(), 0.001);
    }

    @Test
    public void aPrescriptionIsSavedAsATemplateAndTheTemplateIsEditedAndUsed() throws Exception {
        login(DOCTOR);
        String id = prescribe("张伟");
        NewPrescriptionDetailsActivity detail = start(NewPrescriptionDetailsActivity.class, "iuid", id);
        waitFor(() -> text(detail).contains("苯磺酸氨氯地平片"));
        // The title's right button opens a menu dialog. Its copy entry opens the save-as-template
        // dialog.
        detail.findViewById(R.id.f_title_right).performClick();
        idle();
        dialog().findViewById(R.id.tv_prescription_copy).performClick();
        idle();
        Dialog copy = dialog();
        copy.findViewById(R.id.ll_template_type).performClick();
        // The template type list opens as a new dialog. The copy dialog is kept, so its fields can
        // still be filled after the pick.
        waitFor(() -> dialog() != copy);
        pick("常用处方");
        ((EditText) copy.findViewById(R.id.ed_template_heading)).setText("降压方");
        copy.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> !copy.isShowing());
        // The saved template is the first `drugsave` row, and the assertions below read this same
        // map.
        Map<String, Object> template = server.store().rows("drugsave").get(0);
        assertEquals("常用处方", template.get("the_class"));

        Activity edit = start(EditPrescriptionActivity2.class, "iuid", (String) template.get("id"), "west_flag", "1");
        waitFor(() -> "降压方".equals(((EditText) edit.findViewById(R.id.ed_prescription_name)).getText().toString()));
        ((EditText) edit.findViewById(R.id.ed_prescription_name)).setText("降压一号方");
        edit.findViewById(R.id.tv_submit).performClick();
        waitFor(edit::isFinishing);
        // The rename is checked on the map taken before the edit, so the save updates that row in
        // place.
        assertEquals("降压一号方", template.get("name"));

        SelectPrescriptionActivity templates = start(SelectPrescriptionActivity.class, "template_type", "1");
        waitFor(() -> text(templates).contains("降压一号方"));
        // The list shows the template's drug lines, so it waits for the line text as well as the
        // template name.
        waitFor(() -> text(templates).contains("每次1.0片"));
        clickRow(templates.findViewById(R.id.rv_drug), "每次1.0片");
        // Choosing a template line ends the picker with result code 4000 and one drug in the
        // returned list.
        assertEquals(4000, shadowOf(templates).getResultCode());
        assertEquals(1, shadowOf(templates).getResultIntent().getParcelableArrayListExtra("list").size());
    }

    @Test
    public void aLoneDecimalPointTypedIntoATemplateDrugIsSkipped() throws Exception {
        login(DOCTOR);
        EditPrescriptionActivity edit = start(EditPrescriptionActivity.class, "west_flag", "1");
        addDrug(edit, "苯磺酸氨氯地平片");
        View drug = row(edit.findViewById(android.R.id.content), R.id.rv_drug, 0);
        // A freshly added drug starts at 1.0 box.
        assertTrue(screenText(drug).contains("发药剂量：1.0盒"));
        ((EditText) drug.findViewById(R.id.et_item_drug_time)).setText(".");
        ((EditText) drug.findViewById(R.id.et_item_drug_total)).setText(".");
        ((EditText) drug.findViewById(R.id.et_item_drug_time)).setText("4");
        // The lone points are not taken as numbers. Typing 4 per time recomputes the total to
        // 56.0, which makes 2.0 boxes.
        assertEquals("56.0", ((EditText) drug.findViewById(R.id.et_item_drug_total)).getText().toString());
        assertTrue(screenText(drug).contains("发药剂量：2.0盒"));
    }

    @Test
    public void aDiagnosisIsSavedAndAnEmptyOneRefused() throws Exception {
        login(DOCTOR);
        Map<String, Object> ask = ask("张伟");
        PrescriptionActivity activity = start(PrescriptionActivity.class, "iuid", (String) ask.get("askid"));
        waitFor(() -> text(activity).contains("病情描述：血压偏高两周，头晕"));
        activity.findViewById(R.id.tv_submit).performClick();
        idle();
        // An empty diagnosis is refused with a toast before any request.
        assertEquals("请输入诊断信息", toast());
        ((EditText) activity.findViewById(R.id.et_diagnostic_message)).setText("原发性高血压2级");
        // The counter shows the typed length out of 200. The diagnosis typed here has 8
        // characters, hence 8/200.
        assertEquals("8/200", ((TextView) activity.findViewById(R.id.tv_diagnostic_message_num)).getText().toString());
        activity.findViewById(R.id.tv_submit).performClick();
        waitFor(activity::isFinishing);
        // The saved diagnosis lands in the consultation's store row that `ask()` returned.
        assertEquals("原发性高血压2级", ask.get("diagnosis"));
    }

    @Test
    public void theOlderEditorPrescribesAProjectFromThePicker() throws Exception {
        login(DOCTOR);
        Map<String, Object> ask = ask("刘芳");
        SelectPrescriptionDetailsActivity editor = start(SelectPrescriptionDetailsActivity.class, "iuid", (String) ask.get("askid"));
        waitFor(() -> text(editor).contains("过敏史：无"));
        editor.findViewById(R.id.rl_prescription_list).performClick();
        idle();
        // Picking 项目 switches the editor's add button to the project picker.
        pick("项目");
        editor.findViewById(R.id.tv_add_drug).performClick();
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        SelectProjectActivity projects = Robolectric.buildActivity(SelectProjectActivity.class, request.intent).setup().get();
        waitFor(() -> text(projects).contains("针灸治疗"));
        // The project is taken by clicking its name text.
        clickRow(projects.findViewById(R.id.rv_drug), "针灸治疗", true);
        shadowOf(editor).receiveResult(request.intent, shadowOf(projects).getResultCode(), shadowOf(projects).getResultIntent());
        waitFor(() -> text(editor).contains("针灸治疗"));
        editor.findViewById(R.id.tv_submit).performClick();
        waitFor(editor::isFinishing);
        Map<String, Object> p = prescriptions().get(0);
        assertEquals("20", p.get("otc_class"));
        // A project prescription is stored under the `otc_class` 20, with the project's 60.0 as
        // its money.
        assertEquals(60.0, (Double) p.get("drug_money"), 0.001);
    }

    @Test
    public void myPrescriptionsListByStateAndAnUnpaidOneIsDeleted() throws Exception {
        login(DOCTOR);
        prescribe("张伟");
        MyPrescriptionActivity list = start(MyPrescriptionActivity.class);
        waitFor(() -> text(list).contains("张伟"));
        // Only the unpaid prescription created above is listed, so the first 删除 found belongs to
        // it.
        TextView delete = findText(list.findViewById(android.R.id.content), "删除");
        assertNotNull(delete);
        delete.performClick();
        idle();
        dialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> prescriptions().isEmpty() && !text(list).contains("张伟"));
    }

    @Test
    public void onePrescriptionIsShownEditedAndAPaidOneCannotBeDeleted() throws Exception {
        login(DOCTOR);
        String id = prescribe("张伟");
        NewPrescriptionDetailsActivity detail = start(NewPrescriptionDetailsActivity.class, "iuid", id);
        waitFor(() -> text(detail).contains("苯磺酸氨氯地平片"));
        assertTrue(text(detail).contains("原发性高血压"));
        // The shown total is the box at 28.5 plus the service money of 20 that `prescribe` posts.
        assertEquals("¥48.5", ((TextView) detail.findViewById(R.id.tv_total)).getText().toString());

        detail.findViewById(R.id.f_title_right).performClick();
        idle();
        dialog().findViewById(R.id.tv_prescription_edit).performClick();
        SelectNewPrescriptionDetailsActivity edit = next(detail, SelectNewPrescriptionDetailsActivity.class);
        // Advances the main looper's clock by one second, so work the editor posts with a delay
        // has run before the wait.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The edit screen is filled from the saved prescription, including the registration fee of
        // 20.0.
        waitFor(() -> text(edit).contains("苯磺酸氨氯地平片") && "20.0".equals(((EditText) edit.findViewById(R.id.et_registration_fee)).getText().toString()));

        PrescriptionDetailsActivity order = start(PrescriptionDetailsActivity.class, "iuid", id);
        waitFor(() -> text(order).contains("处方号：" + id) && text(order).contains("过敏史：无"));

        // Paid meanwhile: the delete the screen still offers is refused, and the screen says so.
        prescriptions().get(0).put("state", "待发货");
        detail.findViewById(R.id.f_title_right).performClick();
        idle();
        dialog().findViewById(R.id.tv_prescription_delete).performClick();
        idle();
        dialog().findViewById(R.id.tv_confirm).performClick();
        // The refusal comes back as this toast, and the delete area is hidden.
        waitFor(() -> "只能删除待付款的处方".equals(toast()));
        assertEquals(View.GONE, detail.findViewById(R.id.ig_dele_layout).getVisibility());
        // The prescription is still stored after the refused delete.
        assertEquals(1, prescriptions().size());
    }
}
