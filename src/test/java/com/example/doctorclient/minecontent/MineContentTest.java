/*
 * Exercises the doctor's own-content screens against the server provided by ServerTest. Each test
 * logs in by phone and reaches its screen through MainActivity's mine tab (fromMine), the home
 * page's per-tab button (fromHomePage), or by building the activity directly. It drives the screen
 * with click, which idles the main looper after each tap, and checks both the UI and the rows the
 * server store kept. Picked pictures are real PNG files written to the cache dir, handed back as
 * activity results in the shape each picker library uses. post sends authenticated requests
 * straight to the server for setup and for calls made outside the UI.
 */
package com.example.doctorclient.minecontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.example.doctorclient.R;
import com.example.doctorclient.ServerTest;
import com.example.doctorclient.server.Store;
import com.example.doctorclient.ui.MainActivity;
import com.example.doctorclient.ui.message.MessageDetailActivity;
import com.example.doctorclient.ui.mine.CaseDetailsActivity;
import com.example.doctorclient.ui.mine.CecommendProductActivity;
import com.example.doctorclient.ui.mine.CollectActivity;
import com.example.doctorclient.ui.mine.CollectFragment;
import com.example.doctorclient.ui.mine.FavListActivity;
import com.example.doctorclient.ui.mine.HomePageActivity;
import com.example.doctorclient.ui.mine.ProductActivity;
import com.example.doctorclient.ui.mine.PublishActivity;
import com.example.doctorclient.ui.mine.ReleasePostActivity;
import com.example.doctorclient.util.data.MySp;
import com.lzy.imagepicker.bean.ImageItem;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The doctor's own content from the mine tab: posts, articles, recommended products, a post's
 * page, collections and follows, against the stand-in backend.
 */
public class MineContentTest extends ServerTest {

    /**
     * Idling after each tap lets the handlers and UI work posted by the click run before the next
     * assertion.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Prefers the latest toast's text; when that is null, the visible text of the toast's custom
     * view is used, and with no toast or view the result is an empty string.
     */
    private static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return toast == null || toast.getView() == null ? "" : screenText(toast.getView()).trim();
    }

    /**
     * Writes a 40x30 ARGB PNG at quality 100 into the cache dir, so pickers get a real image file;
     * an existing file of that name is overwritten.
     */
    private static File picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Logged in, the mine tab's row opens the screen. */
    private <T extends Activity> T fromMine(int rowId, Class<T> type) throws Exception {
        // The mine tab is clicked and the looper idled once more before the row is looked up, so
        // the tab's views are in place.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tv_main_mine));
        shadowOf(Looper.getMainLooper()).idle();
        click(main.findViewById(rowId));
        return open(main, type);
    }

    /** My home page on the tab whose bottom button is pressed. */
    private <T extends Activity> T fromHomePage(HomePageActivity home, int tab, Class<T> type) throws Exception {
        // The pager's adapter is set only after loading, so the test waits for it, then jumps to
        // the tab without animation; below, tab 2 leads to posting and tab 3 to products.
        ViewPager pages = home.findViewById(R.id.vp_homepage_page);
        waitFor(() -> pages.getAdapter() != null);
        pages.setCurrentItem(tab, false);
        shadowOf(Looper.getMainLooper()).idle();
        click(home.findViewById(R.id.tv_homepage_button));
        return open(home, type);
    }

    /**
     * Sends the body to the given server path with the stored head token as the token header, so
     * the request acts as the logged-in user, and returns the raw response text;
     * try-with-resources closes the response.
     */
    private String post(String path, RequestBody body) throws Exception {
        String token = MySp.getHeadToken(RuntimeEnvironment.getApplication());
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + path)
                .header("token", token).post(body).build()).execute()) {
            return response.body().string();
        }
    }

    private static String textOf(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aPostWithLabelsCaseFieldsAndAPictureShowsOnMyHomePage() throws Exception {
        login("13800138000");
        HomePageActivity home = fromMine(R.id.ll_mine_homepage, HomePageActivity.class);
        ReleasePostActivity release = fromHomePage(home, 2, ReleasePostActivity.class);
        // The label list must be loaded before the form is filled.
        waitFor(() -> text(release).contains("慢病管理"));

        // Nothing goes out without a label.
        ((EditText) release.findViewById(R.id.et_post_title)).setText("一例难治性高血压的调整");
        // A title alone is refused with the choose-label toast.
        click(release.findViewById(R.id.tv_release));
        waitFor(() -> "请选择帖子标签".equals(toast()));

        // Picks the first label row, which the saved post later shows as 高血压.
        click(row(release.getWindow().getDecorView(), R.id.rv_release_lable_list, 0).findViewById(R.id.tv_lable_name));
        // Switches the post to a case study; its treatment plan is later stored as a section
        // titled 治疗方案.
        click(release.findViewById(R.id.sb_case_study));
        ((EditText) release.findViewById(R.id.et_treatment_plan)).setText("加用螺内酯");
        View paragraph = ((android.view.ViewGroup) release.findViewById(R.id.ll_paragraphs)).getChildAt(0);
        ((EditText) paragraph.findViewById(R.id.et_paragraph_note)).setText("患者三药联合仍未达标。");

        // The paragraph's picture is picked, uploaded and kept in the paragraph.
        click(row(paragraph, R.id.rv_paragraph_images, 0).findViewById(R.id.iv_item_interrogation_image));
        // The paragraph's first image cell starts a picker for a result; the reply built by
        // PictureSelector.putIntentResult carries one LocalMedia whose compress path is the PNG.
        Intent picker = shadowOf(release).getNextStartedActivityForResult().intent;
        LocalMedia media = new LocalMedia();
        media.setCompressPath(picture("ecg.png").getPath());
        shadowOf(release).receiveResult(picker, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        RecyclerView images = paragraph.findViewById(R.id.rv_paragraph_images);
        // The paragraph's image list grows from one item to two once the picture is in.
        waitFor(() -> images.getAdapter().getItemCount() == 2);

        click(release.findViewById(R.id.tv_release));
        waitFor(release::isFinishing);
        // The last diary row is taken as the post just released.
        List<Map<String, Object>> rows = server.store().rows("diary");
        Map<String, Object> posted = rows.get(rows.size() - 1);
        assertEquals("一例难治性高血压的调整", posted.get("title"));
        assertEquals("高血压", ((Map<?, ?>) ((List<?>) posted.get("labels")).get(0)).get("name"));
        String sections = JSON.toJSONString(posted.get("sections"));
        // The treatment plan must be its own section, with title and note next to each other in
        // the JSON; the sections text doubles as the failure message.
        assertTrue(sections, sections.contains("\"title\":\"治疗方案\",\"the_note\":\"加用螺内酯\""));
        // One picked picture gives exactly one entry in imgs.
        assertEquals(1, ((List<?>) posted.get("imgs")).size());

        // The home page reloads and lists the post.
        waitFor(() -> text(home).contains("一例难治性高血压的调整"));
    }

    @Test
    public void anArticleWithACoverJoinsTheNews() throws Exception {
        login("13800138000");
        PublishActivity publish = fromMine(R.id.ll_mine_publish, PublishActivity.class);
        ((EditText) publish.findViewById(R.id.et_publish_title)).setText("春季过敏性鼻炎防治");
        ((EditText) publish.findViewById(R.id.et_publish_content1)).setText("远离花粉，规范用药");
        ((EditText) publish.findViewById(R.id.et_publish_content2)).setText("外出佩戴口罩 & 坚持鼻腔冲洗。");
        // Without a cover image, submit is refused with the add-image toast.
        click(publish.findViewById(R.id.tv_publish_submit));
        waitFor(() -> "请添加展示图片".equals(toast()));

        // This picker's result is an ImageItem list under extra_result_items with result code
        // 1004, so the reply is built by hand around the PNG's path.
        ImageItem item = new ImageItem();
        item.path = picture("cover.png").getPath();
        ArrayList<ImageItem> items = new ArrayList<>(Collections.singletonList(item));
        click(publish.findViewById(R.id.iv_publish_image));
        // Tapping the cover opens a choose-source dialog, whose photo_tv entry starts the picker.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.photo_tv));
        Intent picker = shadowOf(publish).getNextStartedActivityForResult().intent;
        shadowOf(publish).receiveResult(picker, 1004, new Intent().putExtra("extra_result_items", items));
        // The cover upload must report success before submitting.
        waitFor(() -> "上传成功".equals(toast()));
        click(publish.findViewById(R.id.tv_publish_submit));
        waitFor(publish::isFinishing);

        // Finds the news row by title; with several matches the last one wins.
        Map<String, Object> article = null;
        for (Map<String, Object> n : server.store().rows("news")) {
            if ("春季过敏性鼻炎防治".equals(n.get("the_title"))) {
                article = n;
            }
        }
        assertEquals("外出佩戴口罩 & 坚持鼻腔冲洗。", article.get("the_note"));
        assertEquals("王建国", article.get("the_man"));
        // The local file is named cover.png, so an IMG in the_img shows the stored path is the
        // uploaded one, not the local path.
        assertTrue(Store.text(article.get("the_img")).contains("IMG"));
    }

    @Test
    public void aTagFiltersProductsAndAPickedOneJoinsMyPageOnce() throws Exception {
        login("13800138000");
        HomePageActivity home = fromMine(R.id.ll_mine_homepage, HomePageActivity.class);
        ProductActivity products = fromHomePage(home, 3, ProductActivity.class);
        RecyclerView list = products.findViewById(R.id.rv_product_list1);
        // Unfiltered, the list holds five products.
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        // The third tag narrows the list to two, checked by name in order.
        click(products.findViewById(R.id.tv_product_tag3));
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(screenText(row(list, R.id.rv_product_list1, 0)).contains("果酸祛痘"));
        assertTrue(screenText(row(list, R.id.rv_product_list1, 1)).contains("痘坑修复"));

        // The first product is tapped twice: the first tap recommends it, the second is refused
        // because it is already listed.
        click(row(products.getWindow().getDecorView(), R.id.rv_product_list1, 0));
        waitFor(() -> "推荐成功".equals(toast()));
        click(row(products.getWindow().getDecorView(), R.id.rv_product_list1, 0));
        waitFor(() -> "该商品已在推荐列表中".equals(toast()));
        // A single doctor_product row for P003 shows the repeat tap stored nothing.
        List<Map<String, Object>> mine = server.store().rows("doctor_product");
        assertEquals(1, mine.size());
        assertEquals("P003", mine.get(0).get("productid"));
        waitFor(() -> text(home).contains("果酸祛痘"));
    }

    @Test
    public void aProductRecommendedInAChatIsSentToThePatient() throws Exception {
        login("13800138000");
        // The stored token is the user's iuid, which the ask and chat rows use as doctorid and
        // from_userid.
        String iuid = MySp.getToken(RuntimeEnvironment.getApplication());
        // A session of mine whose consultation is still open.
        Map<String, Object> session = null;
        // Takes the session of an ask by this doctor whose ask_flag is not 2; with several, the
        // last one found is used.
        for (Map<String, Object> ask : server.store().rows("ask")) {
            if (iuid.equals(ask.get("doctorid")) && !"2".equals(Store.text(ask.get("ask_flag")))) {
                for (Map<String, Object> s : server.store().rows("session")) {
                    if (s.get("session_id").equals(ask.get("session_id"))) {
                        session = s;
                    }
                }
            }
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CecommendProductActivity.class)
                .putExtra("touserid", Store.text(session.get("userid"))).putExtra("session_id", Store.text(session.get("session_id")));
        CecommendProductActivity recommend = Robolectric.buildActivity(CecommendProductActivity.class, intent).setup().get();
        waitFor(() -> text(recommend).contains("水光针补水"));
        ((EditText) recommend.findViewById(R.id.et_product_content)).setText("水光");
        // Searching 水光 leaves non-matching products such as 光子嫩肤 out of the list.
        click(recommend.findViewById(R.id.tv_product_search));
        waitFor(() -> !text(recommend).contains("光子嫩肤"));
        // Tapping the first remaining product sends it into the chat and closes the screen with
        // result code 2.
        click(row(recommend.getWindow().getDecorView(), R.id.rv_product_list1, 0));
        waitFor(recommend::isFinishing);
        assertEquals(2, shadowOf(recommend).getResultCode());

        // Finds the newest chat row from this doctor with the_class 3, the class used for the
        // product message.
        Map<String, Object> sent = null;
        for (Map<String, Object> m : server.store().rows("chat")) {
            if (iuid.equals(m.get("from_userid")) && Store.text(m.get("the_class")).equals("3")) {
                sent = m;
            }
        }
        // The message points at product P002 and goes to the session's patient.
        assertEquals("P002", ((Map<?, ?>) sent.get("extendObj")).get("target_id"));
        assertEquals(session.get("userid"), sent.get("to_userid"));
        MessageDetailActivity chat = openChat(Store.text(session.get("session_id")));
        waitFor(() -> text(chat).contains("[商品推荐] 水光针补水"));

        // A hand-built request whose target_id names an unknown product, followed by a share part
        // after &, must be refused with 商品不存在.
        String unknown = "{\"the_class\":3,\"session_id\":\"" + Store.text(session.get("session_id")) + "\",\"target_id\":\"P999&share=" + iuid + "\"}";
        assertEquals("商品不存在", JSON.parseObject(post("api/q1/chat/doctor", RequestBody.create(MediaType.parse("application/json"), unknown))).getString("msg"));
    }

    /** A post of mine, made through the backend as the app makes it. */
    private String myPost(String title) throws Exception {
        // The JSON mirrors a post from the app: one label and two sections, the second with an
        // empty note, and doc_flag 1.
        String body = "{\"labels\":[{\"id\":\"L4\",\"name\":\"慢病管理\"}],\"diarySection\":[{\"maohao_flag\":1,\"the_sort\":0,"
                + "\"title\":\"患者信息\",\"the_note\":\"女，62岁\",\"the_imgs\":[]},{\"maohao_flag\":1,\"the_sort\":1,\"title\":\"疾病类型\","
                + "\"the_note\":\"\",\"the_imgs\":[]}],\"title\":\"" + title + "\",\"the_note\":\"\",\"doc_flag\":1}";
        // The add must answer code 1 before the newest diary row's IUID is returned.
        assertEquals(1, JSON.parseObject(post("api/q1/diary/add-diary",
                RequestBody.create(MediaType.parse("application/json"), body))).getIntValue("code"));
        List<Map<String, Object>> rows = server.store().rows("diary");
        return Store.text(rows.get(rows.size() - 1).get("IUID"));
    }

    @Test
    public void aPostsPageTakesLikesCommentsAndReplies() throws Exception {
        login("13800138000");
        String iuid = myPost("糖尿病足的早期识别");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaseDetailsActivity.class).putExtra("iuid", iuid);
        CaseDetailsActivity page = Robolectric.buildActivity(CaseDetailsActivity.class, intent).setup().get();
        waitFor(() -> text(page).contains("女，62岁"));
        // The page shows the author's hospital and the post's label.
        assertTrue(text(page).contains("北京协和医院") && text(page).contains("慢病管理"));
        // The section 疾病类型, saved with an empty note, is not shown.
        assertFalse(text(page).contains("疾病类型"));

        // A like raises the counter to 1.
        click(page.findViewById(R.id.ll_good_num));
        waitFor(() -> textOf(page, R.id.tv_good_num).equals("1"));

        ((EditText) page.findViewById(R.id.ed_comment)).setText("请问足背动脉怎么查？");
        click(page.findViewById(R.id.tv_conment_send));
        waitFor(() -> screenText(page.findViewById(R.id.rv_commentary_list)).contains("请问足背动脉怎么查？"));
        // Tapping the first comment turns the box into a reply, shown by a hint naming the author.
        click(row(page.getWindow().getDecorView(), R.id.rv_commentary_list, 0));
        assertEquals("回复: 王建国", ((EditText) page.findViewById(R.id.ed_comment)).getHint().toString());
        ((EditText) page.findViewById(R.id.ed_comment)).setText("触诊足背与胫后动脉");
        click(page.findViewById(R.id.tv_conment_send));
        waitFor(() -> "回复评论成功".equals(toast()));
        List<Map<String, Object>> comments = server.store().rows("diary_comment");
        // The reply is stored second, with the first comment's IUID as its parent.
        assertEquals(comments.get(0).get("IUID"), comments.get(1).get("parent_commentid"));

        // A fresh load shows the like, the comment and its reply from the server.
        CaseDetailsActivity again = Robolectric.buildActivity(CaseDetailsActivity.class, intent).setup().get();
        waitFor(() -> text(again).contains("触诊足背与胫后动脉"));
        assertEquals("1", textOf(again, R.id.tv_good_num));
        // A fresh load counts the comment and its reply together as (2).
        assertEquals("(2)", textOf(again, R.id.tv_commentary_number));
    }

    @Test
    public void myCollectionsAreSortedIntoTheirTabs() throws Exception {
        login("13800138000");
        // Collects note kd2 (type 笔记) through the API first, with empty name and image.
        assertEquals(1, JSON.parseObject(post("user/addFav", new FormBody.Builder().add("type", "笔记").add("id", "kd2")
                .add("name", "").add("the_img", "").build())).getIntValue("code"));
        CollectActivity collect = fromMine(R.id.ll_mine_collect, CollectActivity.class);
        List<CollectFragment> tabs = new ArrayList<>();
        // Gathers the CollectFragment tabs in fragment-manager order; the last tab must list the
        // note and the first must not.
        for (androidx.fragment.app.Fragment f : collect.getSupportFragmentManager().getFragments()) {
            if (f instanceof CollectFragment) {
                tabs.add((CollectFragment) f);
            }
        }
        waitFor(() -> screenText(tabs.get(tabs.size() - 1).getView()).contains("糖尿病患者的运动建议"));
        assertTrue(screenText(tabs.get(tabs.size() - 1).getView()).contains("#笔记"));
        assertFalse(screenText(tabs.get(0).getView()).contains("糖尿病患者的运动建议"));
    }

    @Test
    public void unfollowingRemovesAPersonFromMyFollows() throws Exception {
        login("13900139000");
        // The author's iuid is read while logged in as them, before switching to the follower who
        // follows them.
        String author = MySp.getToken(RuntimeEnvironment.getApplication());
        login("13800138000");
        assertEquals(1, JSON.parseObject(post("user/addFav", new FormBody.Builder().add("type", "用户").add("id", author)
                .add("name", "李秀英").add("the_img", "").build())).getIntValue("code"));
        FavListActivity follows = fromMine(R.id.ll_mine_fav, FavListActivity.class);
        waitFor(() -> text(follows).contains("李秀英"));

        // The first follow's unfollow button asks for confirmation before anything is removed.
        click(row(follows.getWindow().getDecorView(), R.id.rv_fav_list, 0).findViewById(R.id.tv_dele_fav));
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.tv_confirm));
        // With the only follow gone the empty layout shows, and the store's fav table is empty.
        waitFor(() -> follows.findViewById(R.id.ll_nodata_layout).getVisibility() == View.VISIBLE);
        assertTrue(server.store().rows("fav").isEmpty());
    }
}
