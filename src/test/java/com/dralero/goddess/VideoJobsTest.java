/*
 * Drives the app's video screens under Robolectric against a stub backend, checking both what the
 * screens show and what lands in the server's store. Each test logs in a seeded user through
 * Backend and starts screens through start, which registers them so the @After hook can pause,
 * stop and destroy them. Views are found by walking a decor view tree (all, views, texts) instead
 * of holding references. Waiting goes through Backend.await or the local await, which also moves
 * the main looper clock on by 50 ms per check so layout and paging run. Popups are reached as the
 * latest shown dialog, so each step reads dialog() after the click that opened it.
 */
package com.dralero.goddess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.dralero.goddess.ui.MainActivity;
import com.dralero.goddess.ui.MapGDActivity;
import com.dralero.goddess.ui.MyVideoActivity;
import com.dralero.goddess.ui.PrepareActivity;
import com.dralero.goddess.ui.ReportActivity;
import com.dralero.goddess.ui.RqbActivity;
import com.dralero.goddess.ui.ShopWebActivity;
import com.dralero.goddess.ui.UserHomeActivity;
import com.dralero.goddess.ui.VideoActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Video feeds, search, comments, gifts, guarding, sharing, posting, my videos, user homes, ranking, playing. */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {
    /**
     * Backend.get() supplies the server; tests read and check its store directly instead of going
     * through the app, and the records it returns show later server changes without a fresh find
     * (see the gift test).
     */
    private final StubServer server = Backend.get();
    /**
     * Holds the controller of every screen that start creates, so closeScreens can tear each one
     * down; a screen built any other way is not closed by the hook.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /**
     * Pre-order, depth-first list of root and all its descendants; views inside a dialog are
     * reached only by passing that dialog's decor view as root.
     */
    private static List<View> all(View root) {
        List<View> found = new ArrayList<>();
        found.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(all(((ViewGroup) root).getChildAt(i)));
        }
        return found;
    }

    /**
     * Filters the flattened tree by id, so a repeated id (one per list row or pager page) returns
     * every match in tree order, and index 0 is the first one met.
     */
    private static List<View> views(View root, int id) {
        List<View> found = all(root);
        found.removeIf(v -> v.getId() != id);
        return found;
    }

    /**
     * Casts each match to TextView, so an id used on a non-text view throws ClassCastException; an
     * id that is absent gives an empty list.
     */
    private static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        for (View v : views(root, id)) texts.add(((TextView) v).getText().toString());
        return texts;
    }

    /**
     * Reads the server's current record for this video id; the delete test expects it to equal
     * null once the video is gone.
     */
    private JSONObject video(int id) {
        return server.store.find("videos", "id", id);
    }

    /**
     * Compares both fields as strings (optString against String.valueOf), so an int such as 601 in
     * a test matches a stored 601; returns true on the first row that matches both pairs.
     */
    private boolean has(String collection, String f1, Object v1, String f2, Object v2) {
        for (JSONObject r : server.store.all(collection)) {
            if (r.optString(f1).equals(String.valueOf(v1)) && r.optString(f2).equals(String.valueOf(v2))) return true;
        }
        return false;
    }

    /** Like Backend.await, but lets the clock run so that layout passes (new pages) happen too. */
    private static void await(BooleanSupplier condition) {
        Backend.await(() -> {
            // Each poll first advances the paused main looper by 50 ms, so delayed tasks such as
            // layout passes and page loads run before the condition is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /** Picks the row at index in the picker popup on top and confirms it. */
    private static void pick(int index) {
        // The popup is the newest dialog. The first NumberPicker in it gets index through
        // setValue, and the first TextView reading "确定" is clicked; either findFirst().get()
        // throws NoSuchElementException if the view is missing.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) all(picker).stream()
                .filter(v -> v instanceof NumberPicker).findFirst().get()).setValue(index);
        all(picker).stream().filter(v -> v instanceof TextView && "确定".equals(((TextView) v).getText().toString()))
                .findFirst().get().performClick();
    }

    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * Exact text match on the first TextView in tree order; throws NoSuchElementException when
     * none has that text.
     */
    private static void clickText(View root, String text) {
        all(root).stream().filter(v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()))
                .findFirst().get().performClick();
    }

    /** The main screen for a logged-in user, once the first feed page shows. */
    private MainActivity main(String mobile) {
        Backend.loginAs(mobile);
        MainActivity main = start(MainActivity.class, null);
        // At least one tv_title exists only once the first feed page has been bound, so returning
        // earlier would leave callers with an empty feed.
        await(() -> texts(main.getWindow().getDecorView(), R.id.tv_title).size() > 0);
        return main;
    }

    /** The list row (adapter item view) holding this view. */
    private static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        // The loop stops at the RecyclerView's direct child. A view outside any RecyclerView
        // climbs past the decor view, whose parent is not a View, and the cast throws.
        return v;
    }

    /** The newest order; screens left open by other test classes may have placed the same order too. */
    private JSONObject lastOrder() {
        // Relies on the store listing orders in insertion order; throws IndexOutOfBoundsException
        // when there are no orders at all.
        return server.store.all("orders").get(server.store.all("orders").size() - 1);
    }

    /** Starts a screen; every screen a test starts is closed after it, so none keeps listening for events. */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs create, start, postCreate, resume and visible, so the screen is laid out
        // and has sent its first requests when this returns.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** Also runs what the screens left queued (ButterKnife re-enables clicks through a queued task). */
    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
        // Runs after every controller is destroyed, so tasks queued by the teardown itself are
        // drained too.
        Backend.await(() -> true);
    }

    /**
     * Polls from's shadow for the next started activity and drops intents without a component,
     * since they name no class to start. The named class is then set up with that same intent, so
     * its extras reach the new screen, and start registers it for teardown. getNextStartedActivity
     * consumes each intent it returns, so a dropped one cannot be read again.
     */
    private Activity next(Activity from) {
        Intent[] started = new Intent[1];
        await(() -> {
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null) started[0] = intent;
            return started[0] != null;
        });
        Intent intent = started[0];
        try {
            return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            // Reached only if the intent names a class that is not on the test classpath.
            throw new IllegalStateException(e);
        }
    }

    private static void toast(String text) {
        // Passes as soon as the latest toast has this text, so an earlier toast with the same text
        // already satisfies it.
        Backend.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void videoFeedsPlayLikeFavouriteAndCountViews() throws Exception {
        // User 601 is the account the checks below refer to by id.
        Backend.loginAs("13860000601");
        // Captured before the feed opens, because opening it must add exactly one view to video 5.
        int views = video(5).optInt("views");
        MainActivity main = start(MainActivity.class, null);
        View root = main.getWindow().getDecorView();
        Backend.await(() -> texts(root, R.id.tv_title).contains("周末爬山"));
        assertEquals("@阿峰", texts(root, R.id.tv_name).get(0));
        assertFalse(texts(root, R.id.tv_title).contains("私密日常"));
        // The first page's view is counted asynchronously, hence a wait instead of an immediate
        // check.
        Backend.await(() -> video(5).optInt("views") == views + 1);

        // Index 0 is the first likeBtn in tree order, the one on the current page.
        View page = views(root, R.id.likeBtn).get(0);
        page.performClick();
        toast("点赞成功");
        assertTrue(has("video_stars", "user_id", 601, "video_id", 5));
        views(root, R.id.favBtn).get(0).performClick();
        toast("收藏成功");
        // The favourite is stored with fav_id 602, the poster of video 5, not the video id.
        assertTrue(has("favorites", "user_id", 601, "fav_id", 602));

        ViewPager all = (ViewPager) views(root, R.id.vertical_view_pager).get(0);
        // A ViewPager's child order is not its page order, so after jumping to item 4 the page is
        // picked out by view id 4 and not by getChildAt(4).
        all.setCurrentItem(4);
        View[] post = new View[1];
        await(() -> {
            for (int i = 0; i < all.getChildCount(); i++) if (all.getChildAt(i).getId() == 4) post[0] = all.getChildAt(i);
            return post[0] != null;
        });
        assertEquals("秦淮河畔的晚风", ((TextView) post[0].findViewById(R.id.tv_title)).getText().toString());
        // The local await lets the looper run until the page's play count text reads "3".
        await(() -> ((TextView) post[0].findViewById(R.id.tv_bofangliang)).getText().toString().equals("3"));

        ViewGroup tabs = (ViewGroup) views(root, R.id.commonTabLayout).get(0);
        // Tab 0 shows the second pager, which is index 1 among the vertical_view_pager views.
        tabs.getChildAt(0).performClick();
        View tc = views(root, R.id.vertical_view_pager).get(1);
        Backend.settle();
        // Screens other test classes left open also load on the location event, from the same
        // login, so the check pulls the 同城 list to refresh it, for the located city.
        SwipeRefreshLayout pull = (SwipeRefreshLayout) tc.getParent();
        // setRefreshing(true) only shows the spinner and does not call the listener, so the
        // private mListener field is read by reflection and its onRefresh is called directly, as a
        // pull gesture would.
        pull.setRefreshing(true);
        Field listener = pull.getClass().getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        // Waiting for both the spinner to stop and the expected title means the list compared next
        // has finished reloading.
        await(() -> !pull.isRefreshing() && texts(tc, R.id.tv_title).contains("周末爬山"));
        // Exact list check: the 同城 list holds just these three titles in this order.
        assertEquals(List.of("周末爬山", "我的第一条视频", "西湖边散步"), texts(tc, R.id.tv_title));
    }

    /**
     * Opens the search dialog, taps the male or female radio button, then sets the age and
     * marital-status pickers by index. The dialog stays open so the caller can confirm it with
     * tv_qd.
     */
    private View searchPopup(MainActivity main, boolean male, int age, int marital) {
        // Each picker opens its own dialog, so pick always works on the newest one while popup
        // keeps the search dialog's own root.
        main.findViewById(R.id.iv_search).performClick();
        View popup = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        popup.findViewById(male ? R.id.rb_xb_nan : R.id.rb_xb_nv).performClick();
        popup.findViewById(R.id.tv_age).performClick();
        pick(age);
        popup.findViewById(R.id.tv_hyzk).performClick();
        pick(marital);
        return popup;
    }

    @Test
    public void searchUsersByFiltersWithPagedResults() throws Exception {
        // Twelve matching men are seeded so the results overflow one page: the first page holds 10
        // and the rest (2) arrive after scrolling.
        for (int i = 0; i < 12; i++) {
            server.store.insert("users", new JSONObject().put("name", "鳏夫" + i).put("gender", "男").put("birthday", "1980-01-01")
                    .put("height", 170).put("weight", 70).put("marital_status", "丧偶").put("qualification_id", 1));
        }
        Backend.loginAs("13860000601");
        MainActivity main = start(MainActivity.class, null);
        // The same filters with female chosen match none of the seeded men, so only the toast
        // appears and no results screen is started.
        searchPopup(main, false, 5, 3).findViewById(R.id.tv_qd).performClick();
        toast("未找到匹配用户");

        searchPopup(main, true, 5, 3).findViewById(R.id.tv_qd).performClick();
        Activity results = next(main);
        RecyclerView list = results.findViewById(R.id.search_result_rv);
        assertEquals(10, list.getAdapter().getItemCount());
        // A result row joins height, weight, marital status and the qualification name as "170 |
        // 70 | 丧偶 | 本科" for the seeded values.
        assertTrue(texts(list, R.id.adapter_search_info_tv).contains("170 | 70 | 丧偶 | 本科"));
        assertTrue(texts(list, R.id.adapter_search_name_tv).contains("鳏夫0"));
        // Scrolling to position 9, the last row of the first page, has to load the next page until
        // the adapter holds 12.
        list.scrollToPosition(9);
        await(() -> list.getAdapter().getItemCount() == 12);

        // The chosen qualification's view is recycled to another row and a second view takes its
        // row: tapping a third choice unchecks the view that shows the old one.
        main.findViewById(R.id.iv_search).performClick();
        RecyclerView chips = ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.rv_xueli);
        // The wait needs all three qualification chips and a bound holder at position 2 before
        // their radio buttons are clicked.
        await(() -> chips.getAdapter().getItemCount() == 3 && chips.findViewHolderForAdapterPosition(2) != null);
        chips.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rb_button).performClick();
        Backend.recycle(chips, 0, 1);
        RadioButton chosen = Backend.recycle(chips, 1, 0).findViewById(R.id.rb_button);
        // chosen is the recycled view that now shows the chip picked first, and it must still show
        // as checked.
        assertTrue(chosen.isChecked());
        chips.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rb_button).performClick();
        assertFalse(chosen.isChecked());
    }

    @Test
    public void commentsReadPostAndReportAVideo() {
        // Logs in as 602; the comment checks below expect this id on the stored comment.
        MainActivity main = main("13860000602");
        View page = views(main.getWindow().getDecorView(), R.id.iv_pinglun).get(0);
        page.performClick();
        EditText input = dialog().findViewById(R.id.et_pinglun);
        // The first send is made with empty input. The count check further down shows this send
        // must not store a comment.
        dialog().findViewById(R.id.tv_btn).performClick();
        input.setText("拍得真好");
        dialog().findViewById(R.id.tv_btn).performClick();
        toast("评论成功");
        // A successful post clears the input field.
        assertEquals("", input.getText().toString());
        JSONObject comment = server.store.all("video_comments").get(server.store.all("video_comments").size() - 1);
        assertEquals("拍得真好", comment.optString("content"));
        assertEquals(602, comment.optInt("user_id"));
        // Exactly one stored copy, so neither the empty send nor the real one was stored twice.
        assertEquals(1, server.store.all("video_comments").stream().filter(c -> c.optString("content").equals("拍得真好")).count());

        // Reopening the comment popup reloads the list, which now holds the new comment under the
        // name 阿峰.
        page.performClick();
        View popup = dialog();
        await(() -> texts(popup, R.id.tv_content).contains("拍得真好"));
        assertTrue(texts(popup, R.id.tv_name).contains("阿峰"));
        popup.findViewById(R.id.tv_wgjb).performClick();
        // Choosing the "涉黄" reason stores a report of type "porn" against the video that was
        // commented on.
        clickText(dialog(), "涉黄");
        toast("举报成功，我们会尽快处理");
        assertEquals("porn", server.store.find("video_reports", "video_id", comment.optInt("video_id")).optString("type"));

        // ReportActivity starts without an intent; committing with nothing entered still toasts
        // and finishes the screen.
        Activity report = start(ReportActivity.class, null);
        report.findViewById(R.id.report_commit_btn).performClick();
        assertEquals("您的问题已提交，我们会密切关注", ShadowToast.getTextOfLatestToast());
        assertTrue(report.isFinishing());
    }

    /** Opens the gift sheet on the first feed page and taps the gift with this name. */
    private View giveGift(MainActivity main, String gift) {
        // Only the first feed page's gift button is used. The gift is chosen by exact name, and
        // the click goes to the enclosing row found by row(). The returned sheet stays open under
        // the payment dialog.
        views(main.getWindow().getDecorView(), R.id.iv_liwu).get(0).performClick();
        View sheet = dialog();
        await(() -> texts(sheet, R.id.tv_name).contains(gift));
        row(views(sheet, R.id.tv_name).stream().filter(v -> ((TextView) v).getText().toString().equals(gift)).findFirst().get())
                .performClick();
        return sheet;
    }

    @Test
    public void giftsWithRosesOrPaymentAndTopUp() {
        // me and poster are the store's own records, so the later optInt reads see the server's
        // updates without a new find.
        JSONObject me = server.store.find("users", "id", 601), poster = server.store.find("users", "id", 602);
        int blue = me.optInt("blue_flower"), flowers = poster.optInt("flowers");
        MainActivity main = main("13860000601");
        View sheet = giveGift(main, "爱心");
        // The sheet's tv_money must show the sum of user 601's blue and red roses.
        await(() -> texts(sheet, R.id.tv_money).contains(String.valueOf(blue + me.optInt("red_flower"))));
        View pay = dialog();
        // "爱心" costs 10, which paying with blue roses takes from 601 and adds to 602's flowers, as
        // the next checks show.
        assertEquals("10.00元（10朵玫瑰花）", ((TextView) pay.findViewById(R.id.tv_money)).getText().toString());
        await(() -> ((TextView) pay.findViewById(R.id.rb_blue_rose)).getText().toString().contains("(" + blue + "朵)"));
        pay.findViewById(R.id.rb_blue_rose).performClick();
        pay.findViewById(R.id.tv_btn).performClick();
        toast("赠送成功");
        assertEquals(blue - 10, me.optInt("blue_flower"));
        assertEquals(flowers + 10, poster.optInt("flowers"));

        giveGift(main, "跑车");
        View pay2 = dialog();
        // Paying for "跑车" with red roses is refused for lack of roses and leaves the poster's
        // flowers unchanged.
        pay2.findViewById(R.id.rb_red_rose).performClick();
        pay2.findViewById(R.id.tv_btn).performClick();
        toast("玫瑰数量不足，请选择其他方式支付");
        assertEquals(flowers + 10, poster.optInt("flowers"));
        // Alipay reports failure, but the order stays stored as unpaid, with gift_id 3 for "跑车".
        pay2.findViewById(R.id.rb_zfb).performClick();
        pay2.findViewById(R.id.tv_btn).performClick();
        toast("支付失败");
        // The six order fields are joined with "|" so a single comparison checks all of them.
        assertEquals("gift|601|602|3|alipay|unpaid", String.join("|", lastOrder().optString("kind"), lastOrder().optString("user_id"),
                lastOrder().optString("receiver_id"), lastOrder().optString("gift_id"), lastOrder().optString("pay_method"),
                lastOrder().optString("status")));

        giveGift(main, "玫瑰");
        // The top-up button is on the gift sheet, which the payment dialog now covers, so it is
        // second from the top of the shown dialogs.
        ShadowDialog.getShownDialogs().get(ShadowDialog.getShownDialogs().size() - 2).findViewById(R.id.tv_cz_btn).performClick();
        Activity topUp = next(main);
        assertEquals("ChongZhiActivity", topUp.getClass().getSimpleName());
        // Top-up with no amount entered is refused with a prompt toast.
        topUp.findViewById(R.id.tv_cz_btn).performClick();
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void guardAUser() {
        MainActivity main = main("13860000603");
        View page = views(main.getWindow().getDecorView(), R.id.tv_shb).get(0);
        // The click is repeated on each poll until a dialog that lists "青铜守护" is showing.
        await(() -> { page.performClick(); return ShadowDialog.getLatestDialog() != null && texts(dialog(), R.id.tv_title).contains("青铜守护"); });
        assertTrue(texts(dialog(), R.id.tv_name).contains("小雪"));
        dialog().findViewById(R.id.tv_btn).performClick();
        View sheet = dialog();
        await(() -> texts(sheet, R.id.tv_title).contains("黄金守护"));
        sheet.findViewById(R.id.tv_btn).performClick();
        // Submitting before a guard type is chosen is refused.
        assertEquals("请选择守护类型", ShadowToast.getTextOfLatestToast());
        View type = views(sheet, R.id.tv_title).stream().filter(v -> ((TextView) v).getText().toString().equals("黄金守护")).findFirst().get();
        while (((View) type.getParent()).getId() != R.id.ll_baseview) type = (View) type.getParent();
        type.performClick();
        sheet.findViewById(R.id.tv_btn).performClick();
        View pay = dialog();
        // "黄金守护" is priced "520" on the payment dialog.
        assertEquals("520", ((TextView) pay.findViewById(R.id.tv_money)).getText().toString());
        pay.findViewById(R.id.rb_wx).performClick();
        pay.findViewById(R.id.tv_btn).performClick();
        // WeChat payment is blocked until the agreement checkbox is ticked.
        assertEquals("请同意用户协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) pay.findViewById(R.id.cb_yhxy)).setChecked(true);
        pay.findViewById(R.id.tv_btn).performClick();
        // Paying starts another screen, and next opens it before the failure toast is awaited.
        next(main);
        toast("支付失败");
        // The stored order has target 602 and protect_id 2 for "黄金守护".
        assertEquals("protect|603|602|2|wxpay|unpaid", String.join("|", lastOrder().optString("kind"), lastOrder().optString("user_id"),
                lastOrder().optString("target_id"), lastOrder().optString("protect_id"), lastOrder().optString("pay_method"),
                lastOrder().optString("status")));
    }

    @Test
    public void shareTheAppAndAShopImage() throws Exception {
        MainActivity main = main("13860000604");
        JSONObject me = server.store.find("users", "id", 604);
        views(main.getWindow().getDecorView(), R.id.iv_share).get(0).performClick();
        dialog().findViewById(R.id.tv_wx).performClick();
        // Sharing to WeChat increments user 604's share_count on the server, which the live record
        // shows.
        await(() -> me.optInt("share_count") == 1);

        Intent intent = new Intent(main, ShopWebActivity.class).putExtra("url", server.url() + "/shop");
        Activity shop = start(ShopWebActivity.class, intent);
        WebView web = all(shop.getWindow().getDecorView()).stream()
                .filter(v -> v instanceof WebView).map(v -> (WebView) v).findFirst().get();
        // HitTestResult has no usable constructor or setters here, so reflection builds one and
        // sets it to an image hit on the stub server's shop picture.
        WebView.HitTestResult hit = WebView.HitTestResult.class.getDeclaredConstructor().newInstance();
        shadowOf(web).setHitTestResult(hit);
        Method type = hit.getClass().getDeclaredMethod("setType", int.class);
        type.setAccessible(true);
        type.invoke(hit, WebView.HitTestResult.IMAGE_TYPE);
        Method extra = hit.getClass().getDeclaredMethod("setExtra", String.class);
        extra.setAccessible(true);
        extra.invoke(hit, server.url() + "/static/shop/1.png");
        // The long-click listener is called directly. It reads the faked hit result and opens the
        // share dialog.
        shadowOf(web).getOnLongClickListener().onLongClick(web);
        View image = dialog().findViewById(R.id.share_img);
        // Waits until the share image has been laid out with a width before sharing.
        await(() -> image.getWidth() > 0);
        dialog().findViewById(R.id.shop_img_share_tv).performClick();
        // The host has no media store to save the picture into, so the share stops at the save step.
        assertEquals("图片保存失败", ShadowToast.getTextOfLatestToast());
    }

    /** The device's video gallery: one video, whose file path the picker hands back. */
    public static class Gallery extends ContentProvider {
        /**
         * Set by the test before the picker result is delivered; static because Robolectric
         * creates the provider instance itself.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_data"});
            cursor.addRow(new Object[]{1, path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports video/mp4.
            return "video/mp4";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String s, String[] a) {
            return 0;
        }
    }

    @Test
    public void postAVideoWithCaptionPlaceAndVisibility() throws Exception {
        // The file's bytes, "video-bytes", are compared later with what the server received.
        File file = File.createTempFile("clip", ".mp4");
        Files.write(file.toPath(), "video-bytes".getBytes());
        Gallery.path = file.getPath();
        // Coordinates given as system properties; the city check below expects "杭州市" with them,
        // and both are cleared at the end of the test.
        System.setProperty("amap.lat", "30.2615");
        System.setProperty("amap.lng", "120.1478");
        // Registers Gallery under the authority "media", the same one used by the content URI that
        // is returned as the pick result.
        Robolectric.setupContentProvider(Gallery.class, "media");
        Backend.loginAs("13860000602");
        Activity mine = start(MyVideoActivity.class, null);
        mine.findViewById(R.id.iv_toolbar_right).performClick();
        dialog().findViewById(R.id.tv_xz).performClick();
        // The choose button starts an ACTION_PICK for a result, which the test answers itself
        // through receiveResult.
        Intent pickIntent = shadowOf(mine).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pickIntent.getAction());
        shadowOf(mine).receiveResult(pickIntent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/video/media/1")));
        // The post screen is started from the picker result and opened with next.
        Activity post = next(mine);
        ((EditText) post.findViewById(R.id.et_content)).setText("湖边晨跑");

        post.findViewById(R.id.tv_wz).performClick();
        Intent mapIntent = shadowOf(post).getNextStartedActivityForResult().intent;
        // The map is started with the very intent the post screen asked for, so its result can be
        // handed back against it.
        Activity map = start(MapGDActivity.class, mapIntent);
        TextView city = map.findViewById(R.id.city);
        await(() -> city.getText().toString().equals("杭州市"));
        ((EditText) map.findViewById(R.id.et_search)).setText("书院");
        map.findViewById(R.id.tv_toolbar_right).performClick();
        View places = map.findViewById(R.id.recyclerView);
        await(() -> views(places, R.id.address).size() > 0);
        String place = texts(places, R.id.address).get(0);
        assertEquals("青柳书院", place);
        // Clicking a place finishes the map. Its result code and intent are then passed by hand to
        // the post screen, which shows the place name.
        row(views(places, R.id.address).get(0)).performClick();
        assertTrue(map.isFinishing());
        shadowOf(post).receiveResult(mapIntent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        assertEquals(place, ((TextView) post.findViewById(R.id.tv_wz)).getText().toString());

        post.findViewById(R.id.tv_qx).performClick();
        // Visibility row 1 stores the video with public = 2, as checked below.
        pick(1);
        int before = server.store.all("videos").size();
        // Counts the videos first, then drains queued work so the click guard does not drop the
        // submit click.
        Backend.await(() -> true);
        post.findViewById(R.id.tv_submit).performClick();
        toast("发布成功");
        assertTrue(post.isFinishing());
        assertEquals(before + 1, server.store.all("videos").size());
        // The new video is appended at index before.
        JSONObject video = server.store.all("videos").get(before);
        assertEquals("湖边晨跑", video.optString("title"));
        assertEquals(2, video.optInt("public"));
        assertEquals(602, video.optInt("user_id"));
        assertEquals(place, video.optString("address"));
        assertEquals("杭州市", video.optString("city"));
        // The upload keyed by the video's stored path holds the temp file's bytes.
        assertEquals("video-bytes", new String(server.uploads.get(video.optString("video"))));
        System.clearProperty("amap.lat");
        System.clearProperty("amap.lng");
    }

    @Test
    public void myVideosListPlayAndDelete() {
        Backend.loginAs("13860000601");
        Activity mine = start(MyVideoActivity.class, null);
        View list = mine.findViewById(R.id.recyclerView);
        // User 601's own list holds two videos, including "私密日常", which the feed test shows is
        // left out of the public feed.
        await(() -> texts(list, R.id.tv_name).size() == 2);
        assertEquals(List.of("我的第一条视频", "私密日常"), texts(list, R.id.tv_name));
        assertEquals("5", texts(list, R.id.tv_gkl).get(0));

        // Row 1 opens the player on "私密日常".
        row(views(list, R.id.tv_name).get(1)).performClick();
        Activity player = next(mine);
        View pages = player.getWindow().getDecorView();
        await(() -> texts(pages, R.id.tv_title).contains("私密日常"));
        assertTrue(texts(pages, R.id.tv_name).contains("@小雪"));

        // Long-press, then "确定", deletes video 4 in row 1. The store no longer finds id 4 and the
        // list rebinds to a single row.
        row(views(list, R.id.tv_name).get(1)).performLongClick();
        clickText(dialog(), "确定");
        toast("删除成功");
        assertEquals(null, video(4));
        await(() -> texts(list, R.id.tv_name).equals(List.of("我的第一条视频")));
    }

    @Test
    @Config(qualifiers = "h900dp")
    public void aUsersHomeFollowChatVideosPostsAndProfile() {
        Backend.loginAs("13860000604");
        // user_id is a string extra, and the chat and profile intents pass it on in the same form.
        Intent intent = new Intent().putExtra("user_id", "602");
        Activity home = start(UserHomeActivity.class, intent);
        View root = home.getWindow().getDecorView();
        TextView follow = home.findViewById(R.id.tv_gz_btn);
        // The button reads "关注" once the home has loaded and 604 does not yet follow 602.
        await(() -> follow.getText().toString().equals("关注"));
        assertEquals("阿峰", ((TextView) home.findViewById(R.id.tv_name)).getText().toString());
        // The 生活秀 tab label includes the item count, 1.
        assertTrue(all(home.findViewById(R.id.commonTabLayout)).stream()
                .anyMatch(v -> v instanceof TextView && ((TextView) v).getText().toString().equals("生活秀1")));
        await(() -> texts(root, R.id.tv_title).containsAll(List.of("周末爬山", "西湖边散步")));
        ((ViewGroup) home.findViewById(R.id.commonTabLayout)).getChildAt(1).performClick();
        await(() -> texts(root, R.id.tv_content).contains("咖啡时光"));

        follow.performClick();
        toast("关注成功");
        assertEquals("取消关注", follow.getText().toString());
        assertTrue(has("follows", "user_id", 604, "target_id", 602));
        // Drains queued work between the two clicks so the click guard does not drop the second
        // one.
        Backend.await(() -> true);
        follow.performClick();
        toast("已取消关注");
        assertFalse(has("follows", "user_id", 604, "target_id", 602));

        home.findViewById(R.id.tv_liaotian).performClick();
        Intent chat = shadowOf(home).getNextStartedActivity();
        // getShortClassName can keep package parts, so everything up to the last dot is stripped
        // before comparing.
        assertEquals("ChatMsgActivity", chat.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals("602", chat.getStringExtra("user_id"));
        home.findViewById(R.id.civ_head).performClick();
        Intent profile = shadowOf(home).getNextStartedActivity();
        assertEquals("UserDetailActivity", profile.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals("602", profile.getStringExtra("user_id"));

        // As 602 viewing their own home, the follow button still reads "关注", and following oneself
        // is refused with "用户不存在".
        Backend.loginAs("13860000602");
        Activity own = start(UserHomeActivity.class, intent);
        TextView followSelf = own.findViewById(R.id.tv_gz_btn);
        await(() -> followSelf.getText().toString().equals("关注"));
        followSelf.performClick();
        toast("用户不存在");
    }

    @Test
    @Config(qualifiers = "h900dp")
    public void popularityRankingByCategoryWithVoting() {
        Backend.loginAs("13860000603");
        Activity rqb = start(RqbActivity.class, null);
        View[] lists = new View[1];
        // The list is looked up again on each poll because it exists only after the ranking loads;
        // index 0 is the first rv_recycleview.
        await(() -> {
            List<View> found = views(rqb.getWindow().getDecorView(), R.id.rv_recycleview);
            lists[0] = found.isEmpty() ? null : found.get(0);
            return lists[0] != null && texts(lists[0], R.id.tv_name).containsAll(List.of("婷婷", "小雪"));
        });
        View root = lists[0];
        assertTrue(texts(root, R.id.tv_name).containsAll(List.of("婷婷", "小雪")));
        assertEquals("人气榜每周一更新", ((TextView) rqb.findViewById(R.id.tv_notice)).getText().toString());
        assertTrue(all(rqb.findViewById(R.id.commonTabLayout)).stream()
                .anyMatch(v -> v instanceof TextView && ((TextView) v).getText().toString().equals("男神榜")));
        List<String> names = texts(root, R.id.tv_name);
        // Before the vote "婷婷" ranks above "小雪", and "阿峰" is not in this ranking.
        assertTrue(names.indexOf("婷婷") < names.indexOf("小雪"));
        assertFalse(names.contains("阿峰"));

        // The gift sent to "小雪" below must add 520 to user 601's flowers.
        int flowers = server.store.find("users", "id", 601).optInt("flowers");
        views(root, R.id.tv_toupiao).get(names.indexOf("小雪")).performClick();
        View sheet = dialog();
        await(() -> texts(sheet, R.id.tv_name).contains("跑车"));
        row(views(sheet, R.id.tv_name).stream().filter(v -> ((TextView) v).getText().toString().equals("跑车")).findFirst().get())
                .performClick();
        dialog().findViewById(R.id.rb_blue_rose).performClick();
        dialog().findViewById(R.id.tv_btn).performClick();
        toast("赠送成功");
        assertEquals(flowers + 520, server.store.find("users", "id", 601).optInt("flowers"));

        // A fresh ranking screen reloads, and after the 520-flower gift "小雪" now ranks above "婷婷".
        Activity again = start(RqbActivity.class, null);
        await(() -> {
            List<View> found = views(again.getWindow().getDecorView(), R.id.rv_recycleview);
            lists[0] = found.isEmpty() ? null : found.get(0);
            return lists[0] != null && texts(lists[0], R.id.tv_name).containsAll(List.of("婷婷", "小雪"));
        });
        View list = lists[0];
        assertTrue(texts(list, R.id.tv_name).indexOf("小雪") < texts(list, R.id.tv_name).indexOf("婷婷"));
        Backend.settle();
        // Picking province row 1 filters "婷婷" out and sets the label to "浙江省".
        views(again.getWindow().getDecorView(), R.id.tv_sheng).get(0).performClick();
        pick(1);
        await(() -> !texts(list, R.id.tv_name).contains("婷婷"));
        assertEquals("浙江省", ((TextView) views(again.getWindow().getDecorView(), R.id.tv_sheng).get(0)).getText().toString());
        assertTrue(texts(list, R.id.tv_name).contains("小雪"));
        // Tapping a ranking row opens that user's home.
        row(views(list, R.id.tv_name).get(0)).performClick();
        Intent home = shadowOf(again).getNextStartedActivity();
        assertEquals("UserHomeActivity", home.getComponent().getShortClassName().replaceAll(".*\\.", ""));
    }

    @Test
    public void playOneVideo() {
        Intent intent = new Intent().putExtra("url", server.url() + "/static/video/1.mp4");
        // Both players are checked through the shadow VideoView's recorded path and playing state.
        Activity video = start(VideoActivity.class, intent);
        VideoView view = video.findViewById(R.id.mVideoView);
        assertEquals(server.url() + "/static/video/1.mp4", shadowOf(view).getVideoPath());
        assertTrue(view.isPlaying());

        Intent prepare = new Intent().putExtra("VIDEO_PATH", server.url() + "/static/video/2.mp4");
        Activity player = start(PrepareActivity.class, prepare);
        // PrepareActivity's VideoView is the first child of mp_video.
        VideoView inner = (VideoView) ((ViewGroup) player.findViewById(R.id.mp_video)).getChildAt(0);
        assertEquals(server.url() + "/static/video/2.mp4", shadowOf(inner).getVideoPath());
        assertTrue(inner.isPlaying());
    }
}
