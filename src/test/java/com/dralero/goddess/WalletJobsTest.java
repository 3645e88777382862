/*
 * Exercises the wallet, withdrawal, check-in, team, record, follow, notice and life-show screens
 * against the stub server, checking screen text against the server's stored rows. Screens are
 * opened directly with open rather than from the intent they started, and navigation is checked by
 * the class name next reads off that intent. Lists are read by forcing the first RecyclerView into
 * a 1080×20000 layout so every loaded row is bound, and rows are matched by their joined visible
 * text. Screens opened through open are not destroyed; a @Before hook calls
 * Backend.forgetEarlierTests instead.
 */
package com.dralero.goddess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralero.goddess.model.MyTeamMode;
import com.dralero.goddess.ui.DsxxListActivity;
import com.dralero.goddess.ui.FanGzListActivity;
import com.dralero.goddess.ui.FwtzListActivity;
import com.dralero.goddess.ui.FwxxListActivity;
import com.dralero.goddess.ui.GfxxListActivity;
import com.dralero.goddess.ui.GzwdActivity;
import com.dralero.goddess.ui.MessageDetailsActivity;
import com.dralero.goddess.ui.MlshxActivity;
import com.dralero.goddess.ui.MlshxDetailActivity;
import com.dralero.goddess.ui.MlshxFaTieActivity;
import com.dralero.goddess.ui.MyTeamActivity;
import com.dralero.goddess.ui.MyTeamRecordActivity;
import com.dralero.goddess.ui.MyTeamUserActivity;
import com.dralero.goddess.ui.PlxxListActivity;
import com.dralero.goddess.ui.QdjlActivity;
import com.dralero.goddess.ui.QianBaoActivity;
import com.dralero.goddess.ui.QianDaoActivity;
import com.dralero.goddess.ui.ScanActivity;
import com.dralero.goddess.ui.ShgwdActivity;
import com.dralero.goddess.ui.ShjlActivity;
import com.dralero.goddess.ui.ShtxListActivity;
import com.dralero.goddess.ui.ShwdActivity;
import com.dralero.goddess.ui.TiXianActivity;
import com.dralero.goddess.ui.TxjlActivity;
import com.dralero.goddess.ui.UserHomeActivity;
import com.dralero.goddess.ui.WdgzActivity;
import com.dralero.goddess.ui.WshdActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {
    private final StubServer server = Backend.get();

    @Before
    public void forgetEarlierTests() {
        Backend.forgetEarlierTests();
    }

    /**
     * Only the activity is returned and its controller is dropped, so the screen is left resumed
     * after the test.
     */
    private static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Consumes the next started intent and returns its class name, or null when nothing was
     * started; an implicit intent with no component would throw NullPointerException here.
     */
    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Clicks after the main looper has run (ButterKnife drops a click until its last one settled). */
    private static void click(Activity activity, int id) {
        Backend.await(() -> true);
        activity.findViewById(id).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    private static void toast(String message) {
        try {
            // If the wait fails, assertEquals reports the expected and actual toast text instead
            // of a bare AssertionError; a toast that arrived just after the wait still passes.
            Backend.await(() -> message.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            assertEquals(message, ShadowToast.getTextOfLatestToast());
        }
    }

    /** The visible texts of a view tree, joined by spaces. */
    private static String texts(View view) {
        // Hidden and gone views add nothing, and neither do their children. A TextView adds its
        // text and a space and is not searched further.
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) return ((TextView) view).getText() + " ";
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Predicate<View> match) {
        // Pre-order search that can match the root itself. It returns null when nothing matches,
        // and the unchecked cast only fails where a caller uses the result as the wrong type.
        if (match.test(view)) return (T) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static RecyclerView list(Activity activity) {
        // The first RecyclerView in tree order, so a screen with several lists is read through the
        // first one only.
        return find(activity.getWindow().getDecorView(), v -> v instanceof RecyclerView);
    }

    /** The rows the screen's list shows now (laid out tall enough for all of them). */
    private static List<String> rows(Activity activity) {
        RecyclerView list = list(activity);
        // An exact 1080 by 20000 measure and layout binds rows across that whole height, so the
        // children are every loaded row and not just the ones a phone screen would show.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(texts(list.getChildAt(i)));
        return rows;
    }

    /** Waits until the screen's list shows a row containing the text, and returns that row. */
    private static View row(Activity activity, String text) {
        // Polls until a matching row exists (each check lays the list out again), then scans the
        // children once more; throws AssertionError carrying the text if the row is gone by then.
        Backend.await(() -> rows(activity).stream().anyMatch(r -> r.contains(text)));
        RecyclerView list = list(activity);
        for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        throw new AssertionError(text);
    }

    private static View popup() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A popup that has already been dismissed fails here instead of being searched.
        assertTrue(dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    private static void clickText(View root, String label) {
        // contentEquals compares against any CharSequence, spanned text included; assertNotNull
        // names the missing label.
        View view = find(root, v -> v instanceof TextView && label.contentEquals(((TextView) v).getText()));
        assertNotNull(label, view);
        view.performClick();
    }

    /** Types a remark into the open input popup and confirms it. */
    private static void remark(String value) {
        // Fills the first EditText in the newest popup and clicks its "确定" label.
        View popup = popup();
        ((EditText) find(popup, v -> v instanceof EditText)).setText(value);
        clickText(popup, "确定");
    }

    @Test
    public void walletShowsBalancesAndWithdrawalReducesThemAndIsRecorded() {
        // loginAs returns the user's record, from which the baseline balances are taken.
        JSONObject user = Backend.loginAs("13800000901");
        double money = user.optDouble("money"), withdrawn = user.optDouble("withdrawal_total");
        QianBaoActivity wallet = open(QianBaoActivity.class);
        // Balances show two decimals, e.g. money 100 displays as "100.00".
        Backend.await(() -> text(wallet, R.id.tv_ktx).equals(String.format("%.2f", money)));
        assertEquals(String.format("%.2f", withdrawn), text(wallet, R.id.tv_ytx));
        assertEquals(user.optString("red_flower"), text(wallet, R.id.tv_red_mg));
        assertEquals(user.optString("gold_flower"), text(wallet, R.id.tv_jinse_mg));
        assertEquals(user.optString("blue_flower"), text(wallet, R.id.tv_blue_mg));
        assertEquals(user.optString("received_flower_total"), text(wallet, R.id.tv_mgzs));
        assertEquals(user.optString("withdrawable_flower"), text(wallet, R.id.txmg_num_tv));
        click(wallet, R.id.tv_tixian);
        assertEquals(TiXianActivity.class.getName(), next(wallet));

        TiXianActivity withdraw = open(TiXianActivity.class);
        // The withdrawal amount field starts filled with the full balance.
        Backend.await(() -> text(withdraw, R.id.et_txje).equals(String.format("%.2f", money)));
        Backend.settle();
        click(withdraw, R.id.tv_toolbar_right);
        // The help screen gets the server's withdrawal_tips text as its content extra.
        assertEquals(server.store.find("texts", "name", "withdrawal_tips").optString("content"),
                shadowOf(withdraw).getNextStartedActivity().getStringExtra("content"));
        type(withdraw, R.id.et_zfb, "wf@example.com");
        type(withdraw, R.id.et_xm, "王芳");
        type(withdraw, R.id.et_txje, "");
        click(withdraw, R.id.tv_ljtx);
        // An empty amount is refused at once, so the toast is checked without waiting.
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        // money + 1 is more than the balance, so the request is refused and the screen stays open.
        type(withdraw, R.id.et_txje, String.valueOf(money + 1));
        click(withdraw, R.id.tv_ljtx);
        toast("可提现金额不足");
        assertFalse(withdraw.isFinishing());
        type(withdraw, R.id.et_txje, "20");
        click(withdraw, R.id.tv_ljtx);
        Backend.await(withdraw::isFinishing);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        // Withdrawing 20 finishes the screen and lowers the stored money by exactly 20; the 1e-9
        // tolerance absorbs double rounding.
        assertEquals(money - 20, server.store.find("users", "id", 901).optDouble("money"), 1e-9);

        TxjlActivity records = open(TxjlActivity.class);
        // The record row is found by its "20.00" amount and names the Alipay account typed above.
        assertTrue(texts(row(records, "20.00")).contains("提现到支付宝wf@example.com"));

        QianBaoActivity after = open(QianBaoActivity.class);
        // A new wallet screen shows money − 20 available and withdrawn + 20 withdrawn.
        Backend.await(() -> text(after, R.id.tv_ktx).equals(String.format("%.2f", money - 20)));
        assertEquals(String.format("%.2f", withdrawn + 20), text(after, R.id.tv_ytx));
    }

    @Test
    public void dailyCheckInEarnsRosesOncePerDayAndShowsInHistory() throws Exception {
        JSONObject user = Backend.loginAs("13800000904");
        // Seeds the six days before today. The day i days ago is titled 第(7−i)天签到 and gives 7−i
        // flowers, so six days ago is day 1 with 1 flower and yesterday is day 6 with 6.
        for (int i = 6; i >= 1; i--) {
            server.store.insert("signs", new JSONObject().put("user_id", 904).put("date", LocalDate.now().minusDays(i))
                    .put("sign_time", LocalDate.now().minusDays(i) + " 08:00").put("title", "第" + (7 - i) + "天签到").put("flower", 7 - i));
        }
        int blue = user.optInt("blue_flower");
        QianDaoActivity signIn = open(QianDaoActivity.class);
        Backend.await(() -> text(signIn, R.id.tv_ljqd).equals("您已累计签到6天"));
        assertEquals(server.store.find("texts", "name", "sign_instruction").optString("content"), text(signIn, R.id.tv_qdsm));
        int[] days = {R.id.rb_1, R.id.rb_2, R.id.rb_3, R.id.rb_4, R.id.rb_5, R.id.rb_6, R.id.rb_7};
        // rb_1 to rb_6 are checked and rb_7 is not.
        for (int i = 0; i < 7; i++) assertEquals(i < 6, ((CompoundButton) signIn.findViewById(days[i])).isChecked());
        assertEquals(View.VISIBLE, signIn.findViewById(R.id.tv_qiandao).getVisibility());

        click(signIn, R.id.tv_qiandao);
        // Checking in today completes day 7: the popup shows "+7朵玫瑰" and blue_flower rises by 7.
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && texts(popup()).contains("+7朵玫瑰"));
        Backend.await(() -> text(signIn, R.id.tv_ljqd).equals("您已累计签到7天"));
        assertTrue(((CompoundButton) signIn.findViewById(R.id.rb_7)).isChecked());
        assertEquals(View.VISIBLE, signIn.findViewById(R.id.tv_yiqiandao).getVisibility());
        assertEquals(View.GONE, signIn.findViewById(R.id.tv_qiandao).getVisibility());
        assertEquals(blue + 7, server.store.find("users", "id", 904).optInt("blue_flower"));

        // performClick fires even though tv_qiandao is now GONE, so the repeat attempt reaches the
        // handler, is refused and adds no roses.
        click(signIn, R.id.tv_qiandao);
        toast("今天已经签到过了");
        assertEquals(blue + 7, server.store.find("users", "id", 904).optInt("blue_flower"));

        click(signIn, R.id.tv_ckqdjl);
        assertEquals(QdjlActivity.class.getName(), next(signIn));
        QdjlActivity history = open(QdjlActivity.class);
        // The history lists all seven check-ins, with day 7 and its 7 flowers first.
        Backend.await(() -> rows(history).size() == 7);
        assertTrue(rows(history).get(0).contains("第7天签到"));
        assertTrue(rows(history).get(0).contains("7"));
    }

    @Test
    public void teamSummaryInviteMembersAndCommissionsAndScanningACode() throws Exception {
        Backend.loginAs("13800000901");
        MyTeamActivity team = open(MyTeamActivity.class);
        // The summary shows 2 invited members, 1 VIP and a commission of 50.
        Backend.await(() -> text(team, R.id.team_invite_num_tv).equals("2"));
        assertEquals("1", text(team, R.id.team_vip_num_tv));
        assertEquals("50", text(team, R.id.team_invite_price_tv));
        click(team, R.id.team_invite_doto_tv);
        View invite = popup();
        assertTrue(texts(invite).contains("王芳"));
        // The copy label is clicked by its own current text, since clickText matches by text
        // rather than by id.
        clickText(invite, ((TextView) invite.findViewById(R.id.pop_invite_copy_link_tv)).getText().toString());
        ClipboardManager clipboard = (ClipboardManager) team.getSystemService(Context.CLIPBOARD_SERVICE);
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The copied link names the logged-in user, 901, as inviter.
        assertTrue(link.endsWith("/invite?inviter=901"));
        Backend.await(() -> ((ImageView) team.findViewById(R.id.qr_code_iv)).getDrawable() != null);
        // The QR code's image URL is only in the private myTeamModel field. The image is
        // downloaded from the stub server and decoded with ZXing to check that it encodes the
        // copied link.
        Field model = MyTeamActivity.class.getDeclaredField("myTeamModel");
        model.setAccessible(true);
        BufferedImage qrcode = ImageIO.read(new ByteArrayInputStream(Backend.download(((MyTeamMode) model.get(team)).getData().getQrcode())));
        int[] pixels = qrcode.getRGB(0, 0, qrcode.getWidth(), qrcode.getHeight(), null, 0, qrcode.getWidth());
        assertEquals(link, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qrcode.getWidth(), qrcode.getHeight(), pixels)))).getText());
        click(team, R.id.team_vip_user_llyt);
        Intent vip = shadowOf(team).getNextStartedActivity();
        // The VIP entry starts the member list with isVip 1, and only one member is listed there.
        assertEquals(1, vip.getIntExtra("isVip", 0));
        MyTeamUserActivity vips = open(MyTeamUserActivity.class, vip);
        Backend.await(() -> rows(vips).size() == 1);
        assertTrue(rows(vips).get(0).contains("李雷"));
        click(team, R.id.team_invite_user_llyt);
        MyTeamUserActivity all = open(MyTeamUserActivity.class, shadowOf(team).getNextStartedActivity());
        Backend.await(() -> rows(all).size() == 2);
        // The full member list has both members, 韩梅 first and then 李雷.
        assertTrue(rows(all).get(0).contains("韩梅") && rows(all).get(1).contains("李雷"));
        click(team, R.id.team_invite_price_llyt);
        assertEquals(MyTeamRecordActivity.class.getName(), next(team));
        String commission = texts(row(open(MyTeamRecordActivity.class), "邀请好友开通VIP返佣"));
        assertTrue(commission.contains("李雷") && commission.contains("50"));

        // The qrcode.text property supplies the scanned text; the finally block clears it even
        // when an assertion fails.
        System.setProperty("qrcode.text", "https://invite.example/?inviter=901");
        try {
            ScanActivity scan = open(ScanActivity.class);
            Backend.await(scan::isFinishing);
            // The scanner finishes with result code 1002 and puts the text in the "result" extra.
            assertEquals(1002, shadowOf(scan).getResultCode());
            assertEquals("https://invite.example/?inviter=901", shadowOf(scan).getResultIntent().getStringExtra("result"));
        } finally {
            System.clearProperty("qrcode.text");
        }
    }

    @Test
    public void flowerAndGuardRecordsAndRemarks() {
        Backend.loginAs("13800000901");
        // The sent-flowers record row shows "10玫瑰".
        assertTrue(texts(row(open(ShjlActivity.class), "送李雷一个玫瑰花")).contains("10玫瑰"));
        ShgwdActivity received = open(ShgwdActivity.class);
        // The click goes to shjl_llyt inside the row and opens the sender's home with user_id
        // "902".
        row(received, "李雷送我一个跑车").findViewById(R.id.shjl_llyt).performClick();
        Intent home = shadowOf(received).getNextStartedActivity();
        assertEquals(UserHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("902", home.getStringExtra("user_id"));
        assertTrue(texts(row(open(ShwdActivity.class), "李雷")).contains("铂金守护"));

        WshdActivity guarded = open(WshdActivity.class);
        row(guarded, "韩梅").performClick();
        // An empty remark is refused. "小韩" then replaces "韩梅" in the row, and the list still has
        // one row, so the remark edits the row and adds none.
        remark("");
        toast("请输入备注");
        row(guarded, "韩梅").performClick();
        remark("小韩");
        toast("备注成功");
        row(guarded, "小韩");
        assertEquals(1, rows(guarded).size());
    }

    @Test
    public void followsAndFansWithRemarks() {
        Backend.loginAs("13800000902");
        WdgzActivity follows = open(WdgzActivity.class);
        // 902 and 王芳 follow each other, so the row shows "互相关注".
        assertTrue(texts(row(follows, "王芳")).contains("互相关注"));
        GzwdActivity fans = open(GzwdActivity.class);
        row(fans, "王芳").performClick();
        remark("芳芳");
        toast("备注成功");
        // The remark replaces the name, and the row's other text stays.
        assertTrue(texts(row(fans, "芳芳")).contains("喜欢旅行和摄影"));
        // A fresh follows list also shows the remark set from the fans list.
        row(open(WdgzActivity.class), "芳芳");
    }

    @Test
    public void remarkAfterLoadingAPageMoreRefreshesFromTheFirstPage() throws Exception {
        Backend.loginAs("13800000903");
        // Eleven follows with empty avatars for user 903, enough to need a second page.
        for (int i = 1; i <= 11; i++) {
            JSONObject followed = server.store.insert("users", new JSONObject().put("name", "关注" + i).put("avatar", ""));
            server.store.insert("follows", new JSONObject().put("user_id", 903).put("target_id", followed.getInt("id")));
        }
        WdgzActivity follows = open(WdgzActivity.class);
        Backend.await(() -> rows(follows).size() == 11);
        row(follows, "关注11").performClick();
        remark("十一");
        toast("备注成功");
        // After the remark the list reloads. The wait needs the renamed "关注11" row first and 11
        // rows in all.
        Backend.await(() -> rows(follows).get(0).contains("十一") && rows(follows).size() == 11);
        Backend.settle();
        // Checked again after settling, so a late page append that duplicated rows would show as
        // more than 11.
        assertEquals(11, rows(follows).size());
    }

    @Test
    public void noticeListsShowTheirTypeOfNotices() {
        Backend.loginAs("13800000901");
        // screens and titles are parallel lists: the i-th screen must show the i-th title and none
        // of the other six.
        List<Class<? extends Activity>> screens = Arrays.asList(PlxxListActivity.class, FwtzListActivity.class,
                DsxxListActivity.class, FwxxListActivity.class, FanGzListActivity.class, ShtxListActivity.class, GfxxListActivity.class);
        List<String> titles = Arrays.asList("李雷 评论了你的生活秀：真好看", "报名成功", "李雷 打赏了你10朵玫瑰", "访问了你的主页",
                "周杰 关注了你", "成为了你的守护", "平台将于周末进行系统维护");
        for (int i = 0; i < screens.size(); i++) {
            Activity screen = open(screens.get(i));
            View row = row(screen, titles.get(i));
            for (String other : titles) if (!other.equals(titles.get(i))) assertFalse(rows(screen).toString().contains(other));
            // Only the FwtzListActivity row is clicked; it opens the message detail with
            // message_id "2" as a string extra.
            if (screen instanceof FwtzListActivity) {
                row.performClick();
                Intent detail = shadowOf(screen).getNextStartedActivity();
                assertEquals(MessageDetailsActivity.class.getName(), detail.getComponent().getClassName());
                assertEquals("2", detail.getStringExtra("message_id"));
            }
        }
    }

    @Test
    public void lifeShowPostWithPhotoThenCommentLikeAndDelete() throws Exception {
        Backend.loginAs("13800000905");
        // The controller is kept so this screen can be destroyed once it has been checked.
        ActivityController<MlshxActivity> feed = Robolectric.buildActivity(MlshxActivity.class).setup();
        Backend.await(() -> true);
        // User 905 starts with no posts, and the toolbar button leads to the post screen.
        assertEquals(0, rows(feed.get()).size());
        click(feed.get(), R.id.iv_toolbar_right);
        assertEquals(MlshxFaTieActivity.class.getName(), next(feed.get()));
        feed.pause().stop().destroy();

        MlshxFaTieActivity post = open(MlshxFaTieActivity.class);
        click(post, R.id.tv_submit);
        // Posting with neither text nor photo is refused.
        assertEquals("请输入文字或者选择图片", ShadowToast.getTextOfLatestToast());
        // Camera and storage permissions are granted so the add cell goes on to the picker.
        shadowOf(post.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // rows lays out the photo grid so the "+" cell exists before it is searched for.
        rows(post);
        ((View) find(list(post), v -> v instanceof TextView && "+".contentEquals(((TextView) v).getText())).getParent()).performClick();
        Intent picker = shadowOf(post).getNextStartedActivity();
        File photo = new File(post.getCacheDir(), "hill.png");
        Files.write(photo.toPath(), "hill-photo".getBytes(StandardCharsets.UTF_8));
        // The picker's reply is faked with the photo's path in EXTRA_SELECTED_PHOTOS.
        shadowOf(post).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(photo.getPath()))));
        type(post, R.id.et_content, "新的一天");
        ((CompoundButton) post.findViewById(R.id.cb_gk)).setChecked(true);
        click(post, R.id.tv_submit);
        Backend.await(post::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The upload is found by its bytes because its key is chosen at upload time; only the
        // key's path prefix is checked.
        String key = server.uploads.keySet().stream().filter(k -> Arrays.equals(server.uploads.get(k), "hill-photo".getBytes(StandardCharsets.UTF_8)))
                .findFirst().orElseThrow(AssertionError::new);
        assertTrue(key.startsWith("/blind-date-app/uploads/"));
        JSONObject stored = server.store.find("lives", "content", "新的一天");
        assertEquals(905, stored.optInt("user_id"));
        // With cb_gk checked the post is stored with public 1.
        assertEquals(1, stored.optInt("public"));
        // Downloading the stored image URL returns the photo's bytes.
        assertEquals("hill-photo", new String(Backend.download(stored.getJSONArray("images").getString(0)), StandardCharsets.UTF_8));

        MlshxActivity mine = open(MlshxActivity.class);
        row(mine, "新的一天").performClick();
        MlshxDetailActivity detail = open(MlshxDetailActivity.class, shadowOf(mine).getNextStartedActivity());
        // Opening the detail screen raises the post's views to 1, which the live stored record
        // shows.
        Backend.await(() -> stored.optInt("views") == 1);
        click(detail, R.id.tv_submit);
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        type(detail, R.id.et_content, "风景不错");
        click(detail, R.id.tv_submit);
        toast("评论成功");
        assertTrue(texts(row(detail, "风景不错")).contains("周杰"));
        ImageView like = detail.findViewById(R.id.iv_zan);
        like.performClick();
        toast("点赞成功");
        // After the like, the icon comes from icon_zan_red.
        assertEquals(R.mipmap.icon_zan_red, shadowOf(like.getDrawable()).getCreatedFromResId());
        detail.findViewById(R.id.civ_head).performClick();
        assertEquals(UserHomeActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // The delete goes through the row of mine, still open, which then reloads to an empty
        // list.
        row(mine, "新的一天").findViewById(R.id.tv_del).performClick();
        clickText(popup(), "确定");
        toast("删除成功");
        Backend.await(() -> rows(mine).isEmpty());
        assertEquals(null, server.store.find("lives", "content", "新的一天"));
    }
}
