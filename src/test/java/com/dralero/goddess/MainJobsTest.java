/*
 * Robolectric tests that drive the main screen, the message lists, private chat, the update
 * download, push opening and phone top-up against the stub server shared through Backend. Each
 * test logs in through Backend, may insert rows into server.store while holding its lock, and
 * starts screens with start(). It then acts with click() and waits with await(), both of which run
 * the main looper so replies, posts and layout passes happen. Every controller start() makes is
 * kept in started and torn down after the test, and static leftovers are reset before it.
 * Assertions read visible texts, started intents, toasts and the rows the app wrote to the store.
 */
package com.dralero.goddess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import cn.jpush.android.api.JPushInterface;

import com.dralero.goddess.jpush.JpushReceiver;
import com.dralero.goddess.ui.ChatMsgActivity;
import com.dralero.goddess.ui.ChongZhiActivity;
import com.dralero.goddess.ui.CommonWebBrowseActivity;
import com.dralero.goddess.ui.FwtzListActivity;
import com.dralero.goddess.ui.MainActivity;
import com.dralero.goddess.ui.MessageDetailsActivity;
import com.dralero.goddess.ui.MyTeamActivity;
import com.dralero.goddess.ui.SetupActivity;
import com.dralero.goddess.ui.WebViewActivity;
import com.dralero.goddess.ui.XmdsListActivity;
import com.dralero.goddess.ui.XqbmActivity;
import com.dralero.goddess.wxapi.WXPayEntryActivity;
import com.youth.banner.Banner;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {
    /**
     * Shared stub server: tests insert fixture rows into its store and read back the rows the app
     * wrote; every insert here holds the store's monitor.
     */
    private final StubServer server = Backend.get();
    /**
     * Controllers in start order. The messages test relies on index 0 being the main screen, and
     * closeScreens walks every entry.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    /**
     * Static state earlier tests (of any class) may leave behind: ButterKnife ignores clicks until
     * its re-enable post runs, and screens never destroyed stay subscribed to the event bus.
     */
    @Before
    public void forgetEarlierTests() {
        Backend.forgetEarlierTests();
    }

    @After
    public void closeScreens() {
        // Runs the full teardown on each screen made by start(), so none outlives its test.
        // Screens built any other way are not covered.
        for (ActivityController<?> controller : started) controller.pause().stop().destroy();
    }

    /**
     * The controller is recorded before setup(); setup() runs create, start, resume and makes the
     * window visible, so the returned activity is already laid out.
     */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        started.add(controller);
        return controller.setup().get();
    }

    /** The main screen on a tab, for a user who let the video tab read the phone state. */
    private MainActivity startMain(int tab) {
        // Granted before the activity is created, so the permission is already held when the
        // screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        MainActivity main = start(MainActivity.class, null);
        ((RadioButton) main.findViewById(new int[]{R.id.rb_sp, R.id.rb_zy, R.id.rb_xx, R.id.rb_wd}[tab])).setChecked(true);
        return main;
    }

    private static Fragment page(Activity main, int index) {
        // Finds a pager page by the tag FragmentPagerAdapter gives it, "android:switcher:<pager
        // id>:<position>". The result is null while that page has not been created.
        return main.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + index);
    }

    private static Fragment msgPage(Activity main, int index) {
        // Page 2 of the main pager holds a second pager with the same view id, whose pages live in
        // that fragment's child manager. Index 0 is the notice list and index 1 the private
        // dialogs, as the tests use them.
        return page(main, 2).getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + index);
    }

    /**
     * Depth-first join of every visible TextView's text, one per line. A view that is not VISIBLE
     * hides its whole subtree. The trailing newline allows exact matches: "消息1\n" is not found in
     * a row that shows 消息12.
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** The row of a list that shows this text, or null. */
    private static View row(View screen, String text) {
        // Only rows currently attached to the RecyclerView are searched. A row that is scrolled
        // away or not yet laid out gives null, so callers wait with await() until the row is
        // bound.
        RecyclerView list = screen.findViewById(R.id.rv_recycleview);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    private static void clickText(View root, String text) {
        // The text must match exactly. The walk does not stop at the first hit, so every matching
        // TextView in the tree is clicked.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) clickText(((ViewGroup) root).getChildAt(i), text);
        }
    }

    /** Confirms the popup that asks before deleting. */
    private static void confirm() {
        // Acts on the most recently shown dialog, so it must directly follow the tv_del click that
        // opened the confirmation.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    }

    /** Waits for the server's reply and lets the screens lay out (lists bind their rows on layout). */
    private static void await(BooleanSupplier condition) {
        Backend.await(() -> {
            // Each check first runs 20 ms of simulated main-looper time, so replies, delayed posts
            // and layout passes move forward between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /** Clicks like a user: ButterKnife takes the next click only after its re-enable post has run. */
    private static void click(View view) {
        view.performClick();
        // idle() runs whatever the click queued, including the re-enable post, so the next click()
        // is accepted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent next(Activity activity) {
        // Robolectric removes the intent it returns, so each call yields the next started
        // activity, and a second call for the same start gets null.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A user of this test alone, logged in. */
    private JSONObject newUser(String mobile) throws JSONException {
        synchronized (server.store) {
            // The display name comes from mobile.substring(7), so 13800000051 gives 用户0051; a
            // number shorter than 8 characters would throw.
            server.store.insert("users", new JSONObject().put("mobile", mobile).put("name", "用户" + mobile.substring(7)).put("avatar", ""));
        }
        // Returns the logged-in user's row; the tests read its id to address notices and chats to
        // this user alone.
        return Backend.loginAs(mobile);
    }

    private JSONObject add(String collection, JSONObject row) throws JSONException {
        synchronized (server.store) {
            // Holds the store's monitor, like newUser, while the row is added; the stored row is
            // returned.
            return server.store.insert(collection, row);
        }
    }

    private JSONObject notice(int to, String type, String title) throws JSONException {
        // The content is the title followed by 的内容, which is the text the detail screen test waits
        // for. The time and is_blind_date_msg are fixed for every notice.
        return add("messages", new JSONObject().put("to_id", to).put("type", type).put("title", title)
                .put("content", title + "的内容").put("time", "2026-12-10 10:00").put("is_blind_date_msg", "0"));
    }

    private void chat(int from, int to, String content) throws JSONException {
        // A chat row between two user ids with a fixed time; the chat tests choose which side is
        // the current user.
        add("chats", new JSONObject().put("from", from).put("to", to).put("content", content).put("time", "2026-12-10 10:00"));
    }

    @Test
    public void mainScreenTabsAndHomePage() {
        Backend.loginAs("13800000001");
        MainActivity main = startMain(1);
        ViewPager pager = main.findViewById(R.id.viewpager);
        assertEquals(1, pager.getCurrentItem());
        View home = page(main, 1).getView();
        // Waits for both the pageant title and the member-introduction image, because both are
        // clicked later in this test.
        await(() -> texts(home).contains("全国选美大赛") && home.findViewById(R.id.hyjss_iv).getVisibility() == View.VISIBLE);
        assertTrue(texts(home).contains("火热报名中"));
        RecyclerView list = home.findViewById(R.id.rv_recycleview);
        // Row 2 is only bound once it is scrolled into view; the await lets layout bind it before
        // its item view is clicked.
        list.scrollToPosition(2);
        await(() -> texts(home).contains("婚纱摄影"));
        click(list.findViewHolderForAdapterPosition(2).itemView);
        Intent browser = next(main);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://photo.site.example/", browser.getDataString());

        // Scrolls back and waits for position 0 to be bound before the top entries are clicked.
        list.scrollToPosition(0);
        await(() -> list.findViewHolderForAdapterPosition(0) != null);
        click(home.findViewById(R.id.ll_xmds));
        Intent pageant = next(main);
        assertEquals(XmdsListActivity.class.getName(), pageant.getComponent().getClassName());
        assertEquals("1", pageant.getStringExtra("pageant_id"));
        click(home.findViewById(R.id.hyjss_iv));
        assertEquals("<p>会员介绍</p>", next(main).getStringExtra("content"));
        click(home.findViewById(R.id.tv_xqbm));
        assertEquals(XqbmActivity.class.getName(), next(main).getComponent().getClassName());

        int[] tabs = {R.id.rb_xx, R.id.rb_wd, R.id.rb_sp};
        for (int i = 0; i < tabs.length; i++) {
            ((RadioButton) main.findViewById(tabs[i])).setChecked(true);
            // The expected page is (i + 2) % 4: rb_xx gives 2, rb_wd gives 3, and rb_sp wraps to
            // (2 + 2) % 4 = 0.
            assertEquals((i + 2) % 4, pager.getCurrentItem());
        }
    }

    @Test
    public void myPageBannerAndEntries() {
        Backend.loginAs("13800000001");
        MainActivity main = startMain(3);
        View my = page(main, 3).getView();
        await(() -> "小美".contentEquals(((TextView) my.findViewById(R.id.tv_name)).getText()));
        Banner banner = my.findViewById(R.id.my_top_banner);
        await(() -> banner.getRealCount() == 3);
        // Stops auto-play, so the position set below is not moved by the banner's own timer.
        banner.stop();
        String[] opens = {MyTeamActivity.class.getName(), CommonWebBrowseActivity.class.getName(), WebViewActivity.class.getName()};
        for (int i = 0; i < 3; i++) {
            // The i-th banner entry is set at position i + 1. The position is read back so the
            // wait targets the slide the banner actually shows.
            banner.setCurrentItem(i + 1, false);
            // ViewPager2 keeps its slides in an inner RecyclerView, its first child, where the
            // slide's view holder is looked up.
            RecyclerView slides = (RecyclerView) banner.getViewPager2().getChildAt(0);
            int item = banner.getCurrentItem();
            await(() -> slides.findViewHolderForAdapterPosition(item) != null);
            click(slides.findViewHolderForAdapterPosition(item).itemView);
            Intent intent = next(main);
            assertEquals(opens[i], intent.getComponent().getClassName());
            if (i == 1) assertEquals("https://news.site.example/", intent.getStringExtra("url"));
            // The third banner shows the member introduction the home page fetched (BANNER_DETAIL id 3).
            if (i == 2) assertEquals("<p>会员介绍</p>", intent.getStringExtra("content"));
        }

        click(my.findViewById(R.id.iv_toolbar_right));
        assertEquals(SetupActivity.class.getName(), next(main).getComponent().getClassName());
        // tv_wdsx switches the main pager to the messages page and its inner pager to page 1, the
        // private dialogs.
        click(my.findViewById(R.id.tv_wdsx));
        assertEquals(2, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(1, ((ViewPager) page(main, 2).getView().findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void messagesListNoticesAndPrivateDialogs() throws Exception {
        // A fresh user, so the unread counts and rows come only from the notices and chat inserted
        // here.
        int me = newUser("13800000051").getInt("id");
        JSONObject first = notice(me, "notice", "订单已发货");
        notice(me, "notice", "活动提醒");
        notice(me, "platform", "平台维护");
        chat(2, me, "在吗");
        MainActivity main = startMain(2);
        // The main screen's controller; pausing and resuming it below makes the list reload.
        ActivityController<?> controller = started.get(0);
        View notices = msgPage(main, 0).getView();
        await(() -> row(notices, "服务通知") != null && row(notices, "官方消息") != null);
        assertTrue(texts(row(notices, "服务通知")).contains("活动提醒\n"));
        // Two rows of type notice give an unread count of 2. The platform row is listed separately
        // under 官方消息.
        assertEquals("2", ((TextView) row(notices, "服务通知").findViewById(R.id.tv_unread)).getText().toString());
        click(row(notices, "服务通知").findViewById(R.id.ll_baseview));
        assertEquals(FwtzListActivity.class.getName(), next(main).getComponent().getClassName());

        MessageDetailsActivity detail = start(MessageDetailsActivity.class,
                new Intent().putExtra("message_id", first.getString("id")));
        await(() -> texts(detail.getWindow().getDecorView()).contains("订单已发货的内容"));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("2026-12-10 10:00"));
        // Opening the detail of the first notice leaves one unread, and the reload after resume
        // shows 1.
        controller.pause().resume();
        await(() -> "1".contentEquals(((TextView) row(notices, "服务通知").findViewById(R.id.tv_unread)).getText()));

        click(row(notices, "官方消息").findViewById(R.id.tv_del));
        confirm();
        // The row must be gone and the success toast shown; the notice group stays, as checked
        // next.
        await(() -> row(notices, "官方消息") == null && "删除成功".equals(toast()));
        assertNotNull(row(notices, "服务通知"));

        View dialogs = msgPage(main, 1).getView();
        await(() -> row(dialogs, "在吗") != null);
        View dialog = row(dialogs, "在吗");
        assertTrue(texts(dialog).contains("阿杰"));
        // One chat from user 2 gives an unread count of 1, and clicking the row opens the chat
        // with that sender's id.
        assertEquals("1", ((TextView) dialog.findViewById(R.id.tv_unread)).getText().toString());
        click(dialog.findViewById(R.id.ll_baseview));
        Intent open = next(main);
        assertEquals(ChatMsgActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("2", open.getStringExtra("user_id"));
        click(dialog.findViewById(R.id.tv_del));
        confirm();
        await(() -> row(dialogs, "在吗") == null);
    }

    @Test
    public void privateChatPagesBackAndSends() throws Exception {
        int me = newUser("13800000052").getInt("id");
        // Twelve messages alternate: odd i goes from user 2 to me and even i from me to user 2. So
        // 消息12 is mine (right side) and 消息11 is the other user's (left side).
        for (int i = 1; i <= 12; i++) chat(i % 2 == 0 ? me : 2, i % 2 == 0 ? 2 : me, "消息" + i);
        ChatMsgActivity chat = start(ChatMsgActivity.class, new Intent().putExtra("user_id", "2"));
        RecyclerView list = chat.findViewById(R.id.rv_recycleview);
        // The first load shows the latest 10 of the 12 messages.
        await(() -> list.getAdapter().getItemCount() == 10 && row(chat.getWindow().getDecorView(), "消息12") != null);
        assertEquals(View.VISIBLE, row(chat.getWindow().getDecorView(), "消息12").findViewById(R.id.ll_right).getVisibility());
        assertEquals(View.VISIBLE, row(chat.getWindow().getDecorView(), "消息11").findViewById(R.id.ll_left).getVisibility());

        // SwipeRefreshLayout offers no public way to read its listener, so the private field
        // mListener is read by reflection and called as a pull-down would. A library change to
        // that field breaks this test.
        Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(chat.findViewById(R.id.swipe_refresh))).onRefresh();
        // The refresh loads the 2 older messages, giving 12 in total.
        await(() -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(0);
        // The newline keeps 消息1 from matching 消息10 to 消息12.
        await(() -> row(chat.getWindow().getDecorView(), "消息1\n") != null);

        click(chat.findViewById(R.id.tv_send));
        // Sending with the field empty only shows this toast.
        assertEquals("请输入内容", toast());
        ((EditText) chat.findViewById(R.id.et_content)).setText("周六见");
        click(chat.findViewById(R.id.tv_send));
        await(() -> list.getAdapter().getItemCount() == 13 && row(chat.getWindow().getDecorView(), "周六见") != null);
        assertEquals(View.VISIBLE, row(chat.getWindow().getDecorView(), "周六见").findViewById(R.id.ll_right).getVisibility());
        // The newest stored chat must carry this user as sender, 2 as receiver, and the typed
        // text.
        JSONObject sent = server.store.all("chats").get(server.store.all("chats").size() - 1);
        assertEquals(me + "/2/周六见", sent.getInt("from") + "/" + sent.getInt("to") + "/" + sent.getString("content"));
    }

    @Test
    public void updateIsOfferedDownloadedAndInstalled() throws Exception {
        Backend.loginAs("13800000001");
        Application app = RuntimeEnvironment.getApplication();
        // A version name older than the offered one makes the update dialog appear. The up-to-date
        // test leaves the version unchanged and expects no dialog.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0.0";
        // Storage permissions are granted up front so the download can write the APK without a
        // permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = startMain(0);
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("1. 修复已知问题", ((TextView) dialog.findViewById(R.id.download_content_tv)).getText().toString());
        click(dialog.findViewById(R.id.download_update_tv));
        // The download ends by starting the install intent, which carries the APK MIME type.
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("application/vnd.android.package-archive", next(main).getType());
        assertEquals("100%", ((TextView) dialog.findViewById(R.id.download_progress_tv)).getText().toString());
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "goddess-1.1.0.apk");
        // The file saved under the app's downloads directory must hold exactly the bytes the
        // server serves for that path.
        assertEquals(new String(server.uploads.get("/download/goddess-1.1.0.apk")), new String(Files.readAllBytes(apk.toPath())));
    }

    @Test
    public void upToDateAppIsNotOfferedAnUpdate() {
        Backend.loginAs("13800000001");
        MainActivity main = startMain(1);
        await(() -> texts(page(main, 1).getView()).contains("全国选美大赛"));
        // Lets pending work finish before checking, so a late update dialog would still be caught.
        Backend.settle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void pushIdIsBoundAndOpeningAPushShowsMessages() {
        JSONObject user = Backend.loginAs("13800000002");
        MainActivity main = startMain(0);
        String id = JPushInterface.getRegistrationID(main);
        // Waits until the row returned by loginAs carries the registration id the app reported for
        // this device.
        await(() -> id.equals(user.optString("registration_id")));

        Application app = RuntimeEnvironment.getApplication();
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // A running task whose base is the main screen makes the opened-notification broadcast
        // switch the existing screen to the messages tab.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = main.getComponentName();
        shadowOf(manager).setTasks(Collections.singletonList(task));
        Intent opened = new Intent(JpushReceiver.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName());
        app.sendBroadcast(opened);
        await(() -> ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem() == 2);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_xx)).isChecked());

        // With no running task, the broadcast starts a new activity instead. Its isPush extra
        // makes that screen open on tab 2.
        shadowOf(manager).setTasks(Collections.emptyList());
        app.sendBroadcast(opened);
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertTrue(intent.getBooleanExtra("isPush", false));
        MainActivity pushed = start(MainActivity.class, intent);
        assertEquals(2, ((ViewPager) pushed.findViewById(R.id.viewpager)).getCurrentItem());
        assertTrue(((RadioButton) pushed.findViewById(R.id.rb_xx)).isChecked());
    }

    @Test
    public void topUpOrderIsStoredUnpaidAndThePayAnswerReachesTheScreen() {
        JSONObject user = Backend.loginAs("13800000002");
        ChongZhiActivity pay = start(ChongZhiActivity.class, null);
        click(pay.findViewById(R.id.tv_cz_btn));
        // Pressing pay with no amount gives this toast.
        assertEquals("请输入充值金额", toast());
        ((EditText) pay.findViewById(R.id.et_money)).setText("0");
        ((RadioButton) pay.findViewById(R.id.rb_wx)).setChecked(true);
        click(pay.findViewById(R.id.tv_cz_btn));
        // An amount of 0 is rejected with a toast that arrives asynchronously, hence the wait.
        await(() -> "请输入正确的充值金额".equals(toast()));

        ((EditText) pay.findViewById(R.id.et_money)).setText("50");
        click(pay.findViewById(R.id.tv_cz_btn));
        await(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent wechat = next(pay);
        // A valid amount through WeChat stores an unpaid order and opens the WeChat pay entry
        // screen.
        assertEquals(WXPayEntryActivity.class.getName(), wechat.getComponent().getClassName());
        List<JSONObject> orders = server.store.all("recharge_orders");
        JSONObject order = orders.get(orders.size() - 1);
        assertEquals(user.optInt("id") + "/50/wxpay/unpaid", order.optInt("user_id") + "/" + order.optString("money")
                + "/" + order.optString("pay_method") + "/" + order.optString("status"));
        // The entry screen finishes at once and shows the failure toast.
        assertTrue(start(WXPayEntryActivity.class, wechat).isFinishing());
        assertEquals("支付失败", toast());

        // Cleared so the wait below matches a new failure toast rather than the one already shown.
        ShadowToast.reset();
        ((RadioButton) pay.findViewById(R.id.rb_zfb)).setChecked(true);
        click(pay.findViewById(R.id.tv_cz_btn));
        await(() -> "支付失败".equals(toast()));
        assertEquals("alipay", server.store.all("recharge_orders").get(orders.size() - 1).optString("pay_method"));
        // A failed payment leaves the top-up screen open.
        assertFalse(pay.isFinishing());
    }
}
