/*
 * Drives the video catalogue, search, player and complaint screens under Robolectric against
 * ServerTest's server and its seeded videos, lives and rooms. Screens load over the network, so
 * every check waits on adapter counts, view holders, toasts or store rows. The helpers tab and row
 * find a tab's list and a laid-out row, and MeetingTest reuses them together with click. Player
 * and complaint actions are checked in the server store's tables after they run in the UI.
 */
package com.example.doctorclient.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.example.doctorclient.R;
import com.example.doctorclient.ServerTest;
import com.example.doctorclient.dkplayer.ComplainActivity;
import com.example.doctorclient.dkplayer.VideoPlayerActivity;
import com.example.doctorclient.ui.VideoWebActivity;
import com.example.doctorclient.ui.home.LiveVideoActivity;
import com.example.doctorclient.ui.home.LiveVideoSearchActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Short videos and the catalogue of videos, lives and meetings: tabs, search, the player with its
 * likes and comments, the web live page and complaints.
 */
public class VideoTest extends ServerTest {

    /**
     * Runs before each test, so any source the player opens reports a length of 10000 ms.
     */
    @Before
    public void tenSecondVideos() {
        // Robolectric's media player plays only sources it is told about: every video lasts 10 s here.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
    }

    /** A click after the main looper has run, so ButterKnife's once-per-frame guard lets it through. */
    static void click(View view) {
        // MeetingTest imports this click, so its clicks get the same idle-first order.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** The list of the catalogue tab of that position (0 all, 1 video, 2 live, 3 meeting). */
    static RecyclerView tab(FragmentActivity activity, int position) throws InterruptedException {
        // A one-element array lets the lambda store the list it finds. If several fragments match
        // the position, the last one seen wins. The wait lasts until that fragment has a view.
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f.getArguments() != null && f.getArguments().getInt("position") == position && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.recyclerView);
                }
            }
            return list[0] != null;
        });
        return list[0];
    }

    /**
     * Unlike TeamTestBase.row, this takes the list itself and does not move the main looper clock
     * inside its condition.
     */
    static View row(RecyclerView list, int position) throws InterruptedException {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void catalogueTabsListTheirKindAndATapPlaysAVideoOrOpensTheWebLive() throws Exception {
        // In the seeded catalogue, the all tab holds 4 items, the live tab 1 and the meeting tab
        // none. Row 1 is video v1003, which opens VideoPlayerActivity with that id as the extra.
        login("13800138000");
        LiveVideoActivity activity = Robolectric.buildActivity(LiveVideoActivity.class).setup().get();
        RecyclerView all = tab(activity, 0);
        RecyclerView lives = tab(activity, 2);
        waitFor(() -> all.getAdapter().getItemCount() == 4 && lives.getAdapter().getItemCount() == 1);
        assertTrue(screenText(row(lives, 0)).contains("甲状腺疾病科普直播"));
        assertEquals(0, tab(activity, 3).getAdapter().getItemCount());

        // newest first: the web live, then the videos
        assertTrue(screenText(row(all, 1)).contains("糖尿病患者如何控制血糖"));
        row(all, 1).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("v1003", player.getStringExtra("id"));

        // Row 0 is the web live w2001. It opens VideoWebActivity, whose WebView loads the server's
        // live page with the IUID and a token in the query.
        row(all, 0).performClick();
        VideoWebActivity live = open(activity, VideoWebActivity.class);
        assertTrue(screenText(live.getWindow().getDecorView()).contains("甲状腺疾病科普直播"));
        String url = shadowOf((WebView) live.findViewById(R.id.wv_web_web)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.baseUrl() + "Doc/live/live.html?IUID=w2001&token="));
    }

    @Test
    public void searchFiltersEveryTabAndANewSearchReplacesTheResults() throws Exception {
        // Runs without logging in. The first term matches one item, which appears under both the
        // all tab and the video tab, while the live tab stays empty.
        LiveVideoSearchActivity activity = Robolectric.buildActivity(LiveVideoSearchActivity.class).setup().get();
        RecyclerView all = tab(activity, 0);
        RecyclerView videos = tab(activity, 1);
        ((EditText) activity.findViewById(R.id.video_search_editor)).setText("糖尿病");
        activity.findViewById(R.id.video_search).performClick();
        waitFor(() -> all.getAdapter().getItemCount() == 1 && videos.getAdapter().getItemCount() == 1);
        assertTrue(screenText(row(all, 0)).contains("糖尿病患者如何控制血糖"));
        assertEquals(0, tab(activity, 2).getAdapter().getItemCount());

        ((EditText) activity.findViewById(R.id.video_search_editor)).setText("王建国");
        activity.findViewById(R.id.video_search).performClick();
        waitFor(() -> all.getAdapter().getItemCount() == 2);
        assertFalse(screenText(all).contains("糖尿病"));
        assertTrue(screenText(all).contains("冠心病的早期信号"));
    }

    @Test
    public void playerLikesAndCommentsAVideoAndRepliesToAComment() throws Exception {
        login("13800138000");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class).putExtra("id", "v1002");
        VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        // ViewPager2 keeps its pages in an inner RecyclerView at child 0. Three pages are loaded,
        // and page 0 is the requested video v1002.
        RecyclerView pages = (RecyclerView) ((ViewPager2) activity.findViewById(R.id.vp2)).getChildAt(0);
        waitFor(() -> pages.getAdapter().getItemCount() == 3);
        View page = row(pages, 0);
        assertTrue(screenText(page).contains("冠心病的早期信号"));

        // One like stores one video_zan row and sets the count label to 1.
        page.findViewById(R.id.btLikes).performClick();
        waitFor(() -> server.store().rows("video_zan").size() == 1);
        assertEquals("1", ((android.widget.TextView) page.findViewById(R.id.tvLikes)).getText().toString());
        // Bound again, as after scrolling away and back, the page still shows the like.
        pages.getAdapter().notifyItemChanged(0);
        waitFor(() -> !pages.hasPendingAdapterUpdates() && !pages.isLayoutRequested());
        page = row(pages, 0);
        assertEquals("1", ((android.widget.TextView) page.findViewById(R.id.tvLikes)).getText().toString());

        page.findViewById(R.id.tvComment).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog comments = ShadowDialog.getLatestDialog();
        ((EditText) comments.findViewById(R.id.et_context)).setText("讲得很清楚");
        // Sending with no reply target stores a top comment whose parent_commentid is -1. Tapping
        // reply on that row makes the next send a child of it, so the second row's
        // parent_commentid is the first row's id.
        comments.findViewById(R.id.tv_send).performClick();
        RecyclerView list = comments.findViewById(R.id.recyclerViewCommit);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(screenText(row(list, 0)).contains("讲得很清楚"));

        row(list, 0).findViewById(R.id.tv_comment_reply).performClick();
        ((EditText) comments.findViewById(R.id.et_context)).setText("谢谢");
        comments.findViewById(R.id.tv_send).performClick();
        waitFor(() -> server.store().rows("video_comment").size() == 2);
        Map<String, Object> top = server.store().rows("video_comment").get(0);
        Map<String, Object> reply = server.store().rows("video_comment").get(1);
        assertEquals("-1", top.get("parent_commentid"));
        assertEquals(top.get("id"), reply.get("parent_commentid"));
        // The wait passes only once the reply text appears in row 0 of the comment list.
        waitFor(() -> screenText(list.findViewHolderForAdapterPosition(0).itemView).contains("谢谢"));
    }

    @Test
    // A screen tall enough that the evidence list gets room under the form.
    @Config(qualifiers = "h800dp")
    public void aVideoIsReportedFromItsShareSheetWithUploadedEvidence() throws Exception {
        // The share sheet leads to complain and then to the steal class, which opens
        // ComplainActivity with 侵权盗图 as its class.
        login("13800138000");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class).putExtra("id", "v1001");
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        RecyclerView pages = (RecyclerView) ((ViewPager2) player.findViewById(R.id.vp2)).getChildAt(0);
        row(pages, 0).findViewById(R.id.tvReprinted).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_complain).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_complain_steal).performClick();
        ComplainActivity activity = open(player, ComplainActivity.class);
        assertTrue(screenText(activity.getWindow().getDecorView()).contains("侵权盗图"));
        // The add-picture tile, which the code names by its resource number, loads that image (the
        // tile's own placeholder is cleared as the load starts).
        ImageView tile = row(activity.getWindow().getDecorView(), R.id.rv_complain_images, 0)
                .findViewById(R.id.iv_item_interrogation_image);
        waitFor(() -> tile.getDrawable() instanceof BitmapDrawable);
        ((EditText) activity.findViewById(R.id.et_complain_text)).setText("封面图片是我的原创");
        // Submitting with text but no picture leaves the form open.
        activity.findViewById(R.id.tv_complain_submit).performClick();
        assertFalse(activity.isFinishing());

        // A six-byte file in the cache dir is handed over as the compressed path of one picked
        // item. The result is then delivered with request code 188 and RESULT_OK.
        File picture = new File(activity.getCacheDir(), "evidence.jpg");
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setCompressPath(picture.getPath());
        List<LocalMedia> picked = new ArrayList<>(Collections.singletonList(media));
        activity.onActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        RecyclerView images = activity.findViewById(R.id.rv_complain_images);
        // The image list grows from the add tile alone to two items once the picture is in.
        waitFor(() -> images.getAdapter().getItemCount() == 2);

        // Now the submit finishes the screen. The stored complaint has the class and video id, and
        // the file the server keeps at its first imgs path is 6 bytes long, as written above.
        activity.findViewById(R.id.tv_complain_submit).performClick();
        waitFor(activity::isFinishing);
        Map<String, Object> complaint = server.store().rows("video_complaint").get(0);
        assertEquals("侵权盗图", complaint.get("the_class"));
        assertEquals("v1001", complaint.get("videoid"));
        String path = (String) ((List<?>) complaint.get("imgs")).get(0);
        assertEquals(6, server.store().file(path).length);
    }
}
