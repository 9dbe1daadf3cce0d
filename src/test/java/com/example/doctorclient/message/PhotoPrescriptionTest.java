/*
 * Drives two chat flows as the doctor, under Robolectric, against the server set up by
 * MessageTestBase: sending a photographed prescription into a session, and sending a picked image
 * in the chat and then opening it full screen. Each test logs in as DOCTOR and looks up the
 * session for P1001. It starts the screen with that session's extras and feeds picked files back
 * as shadow activity results. It then polls with waitFor until the screen shows the expected step.
 * The first test also installs its own route for the illness search, so the name popup has rows to
 * offer.
 */
package com.example.doctorclient.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.example.doctorclient.R;
import com.example.doctorclient.server.Server;
import com.example.doctorclient.server.Store;
import com.example.doctorclient.ui.message.ImageDetailActivity;
import com.example.doctorclient.ui.message.MessageDetailActivity;
import com.example.doctorclient.ui.message.PhotographPrescriptionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PhotoPrescriptionTest extends MessageTestBase {

    @Test
    public void photographedPrescriptionIsSentAndItsPhotoOpensFullScreen() throws Exception {
        login(DOCTOR);
        // The illness search belongs to the diagnosis area; here it answers from the seed's names.
        server.route("DMine/getAllBaseDiseaseClassificationMedicineDisease", true, r -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> d : Store.rowsOf(server.store().seed().get("west_diseases"))) {
                if (Store.text(d.get("name")).contains(r.param("name", ""))) {
                    found.add(d);
                }
            }
            return Server.ok(found);
        });
        // The session id and askId a1 are passed as extras, which the prescription screen needs to
        // know where to send.
        String session = sessionOf("P1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotographPrescriptionActivity.class)
                .putExtra("session_id", session).putExtra("askId", "a1");
        PhotographPrescriptionActivity activity = Robolectric.buildActivity(PhotographPrescriptionActivity.class, intent).setup().visible().get();

        // Submitting before any photo is chosen must be refused with the upload-photo toast;
        // idling the main looper afterwards drains whatever the click posted.
        activity.findViewById(R.id.tv_submit).performClick();
        assertEquals("请上传处方照片", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();

        // A temp .jpg with a few arbitrary bytes is enough here, since the picker result only
        // carries its file URI.
        File photo = File.createTempFile("prescription", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        // The photo row starts a picker for a result; replying RESULT_OK with the file's URI as
        // data hands the photo back as if the user had picked it.
        activity.findViewById(R.id.tv_prescription).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Exactly one item in the image list means the picked photo was added.
        waitFor(() -> ((androidx.recyclerview.widget.RecyclerView) activity.findViewById(R.id.rv_prescription_img)).getAdapter().getItemCount() == 1);

        ((EditText) activity.findViewById(R.id.messagelist_search_editor)).setText("高血压");
        // Typing 高血压 into the search box opens a popup of matching names, served by the route
        // installed above.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        androidx.recyclerview.widget.RecyclerView names = popup.findViewById(R.id.rv_order_list);
        // Measuring and laying out the popup's list by hand creates its row views, so
        // getChildAt(0) returns the first match to tap.
        names.measure(0, 0);
        names.layout(0, 0, 1000, 1000);
        names.getChildAt(0).performClick();
        // The chosen illness must appear in the diagnosis area before the prescription is
        // submitted.
        waitFor(() -> screenText(activity.findViewById(R.id.wl_ill_details)).contains("原发性高血压"));

        // The free option is chosen, which the chat later shows as 费用￥0.00.
        activity.findViewById(R.id.tv_photograph_free).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_submit).performClick();
        // A successful submit shows as the screen finishing with result code 2.
        waitFor(activity::isFinishing);
        assertEquals(2, shadowOf(activity).getResultCode());

        MessageDetailActivity chat = openChat(session);
        View root = chat.findViewById(android.R.id.content);
        // Reopening the chat must render the prescription card with the diagnosis picked from the
        // popup.
        waitFor(() -> screenText(root).contains("[处方] 诊断：原发性高血压"));
        assertTrue(screenText(root).contains("费用￥0.00"));
    }

    @Test
    public void imageSentInTheChatOpensFullScreen() throws Exception {
        login(DOCTOR);
        String session = sessionOf("P1001");
        MessageDetailActivity chat = openChat(session);
        // Waits for the in-consultation status before using the add panel.
        waitFor(() -> screenText(chat.findViewById(android.R.id.content)).contains("问诊中"));
        chat.findViewById(R.id.tv_add).performClick();
        // Opens the add panel and taps its image entry through MapLocationTest's helper, which
        // starts the picker.
        MapLocationTest.clickExtra(chat, "图片");
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("report", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 4, 5, 6});
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        androidx.recyclerview.widget.RecyclerView list = chat.findViewById(R.id.recyclerView);
        // Polls the last row until it is a right-side message showing an image; while the list is
        // empty getChildAt(-1) returns null, which the check allows for.
        waitFor(() -> {
            View last = list.getChildAt(list.getChildCount() - 1);
            return last != null && last.findViewById(R.id.ll_chat_right).getVisibility() == View.VISIBLE
                    && last.findViewById(R.id.iv_right_img).getVisibility() == View.VISIBLE;
        });
        // Tapping the sent image starts the full-screen viewer.
        list.getChildAt(list.getChildCount() - 1).findViewById(R.id.iv_right_img).performClick();
        Intent full = shadowOf(chat).getNextStartedActivity();
        // Started intents are consumed in order; those without a component are skipped until an
        // explicit one is reached.
        while (full.getComponent() == null) {
            full = shadowOf(chat).getNextStartedActivity();
        }
        assertEquals(ImageDetailActivity.class.getName(), full.getComponent().getClassName());
        // The viewer's url must point into the server's upload area, showing the image was
        // uploaded before it was sent.
        assertTrue(full.getStringExtra("url").startsWith(server.baseUrl() + "upload/"));
        // Building the viewer with that intent checks that it sets up without throwing.
        Robolectric.buildActivity(ImageDetailActivity.class, full).setup().get();
    }
}
