/*
 * Exercises the invitation screens under Robolectric against the test server: the posters, the
 * code and link page, the list of those invited and the earnings page. Invitations are accepted by
 * calling the link's path on the server with a phone number. The screens then read back the users
 * and paid prescriptions created during setup. The last test points WebUrlUtil.BASE_URL at an
 * unreachable port to make one page load fail. It restores the server's base URL before expecting
 * the retry to succeed.
 */
package com.example.doctorclient.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.doctorclient.R;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.mine.InvitationActivity;
import com.example.doctorclient.ui.mine.InvitationDataActivity;
import com.example.doctorclient.ui.mine.InvitationsActivity;
import com.example.doctorclient.ui.mine.InvitedtionActivity;
import com.example.doctorclient.ui.mine.income.IncomePrescriptionDetailsActivity;
import com.example.doctorclient.ui.mine.income.IncomePrescriptionItemDetailsActivity;
import com.example.doctorclient.util.RoundImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.Date;

/** On a phone of common size, which the invitation screens' headers need. */
@Config(qualifiers = "w411dp-h891dp")
public class InvitationTest extends TeamTestBase {

    private static Intent intent(Class<?> screen) {
        // An explicit intent for the screen, so extras can be added before the activity is built.
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** The invited opens the poster's link and leaves the phone. */
    private void accept(String link, String phone) throws Exception {
        // Stripping the base URL leaves a relative path that already has a query string, so
        // "&phone=" appends cleanly; for example "<base>H5/invite.html?code=X&user_flag=1" becomes
        // "H5/invite.html?code=X&user_flag=1&phone=P". It is sent with no doctor, and any code
        // other than 1 fails the test.
        assertEquals(1, call(null, link.substring(server.baseUrl().length()) + "&phone=" + phone, null).getIntValue("code"));
    }

    private String link(Doctor inviter, int userFlag) throws Exception {
        // The qr field under data.doctor is the invitation link itself; the tests pass 1 to invite
        // doctors, while a 0 link yields an invitee that the invited-doctor list leaves out.
        return call(inviter, "api/q1/doctor/invitation_code?user_flag=" + userFlag, null).getJSONObject("data").getJSONObject("doctor").getString("qr");
    }

    @Test
    public void postersOfTheDoctorAreSavedAndShared() throws Exception {
        login(DOCTOR, true);
        InvitationsActivity activity = Robolectric.buildActivity(InvitationsActivity.class, intent(InvitationsActivity.class)).setup().get();
        ViewPager pager = activity.findViewById(R.id.invitation_viewpage);
        // The posters load asynchronously, so the adapter is null until the server answers.
        waitFor(() -> pager.getAdapter() != null);
        // Two posters for patients, each with a QR code of the invitation link.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_invitations_dowladshare).getVisibility());
        idle();
        RoundImageView qr = null;
        ViewGroup page = (ViewGroup) pager.getChildAt(0).findViewById(R.id.rl_invitation_item);
        // Picks the RoundImageView holding a bitmap, which is the generated QR code; if several
        // match, the last one wins.
        for (int i = 0; i < page.getChildCount(); i++) {
            if (page.getChildAt(i) instanceof RoundImageView && ((ImageView) page.getChildAt(i)).getDrawable() instanceof BitmapDrawable) {
                qr = (RoundImageView) page.getChildAt(i);
            }
        }
        assertNotNull("no QR code on the poster", qr);
        assertEquals("王建国", ((TextView) find(page, TextView.class)).getText().toString());

        // Storage permissions and a mounted state are set before the download click so the save
        // can succeed and show its success toast.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(activity.findViewById(R.id.tv_invitation_download));
        assertEquals("保存成功", toast());
        click(activity.findViewById(R.id.tv_invitation_share));
        // No chat client is installed in the test environment, so sharing ends with the
        // not-installed message.
        assertEquals("您还未安装微信客户端！", toast());
    }

    @Test
    public void codeLinkAndWhoCameThroughIt() throws Exception {
        Doctor me = login(DOCTOR, true);
        login(OTHER_DOCTOR, false);
        InvitationActivity activity = Robolectric.buildActivity(InvitationActivity.class,
                intent(InvitationActivity.class).putExtra("doctor_flag", 1)).setup().get();
        TextView code = activity.findViewById(R.id.tv_invite_code);
        TextView url = activity.findViewById(R.id.tv_invite_url);
        waitFor(() -> url.getText().length() > 0);
        // The link is the server base, then the invite page with the displayed code, then
        // user_flag=1, matching the doctor_flag extra.
        assertEquals(server.baseUrl() + "H5/invite.html?code=" + code.getText() + "&user_flag=1", url.getText().toString());
        assertTrue(((ImageView) activity.findViewById(R.id.iv_qrcode)).getDrawable() instanceof BitmapDrawable);
        click(activity.findViewById(R.id.tv_copy_invite_url));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts exactly the shown link in the clipboard's primary clip.
        assertEquals(url.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        accept(url.getText().toString(), OTHER_DOCTOR);
        // A phone is invited once, and nobody invites themselves.
        assertEquals(-1, call(null, url.getText().toString().substring(server.baseUrl().length()) + "&phone=" + OTHER_DOCTOR, null).getIntValue("code"));
        assertEquals(-1, call(null, url.getText().toString().substring(server.baseUrl().length()) + "&phone=" + DOCTOR, null).getIntValue("code"));
        // This phone comes through the other kind of link, so it must not show in the doctor list
        // opened next.
        accept(link(me, 0), "13700137000");

        click(activity.findViewById(R.id.tv_invited_user));
        Intent invited = started(activity, InvitedtionActivity.class);
        InvitedtionActivity list = Robolectric.buildActivity(InvitedtionActivity.class, invited).setup().get();
        waitFor(() -> text(list).contains("李秀英"));
        assertTrue(text(list).contains("已认证"));
        assertTrue(text(list).contains("已邀请医生"));
        // The patient invited by the other link is listed among the patients only.
        assertTrue(!text(list).contains("137****7000"));
    }

    @Test
    public void invitedDoctorsAndTheirPrescriptionsEarn() throws Exception {
        Doctor me = login(DOCTOR, true);
        Doctor other = login(OTHER_DOCTOR, false);
        // The other doctor becomes my invitee before prescribing, so that doctor's paid
        // prescription counts toward my earnings.
        accept(link(me, 1), OTHER_DOCTOR);
        String order = paidPrescription(other, 1, 200, 15, new Date());
        paidPrescription(me, 1, 100, 30, new Date());

        InvitationDataActivity activity = Robolectric.buildActivity(InvitationDataActivity.class,
                intent(InvitationDataActivity.class).putExtra("isTag", true)).setup().get();
        // Both counters are awaited together because they fill in from separate replies.
        waitFor(() -> "1人".contentEquals(((TextView) activity.findViewById(R.id.tv_count)).getText())
                && "1".contentEquals(((TextView) activity.findViewById(R.id.tv_invitationdata_count)).getText()));
        // Ten percent of the invited doctor's drug money; my own prescription earns no commission.
        assertEquals("¥ 20.0", ((TextView) activity.findViewById(R.id.tv_invitation_money)).getText().toString());
        assertEquals("20", ((TextView) activity.findViewById(R.id.tv_integral)).getText().toString());
        idle();
        // Clicking the invited doctor's row opens income details with that doctor's id as
        // "userid".
        row(activity.findViewById(R.id.rl_invitation_doctor), 0).performClick();
        assertEquals(other.iuid, started(activity, IncomePrescriptionDetailsActivity.class).getStringExtra("userid"));

        click(activity.findViewById(R.id.tv_invitation_prescription));
        View prescription = row(activity.findViewById(R.id.rl_invitation_prescription), 0);
        // The prescriptions tab shows the invited doctor's name, two spaces, then the prescription
        // kind.
        assertTrue(screenText(prescription).contains("李秀英  西药"));
        prescription.findViewById(R.id.tv_details).performClick();
        assertEquals(order, started(activity, IncomePrescriptionItemDetailsActivity.class).getStringExtra("order_id"));
    }

    @Test
    public void moreInvitedDoctorsLoadAfterALoadThatFailed() throws Exception {
        Doctor me = login(DOCTOR, true);
        String link = link(me, 1);
        for (int i = 0; i < 12; i++) {
            // %02d gives twelve distinct phones, 13700137000 to 13700137011, two more than the
            // first page of ten shows.
            accept(link, String.format("137001370%02d", i));
        }
        InvitationDataActivity activity = Robolectric.buildActivity(InvitationDataActivity.class,
                intent(InvitationDataActivity.class).putExtra("isTag", true)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rl_invitation_doctor);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        idle();

        // The next page is asked for while the network is down, then again once it is back.
        WebUrlUtil.BASE_URL = "http://127.0.0.1:1/";
        list.scrollBy(0, 100000);
        waitFor(() -> toast().equals("网络请求异常"));
        WebUrlUtil.BASE_URL = server.baseUrl();
        // Scrolling back up and then to the end again makes the list reach its bottom a second
        // time, which requests the page again.
        list.scrollBy(0, -200);
        list.scrollBy(0, 100000);
        // Twelve items means the failed page was fetched once more and appended once, not
        // duplicated.
        waitFor(() -> list.getAdapter().getItemCount() == 12);
    }
}
