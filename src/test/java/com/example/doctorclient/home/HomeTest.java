/*
 * Drives the home tab's screens under Robolectric against the test server and checks the screens
 * they start, the extras they pass and the rows the server stores. Expected values are mostly
 * derived from the server's store rather than written out: news is filtered and sorted here the
 * way the screens should show it, and pending counts are tallied from the ask and chat rows.
 * Started activities are read through lastStarted, which drains Robolectric's record, so each
 * check sees only what its own click started. The WebActivity tests fetch the page's JavaScript
 * bridge object, registered under the name android, and call it directly.
 */
package com.example.doctorclient.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.doctorclient.R;
import com.example.doctorclient.ServerTest;
import com.example.doctorclient.server.Store;
import com.example.doctorclient.ui.MainActivity;
import com.example.doctorclient.ui.WebActivity;
import com.example.doctorclient.ui.home.NewsActivity;
import com.example.doctorclient.ui.home.NewsFragment;
import com.example.doctorclient.ui.login.LoginActivity;
import com.example.doctorclient.ui.pay.PaySuccessActivity;
import com.example.doctorclient.ui.physicianvisits.PhysicianvisitsFragment;
import com.example.doctorclient.ui.searchbytype.SearchByTypeActivity;
import com.example.doctorclient.util.data.MySp;
import com.example.doctorclient.util.webUtil.AndroidtoJs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The home tab and what it reaches: dashboard and tiles, news by category, the in-app web page
 * with its JS bridge, the pay route and global search, against the stand-in backend.
 */
public class HomeTest extends ServerTest {

    private static final String DOCTOR = "13800138000";
    private final Context context = RuntimeEnvironment.getApplication();

    /** The activity started last, or null; forgets all started ones. */
    private static Intent lastStarted() {
        // The first intent taken is the one returned. The loop body is empty because each call
        // consumes one of the remaining intents, so later checks cannot see them.
        Intent last = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // older ones
        }
        return last;
    }

    private static String started(Intent intent) {
        // Gives the started screen's class name, or null when nothing was started, so both
        // assertNull and class-name equality work on the result.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static void settle(long millis) {
        // Advances the main looper's clock by the given span and runs the tasks that come due
        // within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String toast() {
        // Text set as the toast's message is read first. A toast built from its own view has no
        // such text, so that view's text is read instead. An empty string means there is no toast.
        Toast toast = ShadowToast.getLatestToast();
        if (ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return toast == null || toast.getView() == null ? "" : screenText(toast.getView()).trim();
    }

    /** News of the table, newest first, of one class ("" for all). */
    private List<Map<String, Object>> news(String theClass) {
        List<Map<String, Object>> news = new ArrayList<>();
        // An empty class keeps every row; otherwise only rows whose the_class matches are kept.
        for (Map<String, Object> n : server.store().rows("news")) {
            if (theClass.isEmpty() || theClass.equals(n.get("the_class"))) {
                news.add(n);
            }
        }
        // create_time is compared as text with b before a, so the result is in descending order
        // and index 0 is the newest.
        news.sort((a, b) -> Store.text(b.get("create_time")).compareTo(Store.text(a.get("create_time"))));
        return news;
    }

    private WebActivity openArticle(String iuid) {
        // Only the uuid extra is passed; the loaded-URL check below shows WebActivity building the
        // page address from it.
        return Robolectric.buildActivity(WebActivity.class, new Intent(context, WebActivity.class).putExtra("uuid", iuid)).setup().get();
    }

    private static AndroidtoJs bridge(WebActivity web) {
        // The bridge is the object registered on the activity's WebView under the JavaScript name
        // android, reached through the WebView's shadow.
        return (AndroidtoJs) shadowOf((WebView) web.findViewById(R.id.wv_web_web)).getJavascriptInterface("android");
    }

    @Test
    public void loggedOutDashboardShowsNewsAndSendsTilesToLogin() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View content = activity.findViewById(android.R.id.content);
        Map<String, Object> newest = news("").get(0);
        // Waiting for the newest title shows that the dashboard's news list has loaded from the
        // server.
        waitFor(() -> screenText(content).contains(Store.text(newest.get("the_title"))));
        // While logged out, the pending-work strip and the ask entry stay hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_to_deal_with).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_home_ask).getVisibility());

        // The prescription tile needs a login and sends the user there, while more-news and search
        // open without one.
        activity.findViewById(R.id.ll_prescription_list).performClick();
        assertEquals(LoginActivity.class.getName(), started(lastStarted()));
        activity.findViewById(R.id.ll_more_Information).performClick();
        assertEquals(NewsActivity.class.getName(), started(lastStarted()));
        activity.findViewById(R.id.home_search).performClick();
        assertEquals(SearchByTypeActivity.class.getName(), started(lastStarted()));

        // Of the banners, only the one with url_flag 1 opens its page.
        ViewGroup pager = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.banner_home_images)).getChildAt(0);
        // Every banner page is clicked; lastStarted then keeps only the latest start, which must
        // be the web page with the expected address.
        assertTrue(pager.getChildCount() > 0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
        }
        Intent banner = lastStarted();
        assertEquals(WebActivity.class.getName(), started(banner));
        assertEquals(server.baseUrl() + "index/gethtml?IUID=ask_guide&title_flag=1", banner.getStringExtra("url"));

        RecyclerView list = activity.findViewById(R.id.rv_news_list);
        // Position 1, not 0, holds the newest article, so the list has one row ahead of its
        // articles.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_item_news).performClick();
        Intent article = lastStarted();
        assertEquals(WebActivity.class.getName(), started(article));
        assertEquals(newest.get("IUID"), article.getStringExtra("uuid"));
    }

    @Test
    public void loggedInDashboardCountsPendingWorkAndSwitchesTabs() throws Exception {
        login(DOCTOR);
        String me = MySp.getToken(context);
        int waiting = 0, unread = 0;
        // Expected counts are tallied from the store: asks addressed to this doctor with ask_flag
        // 0, and chats to them with read_flag 0. The token that login stored is compared against
        // the doctor id fields.
        for (Map<String, Object> ask : server.store().rows("ask")) {
            if (me.equals(ask.get("doctorid")) && "0".equals(Store.text(ask.get("ask_flag")))) {
                waiting++;
            }
        }
        for (Map<String, Object> chat : server.store().rows("chat")) {
            if (me.equals(chat.get("to_userid")) && "0".equals(Store.text(chat.get("read_flag")))) {
                unread++;
            }
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View content = activity.findViewById(android.R.id.content);
        waitFor(() -> screenText(content).contains("王建国"));
        // A nonzero total keeps the badge checks from passing when both counts would be zero.
        assertTrue(waiting + unread > 0);
        // The to-do badge shows waiting asks plus unread chats; the ask badge shows the waiting
        // asks alone.
        assertEquals(String.valueOf(waiting + unread), ((TextView) activity.findViewById(R.id.tv_toitems)).getText().toString());
        assertEquals(String.valueOf(waiting), ((TextView) activity.findViewById(R.id.tv_ask_count)).getText().toString());

        activity.findViewById(R.id.ll_list_consults).performClick();
        // After the tile click and an idle looper, the last fragment that is not hidden must be
        // the visits fragment, so the tile switches tabs rather than starting a screen.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                shown = fragment;
            }
        }
        assertTrue(shown instanceof PhysicianvisitsFragment);
    }

    @Test
    public void newsTabsListTheirCategoryAndOpenTheArticle() throws Exception {
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        List<NewsFragment> tabs = new ArrayList<>();
        // The tab list is rebuilt on every poll until there is one tab with a created view for
        // each seeded news type, plus one for all news.
        waitFor(() -> {
            tabs.clear();
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof NewsFragment && f.getView() != null) {
                    tabs.add((NewsFragment) f);
                }
            }
            return tabs.size() == 1 + server.store().seed().getAsJsonArray("news_types").size();
        });
        NewsFragment health = null;
        for (NewsFragment tab : tabs) {
            String type = tab.getArguments().getString("tabType");
            // Each tab shows at most ten articles, its first page. The tab typed 全部 counts every
            // article; every other tab counts only its own class.
            int expected = Math.min(10, news("全部".equals(type) ? "" : type).size());
            RecyclerView list = tab.getView().findViewById(R.id.rv_news_list);
            waitFor(() -> list.getAdapter().getItemCount() == expected);
            if ("健康科普".equals(type)) {
                health = tab;
            }
        }
        assertNotNull(health);
        RecyclerView list = health.getView().findViewById(R.id.rv_news_list);
        // A short idle lets the list lay out, so the view holder at position 0 exists before it is
        // clicked.
        settle(50);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent article = lastStarted();
        assertEquals(WebActivity.class.getName(), started(article));
        assertEquals(news("健康科普").get(0).get("IUID"), article.getStringExtra("uuid"));
    }

    @Test
    public void webPageLoadsTheServersArticleAndItsBridgeOpensScreens() throws Exception {
        WebActivity web = openArticle("n1");
        String url = shadowOf((WebView) web.findViewById(R.id.wv_web_web)).getLastLoadedUrl();
        // The page address is built from the article id plus app and doc flags, and fetching that
        // address from the server returns HTML that contains the article's title.
        assertEquals(server.baseUrl() + "doc/article/article_particulars.html?IUID=n1&app=1&doc=1", url);
        try (Response page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertTrue(page.body().string().contains(Store.text(news("").stream()
                    .filter(n -> "n1".equals(n.get("IUID"))).findFirst().get().get("the_title"))));
        }
        // No title extra: the title bar is hidden.
        assertEquals(View.GONE, web.findViewById(R.id.frameLayout).getVisibility());

        AndroidtoJs bridge = bridge(web);
        // A tiao message with a type and target opens the patient picker and passes both along as
        // extras.
        bridge.tiao("{\"type\":\"paper\",\"target_id\":\"n1\"}");
        Intent picker = lastStarted();
        assertEquals("com.example.doctorclient.ui.message.SelectPatientActivity", started(picker));
        assertEquals("paper", picker.getStringExtra("type"));
        assertEquals("n1", picker.getStringExtra("target_id"));
        // A page that names only a class still filters the knowledge list by it.
        bridge.tiao("{\"the_class\":\"高血压\"}");
        Intent knowledge = lastStarted();
        assertEquals("com.example.doctorclient.ui.knowledgebase.KnowledgeListActivity", started(knowledge));
        assertEquals("高血压", knowledge.getStringExtra("theClass"));
        // A missing big class arrives as an empty string extra, not as null.
        assertEquals("", knowledge.getStringExtra("bigClass"));

        // Share runs on the bridge's thread: the picture comes from the server, WeChat is absent.
        Thread share = new Thread(() -> bridge.share("{\"img\":\"upload/seed/news1.png\",\"url\":\"" + url + "\",\"title\":\"t\",\"note\":\"n\"}"));
        share.start();
        // join waits for share to return before the test polls for the toast.
        share.join();
        waitFor(() -> "您还未安装微信客户端！".equals(toast()));

        // goback finishes the web activity.
        bridge.goback("");
        assertTrue(web.isFinishing());
    }

    @Test
    public void aPagesFileChooserHandsThePickedPictureToThePage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.VIBRATE);
        WebActivity web = openArticle("n1");
        WebView view = web.findViewById(R.id.wv_web_web);
        // A one-slot array lets the callback lambda store the chosen URIs, since a lambda can
        // capture only effectively final locals.
        Uri[][] chosen = new Uri[1][];
        // Only the mode and the accepted types carry values; the other parameters answer false or
        // null.
        shadowOf(view).getWebChromeClient().onShowFileChooser(view, uris -> chosen[0] = uris, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        });
        // The chooser starts an ACTION_PICK for a result. Returning RESULT_OK with a picture URI
        // must hand that URI, as the array's first element, to the page's callback.
        ShadowActivity.IntentForResult pick = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri picture = Uri.parse("content://media/external/images/media/7");
        shadowOf(web).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        assertEquals(picture, chosen[0][0]);
    }

    @Test
    public void aPageSendsAnArticleToPatientsAndCloses() throws Exception {
        login(DOCTOR);
        Intent intent = new Intent(context, WebActivity.class).putExtra("url", server.baseUrl() + "DOC/news/article2.html?url=news.html&app=1");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // The send message names chat class 120, the article and one patient id, and the activity
        // finishes once the message is handled.
        bridge(web).tiao("{\"param\":\"send\",\"the_class\":\"120\",\"target_id\":\"n1\",\"users\":[\"P1001\"]}");
        waitFor(web::isFinishing);
        // The page names the patient as P1001, but the check looks for a chat row of class 120
        // addressed to U1001.
        boolean sent = false;
        for (Map<String, Object> chat : server.store().rows("chat")) {
            sent |= "U1001".equals(chat.get("to_userid")) && "120".equals(Store.text(chat.get("the_class")));
        }
        assertTrue(sent);
    }

    @Test
    public void payFromAPageAnswersUnpaidAndOnlyTheRouteOpensPaySuccess() throws Exception {
        WebActivity web = openArticle("n1");
        WebView view = web.findViewById(R.id.wv_web_web);
        AndroidtoJs bridge = bridge(web);
        // A pay call with channel, type and order id reports the order as unpaid by toast and
        // starts no screen.
        bridge.path("{\"path\":\"pay\",\"param\":[{\"key\":\"channel\",\"value\":\"weixin\"},{\"key\":\"type\",\"value\":\"1\"},{\"key\":\"id\",\"value\":\"o1\"}]}");
        waitFor(() -> "支付未完成".equals(toast()));
        assertNull(lastStarted());
        // An empty param list fails instead and shows the failure toast.
        bridge.path("{\"path\":\"pay\",\"param\":[]}");
        waitFor(() -> "操作失败，请稍后重试".equals(toast()));

        // The page went on to its order page, which opens the success screen by its route.
        shadowOf(view).pushEntryToHistory(shadowOf(view).getLastLoadedUrl());
        shadowOf(view).pushEntryToHistory(server.baseUrl() + "index/gethtml?IUID=about");
        bridge.path("{\"path\":\"/app/PaySuccessActivity\",\"param\":[{\"key\":\"id\",\"value\":\"o1\"}]}");
        Intent success = lastStarted();
        assertEquals(PaySuccessActivity.class.getName(), started(success));
        assertEquals("o1", success.getStringExtra("id"));
        PaySuccessActivity pay = Robolectric.buildActivity(PaySuccessActivity.class, success).setup().get();
        // The success screen's button finishes that screen. Once the looper idles, the web view
        // goes back one page, and the web activity keeps running.
        pay.findViewById(R.id.tv_success).performClick();
        assertTrue(pay.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(view).getGoBackInvocations());
        assertFalse(web.isFinishing());
    }

    @Test
    public void searchFindsMyPatientAndOpensTheChat() throws Exception {
        login(DOCTOR);
        SearchByTypeActivity activity = Robolectric.buildActivity(SearchByTypeActivity.class).setup().get();
        RecyclerView results = activity.findViewById(R.id.search_type_rv);
        ((EditText) activity.findViewById(R.id.search_editor)).setText("张伟");
        // Typing alone starts the search, and the settle lets it run. The results include a link
        // to more patients.
        settle(300);
        waitFor(() -> results.getVisibility() == View.VISIBLE && screenText(results).contains("张伟"));
        assertTrue(screenText(results).contains("更多患者"));

        // Each result row holds its own inner list, and the first row of the first group is the
        // first matching patient.
        RecyclerView patients = results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.search_result_rv);
        settle(50);
        patients.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent chat = lastStarted();
        assertEquals("com.example.doctorclient.ui.message.MessageDetailActivity", started(chat));
        assertEquals("张伟", chat.getStringExtra("touserName"));
        assertEquals("U1001", chat.getStringExtra("touserId"));
        String session = chat.getStringExtra("session_id");
        // The session_id extra must name a stored session that belongs to P1001.
        assertTrue(server.store().rows("session").stream().anyMatch(s -> session.equals(s.get("session_id")) && "P1001".equals(s.get("patientid"))));
    }

    @Test
    public void searchByTypeKeepsToThatTypeAndShowsWhenNothingMatches() throws Exception {
        SearchByTypeActivity activity = Robolectric.buildActivity(SearchByTypeActivity.class).setup().get();
        RecyclerView results = activity.findViewById(R.id.search_type_rv);
        EditText editor = activity.findViewById(R.id.search_editor);
        // Picking type 4 keeps results to that one kind, so no group labelled 文章 appears.
        activity.findViewById(R.id.search_type_4).performClick();
        settle(50);
        editor.setText("高血压");
        settle(300);
        waitFor(() -> screenText(results).contains("原发性高血压"));
        assertFalse(screenText(results).contains("文章"));

        // Switching to type 5 reruns the same word against articles.
        activity.findViewById(R.id.search_type_5).performClick();
        settle(300);
        waitFor(() -> screenText(results).contains("高血压患者的日常血压监测"));
        RecyclerView articles = results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.search_result_rv);
        settle(50);
        articles.findViewHolderForAdapterPosition(0).itemView.performClick();
        // This route passes a full url extra, built from the article id, instead of a uuid.
        Intent page = lastStarted();
        assertEquals(WebActivity.class.getName(), started(page));
        assertEquals(server.baseUrl() + "doc/article/article_particulars.html?IUID=n2", page.getStringExtra("url"));

        // A word with no match shows the empty view and hides the result list.
        editor.setText("没有这个词");
        settle(300);
        waitFor(() -> activity.findViewById(R.id.ll_search_nodata).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, results.getVisibility());
    }
}
