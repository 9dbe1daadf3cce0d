/*
 * Drives the knowledge-base screens under Robolectric against the server that ServerTest holds,
 * and checks both what the screens show and the rows in the server's store. The tests reach each
 * screen step by step. openHome goes from MainActivity's home tab to KnowledgeBaseActivity,
 * openCommunity taps a community row to reach KnowledgeListActivity, and openPost taps the first
 * post to reach KnowledgeBaseDetailsActivity, so each helper expects the screen the previous one
 * returned. Every tap goes through click, which idles the main looper so that work posted by the
 * tap has run before the test reads views. The store starts with the two diary rows KD1 and KD2,
 * and most counts rest on that.
 */
package com.example.doctorclient.knowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.doctorclient.R;
import com.example.doctorclient.ServerTest;
import com.example.doctorclient.ui.MainActivity;
import com.example.doctorclient.ui.knowledgebase.KnowledgeBaseActivity;
import com.example.doctorclient.ui.knowledgebase.KnowledgeBaseDetailsActivity;
import com.example.doctorclient.ui.knowledgebase.KnowledgeCommentaryFragment;
import com.example.doctorclient.ui.knowledgebase.KnowledgeListActivity;
import com.example.doctorclient.ui.knowledgebase.KnowledgePersonHomeActivity;
import com.example.doctorclient.ui.knowledgebase.ReleaseKnowledgeActivity;
import com.example.doctorclient.server.Store;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The knowledge base from the home tab: index, communities, reading and reacting to a post, an
 * author's page and publishing, against the stand-in backend.
 */
public class KnowledgeTest extends ServerTest {

    /**
     * Performs the click, then idles the main looper so that whatever the click posted (a started
     * screen, an adapter update, a callback) has run before the test reads the views or taps
     * again.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Titles of the two seeded posts: KD1 is listed in community row 0 (心血管社区) and KD2 in row 1,
     * which is why the tests pass 0 with KD1 and 1 with KD2 to openCommunity and openPost.
     */
    private static final String KD1 = "高血压患者如何正确服用降压药";
    private static final String KD2 = "糖尿病患者的运动建议";

    /**
     * Starts from a freshly set-up MainActivity, selects the home tab, taps the knowledge-base
     * entry and returns the KnowledgeBaseActivity it started, but only once KD1 is on screen, so
     * callers can assume the recommended posts have loaded.
     */
    private KnowledgeBaseActivity openHome() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tv_main_home));
        // The knowledge entry is looked up only after the home tab was chosen, so the test waits
        // until it exists in the view tree before tapping it.
        waitFor(() -> main.findViewById(R.id.ll_knowledge_base) != null);
        click(main.findViewById(R.id.ll_knowledge_base));
        KnowledgeBaseActivity home = open(main, KnowledgeBaseActivity.class);
        waitFor(() -> text(home).contains(KD1));
        return home;
    }

    /**
     * Taps the community at position in the home's rv3_knowledgbase list and returns the
     * KnowledgeListActivity it started; it does not wait for that list to load, so callers wait
     * for a title themselves.
     */
    private KnowledgeListActivity openCommunity(KnowledgeBaseActivity home, int position) throws Exception {
        click(row(home.getWindow().getDecorView(), R.id.rv3_knowledgbase, position));
        return open(home, KnowledgeListActivity.class);
    }

    /**
     * Waits for title in the list and then taps row 0, so this opens the wanted post only when it
     * is the first row; it returns once tv_the_name has text, which means the post's details have
     * arrived.
     */
    private KnowledgeBaseDetailsActivity openPost(KnowledgeListActivity list, String title) throws Exception {
        waitFor(() -> text(list).contains(title));
        click(row(list.getWindow().getDecorView(), R.id.rv_knowledgelist, 0));
        KnowledgeBaseDetailsActivity detail = open(list, KnowledgeBaseDetailsActivity.class);
        waitFor(() -> shown(detail, R.id.tv_the_name).length() > 0);
        return detail;
    }

    /** The latest toast's text, also of one that shows its text in its own view (ToastUtils). */
    static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // The plain toast text is preferred; a toast built with its own view has no such text, so
        // its view's text is read instead, and with no toast at all the result is an empty string,
        // which the waitFor comparisons treat as not yet shown.
        if (ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return toast == null || toast.getView() == null ? "" : screenText(toast.getView()).trim();
    }

    /**
     * Reads the current text of the TextView with this id; an id that is absent or not a TextView
     * throws rather than returning an empty string.
     */
    private static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsButtonsCommunitiesAndRecommendedPosts() throws Exception {
        KnowledgeBaseActivity home = openHome();
        String shown = text(home);
        // The whole screen text is passed as the failure message, so a failed check shows what was
        // actually on screen.
        assertTrue(shown, shown.contains("疾病库") && shown.contains("专科社区") && shown.contains("心血管社区"));
        // Logged out there is no following tab, and the first tab (推荐) is the one shown.
        assertEquals("推荐\n最新\n心血管\n内分泌\n", screenText(home.findViewById(R.id.ts_knowledgbase_tab)));
        assertEquals(0, ((androidx.viewpager.widget.ViewPager) home.findViewById(R.id.vp_knowledgbase_page)).getCurrentItem());

        // Search is the web page; its form asks it again with the words.
        click(home.findViewById(R.id.knowledge_editor));
        // The search box only starts a web screen; the test reads the url extra from the next
        // started intent and never launches that screen.
        String url = shadowOf(home).getNextStartedActivity().getStringExtra("url");
        assertEquals(server.baseUrl() + "DOC/zhishiku/search.html?app=1", url);
        // Fetches the search page directly with OkHttp, appending q encoded as UTF-8: 运动 matches
        // KD2's title but not KD1's, so the page must contain only KD2.
        try (okhttp3.Response page = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(url + "&q=" + java.net.URLEncoder.encode("运动", "UTF-8")).build()).execute()) {
            String html = page.body().string();
            assertTrue(html, html.contains(KD2) && !html.contains(KD1));
        }
    }

    @Test
    public void loggingInAddsTheFollowingTabOnce() throws Exception {
        KnowledgeBaseActivity home = openHome();
        login("13800138000");
        // The home is told to refresh by posting the plain string RefreshData on the default
        // EventBus; the test then waits for 关注 to become the first tab.
        EventBus.getDefault().post("RefreshData");
        waitFor(() -> screenText(home.findViewById(R.id.ts_knowledgbase_tab)).startsWith("关注"));
        // 关注 appears exactly once, at the front, and the pager moves to item 1, so 推荐 stays the
        // page shown although its index has shifted from 0 to 1.
        assertEquals("关注\n推荐\n最新\n心血管\n内分泌\n", screenText(home.findViewById(R.id.ts_knowledgbase_tab)));
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) home.findViewById(R.id.vp_knowledgbase_page)).getCurrentItem());
    }

    @Test
    public void aCommunityListsOnlyItsPosts() throws Exception {
        KnowledgeListActivity list = openCommunity(openHome(), 0);
        waitFor(() -> text(list).contains(KD1));
        assertTrue(text(list).contains("心血管社区"));
        // Exactly one row, because KD2 belongs to the other community and must not be listed here.
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.rv_knowledgelist)).getAdapter().getItemCount());
    }

    @Test
    public void aCommunityLeftAndReturnedToLoadsItsNextPageOnce() throws Exception {
        // 21 posts in the community: a full first page of 20 and one on the second.
        List<Map<String, Object>> diaries = server.store().table("diary");
        // Copies KD1's row 20 times, each with a fresh IUID, into the list returned by
        // table("diary"): 1 + 20 = 21 posts in the community, so a page of 20 leaves exactly 1 for
        // the second page.
        Map<String, Object> kd1 = server.store().rows("diary").stream().filter(d -> KD1.equals(d.get("title"))).findFirst().get();
        for (int i = 0; i < 20; i++) {
            Map<String, Object> copy = new HashMap<>(kd1);
            copy.put("IUID", server.store().newId());
            diaries.add(copy);
        }
        KnowledgeBaseActivity home = openHome();
        click(row(home.getWindow().getDecorView(), R.id.rv3_knowledgbase, 0));
        // The community screen is built from the started intent by hand rather than with open, so
        // the test keeps its ActivityController and can pause and resume it later.
        ActivityController<KnowledgeListActivity> community = Robolectric.buildActivity(KnowledgeListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        RecyclerView list = community.get().findViewById(R.id.rv_knowledgelist);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        // Scrolling far past the end asks for page 2, so the count goes from 20 to 21.
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 21);

        // Pausing and resuming, then scrolling up and back to the end, must not fetch page 2
        // again: the count has to stay 21, not grow to 22.
        community.pause().resume();
        list.scrollBy(0, -200);
        list.scrollBy(0, 100000);
        // Waits for outstanding replies and idles the looper, so that a second load, had one been
        // sent, would have reached the adapter before the count is checked.
        waitForReplies();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(21, list.getAdapter().getItemCount());
    }

    @Test
    public void aReaderLikesCollectsCommentsRepliesAndFollowsTheAuthor() throws Exception {
        // Both phones are logged in, 13800138000 last; that account is not KD2's author (unlike
        // KD1, see aDoctorCannotFollowHimself), so following the author is allowed.
        login("13900139000");
        login("13800138000");
        KnowledgeBaseDetailsActivity post = openPost(openCommunity(openHome(), 1), KD2);
        assertTrue(text(post).contains("李秀英"));

        // Like, collect and follow each wait for their own result: the counts go from 0 to 1, and
        // the follow label turns to 已关注.
        click(post.findViewById(R.id.ll_good));
        waitFor(() -> shown(post, R.id.tv_good_num).equals("1"));
        click(post.findViewById(R.id.ll_collection));
        waitFor(() -> shown(post, R.id.tv_fav_num).equals("1"));
        click(post.findViewById(R.id.tv_the_attention));
        waitFor(() -> shown(post, R.id.tv_the_attention).equals("已关注"));

        // Tapping the comment prompt brings up et_context; send posts the comment, which then
        // shows in the list while the counter reads 评论(1).
        click(post.findViewById(R.id.tv_edit_comment));
        ((EditText) post.findViewById(R.id.et_context)).setText("运动前要不要加餐？");
        click(post.findViewById(R.id.tv_send));
        waitFor(() -> screenText(post.findViewById(R.id.rv_knowledge_comments)).contains("运动前要不要加餐？"));
        assertEquals("评论(1)", shown(post, R.id.tv_comment_num));
        // Tapping reply on the first comment row makes the next send a reply, so the store's
        // second diary_comment row must carry the first row's IUID as its parent_commentid.
        click(row(post.getWindow().getDecorView(), R.id.rv_knowledge_comments, 0).findViewById(R.id.tv_comment_reply));
        ((EditText) post.findViewById(R.id.et_context)).setText("血糖低于5.6时先加餐");
        click(post.findViewById(R.id.tv_send));
        waitFor(() -> screenText(post.findViewById(R.id.rv_knowledge_comments)).contains("血糖低于5.6时先加餐"));
        Map<String, Object> reply = server.store().rows("diary_comment").get(1);
        assertEquals(server.store().rows("diary_comment").get(0).get("IUID"), reply.get("parent_commentid"));

        // Undoing the like and the collection counts down again, on the post's own bottom bar (the
        // comment rows above it reuse ll_good and tv_good_num).
        View bar = (View) post.findViewById(R.id.tv_edit_comment).getParent();
        // Each second tap undoes the first, so the post's like and collection counts go from 1
        // back to 0.
        click(bar.findViewById(R.id.ll_good));
        waitFor(() -> ((TextView) bar.findViewById(R.id.tv_good_num)).getText().toString().equals("0"));
        click(bar.findViewById(R.id.ll_collection));
        waitFor(() -> ((TextView) bar.findViewById(R.id.tv_fav_num)).getText().toString().equals("0"));
    }

    @Test
    public void theFollowingTabListsOnlyFollowedAuthors() throws Exception {
        login("13900139000");
        login("13800138000");
        KnowledgeBaseDetailsActivity post = openPost(openCommunity(openHome(), 1), KD2);
        click(post.findViewById(R.id.tv_the_attention));
        waitFor(() -> shown(post, R.id.tv_the_attention).equals("已关注"));

        // A fresh KnowledgeBaseActivity is set up after the follow, so its tabs are built with 关注
        // in front, which the test waits for before choosing page 0.
        KnowledgeBaseActivity home = Robolectric.buildActivity(KnowledgeBaseActivity.class).setup().get();
        waitFor(() -> screenText(home.findViewById(R.id.ts_knowledgbase_tab)).startsWith("关注"));
        ((androidx.viewpager.widget.ViewPager) home.findViewById(R.id.vp_knowledgbase_page)).setCurrentItem(0, false);
        // tab() returns null until the fragment exists, hence the null check inside the wait; the
        // 关注 page must then hold exactly one row, KD2.
        waitFor(() -> tab(home, "关注") != null && screenText(tab(home, "关注")).contains(KD2));
        assertEquals(1, ((RecyclerView) tab(home, "关注").findViewById(R.id.rv_knowledge_list)).getAdapter().getItemCount());
        // 推荐 still lists both seeded posts, so following narrows only the 关注 tab.
        waitFor(() -> ((RecyclerView) tab(home, "推荐").findViewById(R.id.rv_knowledge_list)).getAdapter().getItemCount() == 2);
    }

    /** The page of the knowledge home's tab. */
    private static View tab(KnowledgeBaseActivity home, String name) {
        // Matches fragments on their tabType argument and skips those without arguments; null
        // comes back when no page carries that name, for example before the pager has created it.
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && name.equals(f.getArguments().getString("tabType"))) {
                return f.getView();
            }
        }
        return null;
    }

    @Test
    public void theAuthorsPageListsPostsAndCommentsAndFollows() throws Exception {
        login("13900139000");
        login("13800138000");
        KnowledgeBaseDetailsActivity post = openPost(openCommunity(openHome(), 1), KD2);
        // Comments on KD2 as 13800138000, so that account's own page has a comment to list later.
        click(post.findViewById(R.id.tv_edit_comment));
        ((EditText) post.findViewById(R.id.et_context)).setText("收藏了");
        click(post.findViewById(R.id.tv_send));
        waitFor(() -> screenText(post.findViewById(R.id.rv_knowledge_comments)).contains("收藏了"));

        // The author's page: their posts, and following them from there.
        click(post.findViewById(R.id.iv_knowledge_details));
        KnowledgePersonHomeActivity author = open(post, KnowledgePersonHomeActivity.class);
        waitFor(() -> text(author).contains(KD2));
        click(author.findViewById(R.id.tv_the_attention));
        waitFor(() -> shown(author, R.id.tv_the_attention).equals("已关注"));

        // The commenter's own page lists the comment; it opens the post under the post's title.
        click(row(post.getWindow().getDecorView(), R.id.rv_knowledge_comments, 0).findViewById(R.id.riv_comment_icon));
        // Item 1 of this page's pager is the one that lists comments; setCurrentItem with false
        // switches to it without a scroll animation.
        KnowledgePersonHomeActivity me = open(post, KnowledgePersonHomeActivity.class);
        ((androidx.viewpager.widget.ViewPager) me.findViewById(R.id.vp_knowledgbase_page)).setCurrentItem(1, false);
        waitFor(() -> text(me).contains("收藏了"));
        // Finds the view of the KnowledgeCommentaryFragment among the page's fragments; if there
        // are several, the last one in the manager's list is used.
        View comments = null;
        for (androidx.fragment.app.Fragment f : me.getSupportFragmentManager().getFragments()) {
            if (f instanceof KnowledgeCommentaryFragment) {
                comments = f.getView();
            }
        }
        View comment = row(comments, R.id.rv_knowledge_list, 0);
        click(comment);
        // Only the intent of the started details screen is checked: its title extra must be the
        // post's title, KD2, and not the comment text.
        Intent detail = shadowOf(me).getNextStartedActivity();
        assertEquals(KD2, detail.getStringExtra("title"));
    }

    @Test
    public void aPublishedPostWithAPictureShowsInItsCommunity() throws Exception {
        login("13800138000");
        KnowledgeListActivity list = openCommunity(openHome(), 0);
        waitFor(() -> text(list).contains(KD1));
        click(list.findViewById(R.id.f_title_right));
        ReleaseKnowledgeActivity release = open(list, ReleaseKnowledgeActivity.class);
        // Opened from the cardiovascular community, the release screen arrives with its class
        // already set to 心血管.
        assertEquals("心血管", shown(release, R.id.tv_knowledge_class));

        // A picture comes back from the picker, is compressed (into the external cache) and uploaded.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // The test image is a 40x30 ARGB_8888 bitmap, written as PNG into the app cache dir;
        // external storage was marked mounted first because compression writes into the external
        // cache.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "bp.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // Describes the picked file the way the picker hands it back: the same path as both path
        // and real path, and the same 40x30 size.
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setRealPath(picture.getPath());
        media.setWidth(40);
        media.setHeight(30);
        RecyclerView images = release.findViewById(R.id.rv_knowledge_images);
        // Row 0 of the image grid starts the picker for a result; the test answers that request
        // with RESULT_OK and a one-item list built by PictureSelector.putIntentResult.
        click(row(release.getWindow().getDecorView(), R.id.rv_knowledge_images, 0).findViewById(R.id.iv_item_interrogation_image));
        Intent picker = shadowOf(release).getNextStartedActivityForResult().intent;
        shadowOf(release).receiveResult(picker, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // The grid grows from 1 row to 2 once the picked picture is added.
        waitFor(() -> images.getAdapter().getItemCount() == 2);

        ((EditText) release.findViewById(R.id.et_knowledge_title)).setText("家庭自测血压的要点");
        ((EditText) release.findViewById(R.id.et_knowledge_note)).setText("测量前休息五分钟，袖带与心脏同高。");
        click(release.findViewById(R.id.tv_release_knowledge));
        // The release screen finishes once the post is saved, and the community list behind it
        // then shows the new title.
        waitFor(release::isFinishing);
        waitFor(() -> text(list).contains("家庭自测血压的要点"));
        // The newest diary row is the post just published: it carries the class 心血管 and exactly
        // one image id, whose stored file is not empty.
        Map<String, Object> row = newestPost();
        assertEquals("心血管", row.get("big_class"));
        assertEquals(1, ((List<?>) row.get("imgs")).size());
        assertTrue(server.store().file((String) ((List<?>) row.get("imgs")).get(0)).length > 0);
    }

    /**
     * Returns the last row of the diary table, so it relies on new posts being appended at the
     * end; an empty table would throw IndexOutOfBoundsException.
     */
    private Map<String, Object> newestPost() {
        List<Map<String, Object>> rows = server.store().rows("diary");
        return rows.get(rows.size() - 1);
    }

    @Test
    public void aPrivatePostIsSeenOnlyOnItsAuthorsPage() throws Exception {
        login("13800138000");
        KnowledgeListActivity list = openCommunity(openHome(), 0);
        waitFor(() -> text(list).contains(KD1));
        click(list.findViewById(R.id.f_title_right));
        ReleaseKnowledgeActivity release = open(list, ReleaseKnowledgeActivity.class);
        ((EditText) release.findViewById(R.id.et_knowledge_title)).setText("我的随访笔记");
        ((EditText) release.findViewById(R.id.et_knowledge_note)).setText("仅自己查看");
        ((CheckBox) release.findViewById(R.id.cb_knowledge_private)).setChecked(true);
        click(release.findViewById(R.id.tv_release_knowledge));
        waitFor(release::isFinishing);
        // 3 rows are the 2 seeded posts plus this private one, so the post is stored even though
        // the community does not list it.
        assertEquals(3, server.store().rows("diary").size());
        // A fresh home and community load must still show KD1 and must not show the private title.
        KnowledgeListActivity again = openCommunity(openHome(), 0);
        waitFor(() -> text(again).contains(KD1));
        assertFalse(text(again).contains("我的随访笔记"));

        // The author's own page is opened by hand with the new row's userid, read as text through
        // Store.text, and it is the one place where the private post appears.
        Intent mine = new Intent(RuntimeEnvironment.getApplication(), KnowledgePersonHomeActivity.class)
                .putExtra("userId", Store.text(newestPost().get("userid"))).putExtra("userName", "王建国");
        KnowledgePersonHomeActivity page = Robolectric.buildActivity(KnowledgePersonHomeActivity.class, mine).setup().get();
        waitFor(() -> text(page).contains("我的随访笔记"));
    }

    @Test
    public void publishingFromTheHomeNeedsAClassAndShowsTheNewPost() throws Exception {
        login("13800138000");
        KnowledgeBaseActivity home = openHome();
        // Starting from the home's release button gives no preselected class, unlike starting from
        // a community.
        click(home.findViewById(R.id.tv_release));
        ReleaseKnowledgeActivity release = open(home, ReleaseKnowledgeActivity.class);
        ((EditText) release.findViewById(R.id.et_knowledge_title)).setText("标题");
        ((EditText) release.findViewById(R.id.et_knowledge_note)).setText("内容");
        click(release.findViewById(R.id.tv_release_knowledge));
        // Without a class the screen refuses with the toast 请选择分类 and stays open, and the store
        // still holds just its 2 rows.
        waitFor(() -> "请选择分类".equals(toast()));
        assertFalse(release.isFinishing());
        assertEquals(2, server.store().rows("diary").size());

        // With a class it is published, and the home's 最新 shows it on return.
        waitForReplies();
        // A tap before the classes have loaded asks for them again, as the screen does.
        waitFor(() -> release.findViewById(R.id.tv_knowledge_class).performClick() && ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // With the first class from the dialog chosen, release goes through and the screen
        // finishes; the home's 最新 page, found with tab(), then shows 标题.
        click(release.findViewById(R.id.tv_release_knowledge));
        waitFor(release::isFinishing);
        waitFor(() -> screenText(tab(home, "最新")).contains("标题"));
    }

    @Test
    public void aDoctorCannotFollowHimself() throws Exception {
        login("13800138000");
        // KD1 is by 13800138000 itself, so tapping follow on its page must be refused.
        KnowledgeBaseDetailsActivity post = openPost(openCommunity(openHome(), 0), KD1);
        click(post.findViewById(R.id.tv_the_attention));
        // The refusal comes only as the toast 不能关注自己, and the button keeps the label 关注.
        waitFor(() -> "不能关注自己".equals(toast()));
        assertEquals("关注", shown(post, R.id.tv_the_attention));
    }
}
