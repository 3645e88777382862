package com.dralero.goddess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralero.goddess.ui.QdjlActivity;
import com.dralero.goddess.ui.QianBaoActivity;
import com.dralero.goddess.ui.QianDaoActivity;
import com.dralero.goddess.ui.TiXianActivity;
import com.dralero.goddess.ui.TxjlActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {
    private final StubServer server = Backend.get();

    private static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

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
            Backend.await(() -> message.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            assertEquals(message, ShadowToast.getTextOfLatestToast());
        }
    }

    /** The visible texts of a view tree, joined by spaces. */
    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) return ((TextView) view).getText() + " ";
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    private static <T extends View> T find(View view, Predicate<View> match) {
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
        return find(activity.getWindow().getDecorView(), v -> v instanceof RecyclerView);
    }

    /** The rows the screen's list shows now (laid out tall enough for all of them). */
    private static List<String> rows(Activity activity) {
        RecyclerView list = list(activity);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(texts(list.getChildAt(i)));
        return rows;
    }

    /** Waits until the screen's list shows a row containing the text, and returns that row. */
    private static View row(Activity activity, String text) {
        Backend.await(() -> rows(activity).stream().anyMatch(r -> r.contains(text)));
        RecyclerView list = list(activity);
        for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        throw new AssertionError(text);
    }

    private static View popup() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    private static void clickText(View root, String label) {
        View view = find(root, v -> v instanceof TextView && label.contentEquals(((TextView) v).getText()));
        assertNotNull(label, view);
        view.performClick();
    }

    /** Types a remark into the open input popup and confirms it. */
    private static void remark(String value) {
        View popup = popup();
        ((EditText) find(popup, v -> v instanceof EditText)).setText(value);
        clickText(popup, "确定");
    }

    @Test
    public void walletShowsBalancesAndWithdrawalReducesThemAndIsRecorded() {
        JSONObject user = Backend.loginAs("13800000901");
        double money = user.optDouble("money"), withdrawn = user.optDouble("withdrawal_total");
        QianBaoActivity wallet = open(QianBaoActivity.class);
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
        Backend.await(() -> text(withdraw, R.id.et_txje).equals(String.format("%.2f", money)));
        click(withdraw, R.id.tv_toolbar_right);
        assertTrue(shadowOf(withdraw).getNextStartedActivity().getStringExtra("content").contains("提现"));
        type(withdraw, R.id.et_zfb, "wf@example.com");
        type(withdraw, R.id.et_xm, "王芳");
        type(withdraw, R.id.et_txje, "");
        click(withdraw, R.id.tv_ljtx);
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        type(withdraw, R.id.et_txje, String.valueOf(money + 1));
        click(withdraw, R.id.tv_ljtx);
        toast("可提现金额不足");
        assertFalse(withdraw.isFinishing());
        type(withdraw, R.id.et_txje, "20");
        click(withdraw, R.id.tv_ljtx);
        Backend.await(withdraw::isFinishing);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        assertEquals(money - 20, server.store.find("users", "id", 901).optDouble("money"), 1e-9);

        TxjlActivity records = open(TxjlActivity.class);
        assertTrue(texts(row(records, "20.00")).contains("提现到支付宝wf@example.com"));

        QianBaoActivity after = open(QianBaoActivity.class);
        Backend.await(() -> text(after, R.id.tv_ktx).equals(String.format("%.2f", money - 20)));
        assertEquals(String.format("%.2f", withdrawn + 20), text(after, R.id.tv_ytx));
    }

    @Test
    public void dailyCheckInEarnsRosesOncePerDayAndShowsInHistory() throws Exception {
        JSONObject user = Backend.loginAs("13800000904");
        for (int i = 6; i >= 1; i--) {
            server.store.insert("signs", new JSONObject().put("user_id", 904).put("date", LocalDate.now().minusDays(i))
                    .put("sign_time", LocalDate.now().minusDays(i) + " 08:00").put("title", "第" + (7 - i) + "天签到").put("flower", 7 - i));
        }
        int blue = user.optInt("blue_flower");
        QianDaoActivity signIn = open(QianDaoActivity.class);
        Backend.await(() -> text(signIn, R.id.tv_ljqd).equals("您已累计签到6天"));
        int[] days = {R.id.rb_1, R.id.rb_2, R.id.rb_3, R.id.rb_4, R.id.rb_5, R.id.rb_6, R.id.rb_7};
        for (int i = 0; i < 7; i++) assertEquals(i < 6, ((CompoundButton) signIn.findViewById(days[i])).isChecked());
        assertEquals(View.VISIBLE, signIn.findViewById(R.id.tv_qiandao).getVisibility());

        click(signIn, R.id.tv_qiandao);
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && texts(popup()).contains("+7朵玫瑰"));
        Backend.await(() -> text(signIn, R.id.tv_ljqd).equals("您已累计签到7天"));
        assertTrue(((CompoundButton) signIn.findViewById(R.id.rb_7)).isChecked());
        assertEquals(View.VISIBLE, signIn.findViewById(R.id.tv_yiqiandao).getVisibility());
        assertEquals(View.GONE, signIn.findViewById(R.id.tv_qiandao).getVisibility());
        assertEquals(blue + 7, server.store.find("users", "id", 904).optInt("blue_flower"));

        click(signIn, R.id.tv_qiandao);
        toast("今天已经签到过了");
        assertEquals(blue + 7, server.store.find("users", "id", 904).optInt("blue_flower"));

        click(signIn, R.id.tv_ckqdjl);
        assertEquals(QdjlActivity.class.getName(), next(signIn));
        QdjlActivity history = open(QdjlActivity.class);
        Backend.await(() -> rows(history).size() == 7);
        assertTrue(rows(history).get(0).contains("第7天签到"));
        assertTrue(rows(history).get(0).contains("7"));
    }
}
