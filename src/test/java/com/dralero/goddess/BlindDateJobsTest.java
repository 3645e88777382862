/*
 * End-to-end tests that drive the app's sign-up, favourite and payment screens under Robolectric
 * against one stub server taken from Backend. Each test logs in by phone number and starts screens
 * with the intents their callers would send. It then clicks rows, buttons and popups, and checks
 * both the text on screen and the rows the server wrote to its store (entries, stars, orders,
 * applications). Loading runs asynchronously, so each wait goes through Backend.await with a
 * polling condition. Popups are always reached through the latest dialog shown, so every step that
 * uses dialog() depends on the step before it having opened the intended popup.
 */
package com.dralero.goddess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralero.goddess.ui.CqhBmActivity;
import com.dralero.goddess.ui.CqhListActivity;
import com.dralero.goddess.ui.DyrActivity;
import com.dralero.goddess.ui.FhXqbmActivity;
import com.dralero.goddess.ui.FhjlbActivity;
import com.dralero.goddess.ui.FhjleHyfyActivity;
import com.dralero.goddess.ui.FhsqActivity;
import com.dralero.goddess.ui.FhxqbmBmActivity;
import com.dralero.goddess.ui.LyxqbmActivity;
import com.dralero.goddess.ui.LyxqbmTwoActivity;
import com.dralero.goddess.ui.MyMarriageActivity;
import com.dralero.goddess.ui.QnXqbmActivity;
import com.dralero.goddess.ui.QnXqbmListActivity;
import com.dralero.goddess.ui.QnxqbmBmActivity;
import com.dralero.goddess.ui.SmnxBmActivity;
import com.dralero.goddess.ui.SmnxListActivity;
import com.dralero.goddess.ui.TcxxxqhActivity;
import com.dralero.goddess.ui.VIPListActivity;
import com.dralero.goddess.ui.VipXqbmActivity;
import com.dralero.goddess.ui.XqCqhUserDetailsActivity;
import com.dralero.goddess.ui.XqFHUserDetailsActivity;
import com.dralero.goddess.ui.XqGzUserDetailsActivity;
import com.dralero.goddess.ui.XqSmnvUserDetailsActivity;
import com.dralero.goddess.ui.XqbmActivity;
import com.dralero.goddess.ui.XqbmxxActivity;
import com.dralero.goddess.ui.XqscActivity;
import com.dralero.goddess.wxapi.WXPayEntryActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BlindDateJobsTest {
    /**
     * Shared with Backend, so tests can read, find and insert rows in server.store directly, as
     * well as check server.uploads.
     */
    private final StubServer server = Backend.get();

    /**
     * Runs before every test so that rows left by earlier tests do not shift counts, list
     * positions or which order lastOrder returns.
     */
    @Before
    public void forgetEarlierTests() {
        Backend.forgetEarlierTests();
    }

    @Test
    public void cityBlindDate_listStarFilterAndPaidSignUp() throws Exception {
        JSONObject me = Backend.loginAs("13800000002");
        TcxxxqhActivity city = start(TcxxxqhActivity.class, fromHub(R.id.tv_tc_bm));
        RecyclerView list = city.findViewById(R.id.rv_recycleview);
        Backend.await(() -> list.getAdapter().getItemCount() == 2);
        // For the account 13800000002, the list screen must finish loading to the point where
        // tv_ztnvbm is hidden; only then is tv_nsxqbm checked as visible.
        Backend.await(() -> city.findViewById(R.id.tv_ztnvbm).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, city.findViewById(R.id.tv_nsxqbm).getVisibility());
        assertEquals("林晓", text(row(list, 0), R.id.tv_name));

        // Starring a row is written by the server thread, so the check polls starred(), which
        // reads under the store's lock.
        row(list, 0).findViewById(R.id.iv_zan).performClick();
        Backend.await(() -> starred(s -> s.optInt("user_id") == me.optInt("id")));

        // open() keeps clicking until the district picker appears; confirming its default
        // selection narrows the two rows to one and writes the chosen region into the label.
        open(city, R.id.tv_qu);
        clickText(dialog(), "确定");
        Backend.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("广东省-深圳市-南山区", text(city, R.id.tv_xqh_dq_tv));

        // The referrer phone typed in the first popup ends up on the order as "referrer" once
        // commitTv is clicked and the option at wheel index 2 is picked.
        click(city, R.id.tv_nsxqbm);
        ((EditText) dialog().findViewById(R.id.phoneEdt)).setText("13800000001");
        dialog().findViewById(R.id.commitTv).performClick();
        pick(2);
        Dialog fee = dialog();
        assertEquals("499", text(fee, R.id.tv_money));
        // The first click without the agreement box ticked is refused with a toast; the second
        // click, after ticking it, opens the pay popup.
        fee.findViewById(R.id.tv_btn).performClick();
        assertEquals("请勾选协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) fee.findViewById(R.id.cb_yhxy)).setChecked(true);
        fee.findViewById(R.id.tv_btn).performClick();
        payAlipay();
        // The stub server records each pay attempt as an order and answers with a failure, so the
        // order stays "unpaid".
        JSONObject order = lastOrder();
        assertEquals("city", order.getString("type"));
        assertEquals("499", order.getString("amount"));
        assertEquals("13800000001", order.getString("referrer"));
        assertEquals("unpaid", order.getString("status"));
    }

    @Test
    public void travelBlindDate_regionFilterFreeAndPaidSignUp() throws Exception {
        JSONObject me = Backend.loginAs("13860000601");
        LyxqbmActivity trips = start(LyxqbmActivity.class, fromHub(R.id.tv_ly_bm));
        RecyclerView list = trips.findViewById(R.id.rv_recycleview);
        Backend.await(() -> list.getAdapter().getItemCount() == 2);
        // The paid trip's intent is captured while it is still at position 1, before the tab and
        // region filters reorder the list; it is used again for the paid sign-up further down.
        Intent paidTrip = clickRow(trips, list, 1);
        ViewGroup tabs = trips.findViewById(R.id.commonTabLayout);
        tabs.getChildAt(1).performClick();
        Backend.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("泰国相亲游", text(row(list, 0), R.id.tv_title));
        tabs.getChildAt(0).performClick();
        Backend.await(() -> list.getAdapter().getItemCount() == 2);
        // turn() rather than pick() is used because the region wheels depend on each other, and
        // only an update with listeners fired refreshes the dependent wheels before confirming.
        open(trips, R.id.tv_xqh_dq_tv);
        turn(dialog(), 2);
        clickText(dialog(), "确定");
        Backend.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("三亚免费相亲游", text(row(list, 0), R.id.tv_title));

        LyxqbmTwoActivity trip = start(LyxqbmTwoActivity.class, clickRow(trips, list, 0));
        RecyclerView entrants = trip.findViewById(R.id.rv_recycleview);
        Backend.await(() -> entrants.getAdapter().getItemCount() > 0);
        assertEquals("周婷", text(row(entrants, 0), R.id.tv_name));
        row(entrants, 0).findViewById(R.id.iv_zan).performClick();
        Backend.await(() -> starred(s -> s.optInt("user_id") == me.optInt("id") && s.optInt("record_id") == 3));
        // The first pass signs up and the second gets the "already signed up" toast; the count
        // check after the loop proves that only one entry was stored for blind_date_id 51.
        for (String answer : new String[]{"报名成功", "您已报名该活动"}) {
            click(trip, R.id.tv_bm);
            dialog().findViewById(R.id.hulueTv).performClick();
            assertEquals("免费", text(dialog(), R.id.tv_money));
            ((CheckBox) dialog().findViewById(R.id.cb_yhxy)).setChecked(true);
            dialog().findViewById(R.id.tv_btn).performClick();
            awaitToast(answer);
        }
        assertEquals(1, server.store.all("blind_date_entries").stream()
                .filter(e -> e.optInt("user_id") == me.optInt("id") && e.optString("blind_date_id").equals("51")).count());
        RecyclerView listed = start(LyxqbmTwoActivity.class, clickRow(trips, list, 0)).findViewById(R.id.rv_recycleview);
        // The new entrant is expected as the last row, so its index is the number of stored
        // entries for trip 51 minus one; with 3 entries, for example, row 2 is read.
        int last = (int) server.store.all("blind_date_entries").stream().filter(e -> e.optString("blind_date_id").equals("51")).count() - 1;
        Backend.await(() -> listed.getAdapter().getItemCount() == last + 1);
        // Age in whole years from the logged-in user's birthday; a birthday one day short of its
        // 26th anniversary gives 25, which is what the row must show.
        int age = Period.between(LocalDate.parse(me.getString("birthday")), LocalDate.now()).getYears();
        // The row joins name and info, and info is city, age, qualification and height separated
        // by " | ".
        assertEquals("小雪|杭州市 | " + age + " | 本科 | 165", text(row(listed, last), R.id.tv_name) + "|" + text(row(listed, last), R.id.tv_info));

        LyxqbmTwoActivity paid = start(LyxqbmTwoActivity.class, paidTrip);
        click(paid, R.id.tv_bm);
        dialog().findViewById(R.id.hulueTv).performClick();
        ((CheckBox) dialog().findViewById(R.id.cb_yhxy)).setChecked(true);
        dialog().findViewById(R.id.tv_btn).performClick();
        payAlipay();
        assertEquals("1999", lastOrder().getString("amount"));
        assertEquals("travel", lastOrder().getString("type"));
    }

    @Test
    public void govSessions_entrantsDetailGuestPayAndSignUpForm() throws Exception {
        JSONObject me = Backend.loginAs("13800000001");
        QnXqbmActivity sessions = start(QnXqbmActivity.class, fromHub(R.id.tv_qn_bm));
        RecyclerView list = sessions.findViewById(R.id.recyclerView);
        assertEquals("教师专场", text(row(list, 0), R.id.tv_title));
        QnXqbmListActivity session = start(QnXqbmListActivity.class, clickRow(sessions, list, 0));
        RecyclerView entrants = session.findViewById(R.id.recyclerView);
        Backend.await(() -> entrants.getAdapter().getItemCount() == 1);
        assertEquals("林晓", text(row(entrants, 0), R.id.tv_name));
        // The detail screen opens from the entrant row's intent and is done loading once the
        // unit-name field shows the seeded value.
        XqGzUserDetailsActivity detail = start(XqGzUserDetailsActivity.class, clickRow(session, entrants, 0));
        Backend.await(() -> text(detail, R.id.dwmc_tv).equals("南山实验学校"));

        // Skipping the referrer popup with hulueTv goes straight to payment, which is recorded as
        // a "gov_guest" order.
        click(session, R.id.tv_fgz_bm);
        dialog().findViewById(R.id.hulueTv).performClick();
        payAlipay();
        assertEquals("gov_guest", lastOrder().getString("type"));

        click(session, R.id.tv_bm);
        // The sign-up button does not open a popup; it starts the form screen, whose intent is
        // taken from the session's shadow.
        QnxqbmBmActivity form = start(QnxqbmBmActivity.class, shadowOf(session).getNextStartedActivity());
        // An empty submit must be refused with the "incomplete" toast before any picker is
        // touched.
        click(form, R.id.tv_submit);
        assertEquals("请将信息填写完善", ShadowToast.getTextOfLatestToast());
        fill(form, R.id.et_xm, "小美", R.id.et_sjh, "13800000001", R.id.et_age, "25", R.id.et_shengao, "163",
                R.id.et_tizhong, "48", R.id.et_dwmc, "市一医院");
        click(form, R.id.tv_xb);
        pick(1);
        open(form, R.id.tv_xl);
        pick(0);
        open(form, R.id.tv_xjzd);
        clickText(dialog(), "确定");
        // With every field filled, submit is still refused until the agreement box is ticked.
        click(form, R.id.tv_submit);
        assertEquals("请先阅读并同意协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) form.findViewById(R.id.cb_yhxy)).setChecked(true);
        click(form, R.id.tv_submit);
        dialog().findViewById(R.id.hulueTv).performClick();
        payAlipay();
        // The order's subject_id is the id of the stored entry, so the entry that was paid for can
        // be found from the order.
        JSONObject entry = server.store.find("blind_date_entries", "id", lastOrder().getInt("subject_id"));
        assertEquals("gov", entry.getString("kind"));
        assertEquals("本科", entry.getString("qualification"));
        assertEquals("女", entry.getString("gender"));
        assertEquals("市一医院", entry.getString("enterprise"));
        assertEquals(me.getInt("id"), entry.getInt("user_id"));
    }

    @Test
    public void govSessionRegionFilterHoldsOnTheNextPage() throws Exception {
        Backend.loginAs("13800000001");
        // Thirteen paid gov entries for session "42": indices 0 and 1 get 广东省 and 11 to 12 get
        // 云南省, so a 云南省 filter has more rows than one page of 10.
        for (int i = 0; i < 13; i++) {
            server.store.insert("blind_date_entries", new JSONObject().put("kind", "gov").put("blind_date_id", "42").put("paid", 1)
                    .put("user_id", 2).put("avatar", "").put("username", "医护" + i).put("gender", "女").put("marital_status", "未婚")
                    .put("qualification", "本科").put("mate_demands", "").put("current_residence_city", "")
                    .put("current_residence_province", i < 2 ? "广东省" : "云南省"));
        }
        QnXqbmActivity sessions = start(QnXqbmActivity.class, fromHub(R.id.tv_qn_bm));
        // Position 1 of the sessions list is the session whose entrants the inserted rows belong
        // to.
        QnXqbmListActivity session = start(QnXqbmListActivity.class, clickRow(sessions, sessions.findViewById(R.id.recyclerView), 1));
        RecyclerView entrants = session.findViewById(R.id.recyclerView);
        Backend.await(() -> entrants.getAdapter().getItemCount() >= 10);
        open(session, R.id.tv_sheng);
        turn(dialog(), 3);
        clickText(dialog(), "确定");
        // After confirming wheel value 3, the first page must hold exactly 10 rows, all from 云南省.
        Backend.await(() -> provinces(entrants).equals(List.of("云南省")) && entrants.getAdapter().getItemCount() == 10);
        // Laying out row 9 binds the last row of the page, which is what makes the list request
        // its next page.
        row(entrants, 9);
        Backend.await(() -> entrants.getAdapter().getItemCount() == 11);
        // The next page must keep the region filter: the list grows to 11 and still only holds
        // 云南省.
        assertEquals(List.of("云南省"), provinces(entrants));
    }

    /**
     * Distinct values of current_residence_province over the adapter's rows, in the order they
     * first appear; an empty list when the adapter has no rows.
     */
    private static List<String> provinces(RecyclerView list) {
        List<String> provinces = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            String province = ((JSONObject) row).optString("current_residence_province");
            if (!provinces.contains(province)) provinces.add(province);
        }
        return provinces;
    }

    @Test
    public void richEntrants_detailPayToMeetAndPaidSignUpForm() throws Exception {
        Backend.loginAs("13800000001");
        FhXqbmActivity rich = start(FhXqbmActivity.class, fromHub(R.id.tv_fh_bm));
        RecyclerView list = rich.findViewById(R.id.recyclerView);
        Backend.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("陈总", text(row(list, 0), R.id.tv_name));
        XqFHUserDetailsActivity detail = start(XqFHUserDetailsActivity.class, clickRow(rich, list, 0));
        Backend.await(() -> text(detail, R.id.zc_tv).equals("5000万"));
        assertEquals("离异", text(detail, R.id.hyzk_tv));
        // On the second rich entrant, the row's own sign-up button goes straight to the pay popup,
        // giving a "rich_date" order for 20000.
        row(list, 1).findViewById(R.id.tv_bm).performClick();
        payAlipay();
        assertEquals("rich_date", lastOrder().getString("type"));
        assertEquals("20000", lastOrder().getString("amount"));

        click(rich, R.id.tv_fhbm);
        FhxqbmBmActivity form = start(FhxqbmBmActivity.class, shadowOf(rich).getNextStartedActivity());
        fill(form, R.id.et_xm, "小美", R.id.et_sjh, "13800000001", R.id.et_nl, "27", R.id.et_jzc, "800万",
                R.id.et_shengao, "165", R.id.et_tizhong, "50");
        click(form, R.id.tv_xb);
        pick(1);
        click(form, R.id.tv_hyzk);
        pick(0);
        open(form, R.id.tv_xl);
        pick(1);
        click(form, R.id.tv_mz);
        pick(0);
        // Both place pickers are confirmed with their default selection, which the form needs
        // before it will submit.
        for (int place : new int[]{R.id.tv_hjszd, R.id.tv_xjzd}) {
            open(form, place);
            clickText(dialog(), "确定");
        }
        // Picking type index 1 sets the displayed fee to 20000, and the same amount reaches the
        // order.
        click(form, R.id.tv_type);
        pick(1);
        assertEquals("20000", text(form, R.id.tv_money));
        click(form, R.id.tv_submit);
        assertEquals("请先阅读并同意协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) form.findViewById(R.id.cb_yhxy)).setChecked(true);
        click(form, R.id.tv_submit);
        ((EditText) dialog().findViewById(R.id.phoneEdt)).setText("13800000002");
        dialog().findViewById(R.id.commitTv).performClick();
        payAlipay();
        JSONObject entry = server.store.find("blind_date_entries", "id", lastOrder().getInt("subject_id"));
        assertEquals("rich", entry.getString("kind"));
        assertEquals("硕士", entry.getString("qualification"));
        assertEquals("未婚", entry.getString("marital_status"));
        assertEquals("汉族", entry.getString("nation"));
        assertEquals("13800000002", entry.getString("referrer"));
        assertEquals("20000", lastOrder().getString("amount"));
    }

    @Test
    public void sonInLaw_entrantsWomensFormWithPhotosAndMensPaidSignUp() throws Exception {
        Backend.loginAs("13800000001");
        SmnxListActivity smnx = start(SmnxListActivity.class, fromHub(R.id.tv_smnx_bm));
        RecyclerView list = smnx.findViewById(R.id.rv_recycleview);
        Backend.await(() -> list.getAdapter().getItemCount() == 1);
        XqSmnvUserDetailsActivity detail = start(XqSmnvUserDetailsActivity.class, clickRow(smnx, list, 0));
        RecyclerView photos = detail.findViewById(R.id.gerenxingxiangzhao_rv);
        // The photo grid's adapter is null until the detail loads, so the null check must come
        // before the count.
        Backend.await(() -> photos.getAdapter() != null && photos.getAdapter().getItemCount() == 2);
        assertEquals("愿意上门", text(detail, R.id.zoyq_tv));

        click(smnx, R.id.tv_ztnvbm);
        // womensForm submits a women's entry without payment and returns the stored row.
        JSONObject entry = womensForm(start(SmnxBmActivity.class, shadowOf(smnx).getNextStartedActivity()));
        assertEquals("soninlaw", entry.getString("kind"));
        // Restarting the list with its own intent fetches again and now shows the entry just
        // added, so 2 rows.
        RecyclerView relisted = start(SmnxListActivity.class, smnx.getIntent()).findViewById(R.id.rv_recycleview);
        Backend.await(() -> relisted.getAdapter().getItemCount() == 2);

        click(smnx, R.id.tv_nsxqbm);
        SmnxBmActivity men = start(SmnxBmActivity.class, shadowOf(smnx).getNextStartedActivity());
        // The men's form submits with nothing filled in; skipping the referrer popup then meets
        // the agreement check, and only the second submit, after ticking the box, reaches payment
        // at 299.
        click(men, R.id.tv_submit);
        dialog().findViewById(R.id.hulueTv).performClick();
        assertEquals("请先阅读并同意协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) men.findViewById(R.id.cb_yhxy)).setChecked(true);
        click(men, R.id.tv_submit);
        dialog().findViewById(R.id.hulueTv).performClick();
        payAlipay();
        assertEquals("soninlaw_man", lastOrder().getString("type"));
        assertEquals("299", lastOrder().getString("amount"));
    }

    @Test
    public void relocatedHouseholds_entrantsFormWithPhotosFilterAndPaidSignUp() throws Exception {
        Backend.loginAs("13800000001");
        CqhListActivity cqh = start(CqhListActivity.class, fromHub(R.id.tv_cqh_bm));
        RecyclerView list = cqh.findViewById(R.id.rv_recycleview);
        Backend.await(() -> list.getAdapter().getItemCount() == 1);
        XqCqhUserDetailsActivity detail = start(XqCqhUserDetailsActivity.class, clickRow(cqh, list, 0));
        Backend.await(() -> text(detail, R.id.xjzd_tv).equals("浙江省-杭州市-西湖区"));

        click(cqh, R.id.tv_ztnvbm);
        assertEquals("relocated", womensForm(start(CqhBmActivity.class, shadowOf(cqh).getNextStartedActivity())).getString("kind"));
        // A new list screen is started so that it loads the new entry; the district filter's
        // default region keeps only that entry, 小美.
        CqhListActivity again = start(CqhListActivity.class, cqh.getIntent());
        RecyclerView relisted = again.findViewById(R.id.rv_recycleview);
        Backend.await(() -> relisted.getAdapter().getItemCount() == 2);
        open(again, R.id.tv_qu);
        clickText(dialog(), "确定");
        Backend.await(() -> relisted.getAdapter().getItemCount() == 1);
        assertEquals("小美", text(row(relisted, 0), R.id.tv_name));

        click(cqh, R.id.tv_nsxqbm);
        CqhBmActivity men = start(CqhBmActivity.class, shadowOf(cqh).getNextStartedActivity());
        // Same order as the other men's form: submit, skip the referrer, get refused for the
        // agreement, tick it, submit again, then pay 199.
        click(men, R.id.tv_submit);
        dialog().findViewById(R.id.hulueTv).performClick();
        assertEquals("请先阅读并同意协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) men.findViewById(R.id.cb_yhxy)).setChecked(true);
        click(men, R.id.tv_submit);
        dialog().findViewById(R.id.hulueTv).performClick();
        payAlipay();
        assertEquals("relocated_man", lastOrder().getString("type"));
        assertEquals("199", lastOrder().getString("amount"));
    }

    @Test
    public void vip_signUpPlanAndMembershipPlanEndUnpaid() throws Exception {
        Backend.loginAs("13800000002");
        VipXqbmActivity vip = start(VipXqbmActivity.class, fromHub(R.id.tv_vip_bm));
        RecyclerView plans = vip.findViewById(R.id.vipDetailsRv);
        // The plan list is filled without waiting, so it holds all 5 plans as soon as setup
        // returns.
        assertEquals(5, plans.getAdapter().getItemCount());
        assertEquals("金卡套餐", text(row(plans, 1), R.id.titleTv));
        row(plans, 1).performClick();
        ((EditText) dialog().findViewById(R.id.phoneEdt)).setText("13800000001");
        dialog().findViewById(R.id.commitTv).performClick();
        payAlipay();
        assertEquals("vip", lastOrder().getString("type"));
        assertEquals("2999", lastOrder().getString("amount"));

        // The membership list loads its two levels from the server; row 1 costs 298.
        VIPListActivity members = start(VIPListActivity.class, null);
        RecyclerView list = members.findViewById(R.id.rv_recycleview);
        Backend.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("¥298", text(row(list, 1), R.id.tv_money));
        row(list, 1).performClick();
        Dialog pay = dialog();
        ((CheckBox) pay.findViewById(R.id.cb_yhxy)).setChecked(true);
        ((RadioButton) pay.findViewById(R.id.rb_wx)).setChecked(true);
        // The toast is cleared so that an earlier 支付失败 cannot satisfy the wait below.
        ShadowToast.reset();
        pay.findViewById(R.id.tv_btn).performClick();
        // Choosing the wx radio makes the pay click start another activity instead of showing a
        // result directly.
        Backend.await(() -> shadowOf(members).peekNextStartedActivity() != null);
        // Building WXPayEntryActivity with that intent delivers the pay result, which shows the
        // failure toast and leaves a "wxpay" order for 298.
        Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(members).getNextStartedActivity()).setup();
        awaitToast("支付失败");
        assertEquals("vip_member", lastOrder().getString("type"));
        assertEquals("wxpay", lastOrder().getString("pay_method"));
        assertEquals("298", lastOrder().getString("amount"));
    }

    @Test
    public void mySignUpsFavouritesAndReferrals() throws Exception {
        Backend.loginAs("13700000074");
        // The trip screen gets trip 51's stored record as a JSON string under "item_info", as the
        // list screen would pass it.
        Intent free = new Intent().putExtra("item_info", server.store.find("travel_activities", "blind_date_id", 51).toString());
        LyxqbmTwoActivity trip = start(LyxqbmTwoActivity.class, free);
        RecyclerView entrants = trip.findViewById(R.id.rv_recycleview);
        Backend.await(() -> entrants.getAdapter().getItemCount() > 0);
        row(entrants, 0).findViewById(R.id.iv_zan).performClick();
        click(trip, R.id.tv_bm);
        dialog().findViewById(R.id.hulueTv).performClick();
        ((CheckBox) dialog().findViewById(R.id.cb_yhxy)).setChecked(true);
        dialog().findViewById(R.id.tv_btn).performClick();
        awaitToast("报名成功");

        // The sign-up list for 13700000074 has two rows: a seeded one and the trip just joined,
        // which shows tv_jxz.
        RecyclerView signUps = start(XqbmxxActivity.class, null).findViewById(R.id.recyclerView);
        Backend.await(() -> signUps.getAdapter().getItemCount() == 2);
        assertEquals("企业家相亲", text(row(signUps, 0), R.id.tv_title));
        assertEquals("三亚免费相亲游", text(row(signUps, 1), R.id.tv_title));
        assertEquals("边旅游边相亲", text(row(signUps, 1), R.id.tv_content));
        assertEquals(View.VISIBLE, row(signUps, 1).findViewById(R.id.tv_jxz).getVisibility());
        // loginAs switches to 13700000071; ten paid copies of one of its entries make its sign-up
        // list longer than one page of 10.
        JSONObject one = server.store.find("blind_date_entries", "user_id", Backend.loginAs("13700000071").getInt("id"));
        for (int i = 0; i < 10; i++) {
            server.store.insert("blind_date_entries", new JSONObject(one.toString()).put("paid", 1));
        }
        RecyclerView ended = start(XqbmxxActivity.class, null).findViewById(R.id.recyclerView);
        Backend.await(() -> ended.getAdapter().getItemCount() == 10);
        // Scrolling to row 9 loads the next page, where row 1 shows tv_yjs and hides tv_jxz.
        ended.scrollToPosition(9);
        Backend.await(() -> ended.getAdapter().getItemCount() > 10);
        assertEquals("教师专场", text(row(ended, 1), R.id.tv_title));
        assertEquals(View.VISIBLE, row(ended, 1).findViewById(R.id.tv_yjs).getVisibility());
        assertEquals(View.GONE, row(ended, 1).findViewById(R.id.tv_jxz).getVisibility());
        // Back on 13700000074, the favourites list holds just the entrant starred above.
        Backend.loginAs("13700000074");
        RecyclerView favourites = start(XqscActivity.class, null).findViewById(R.id.recyclerView);
        Backend.await(() -> favourites.getAdapter().getItemCount() == 1);
        assertEquals("周婷", text(row(favourites, 0), R.id.tv_name));
        assertEquals("Lv.2", text(row(favourites, 0), R.id.tv_dj));

        Backend.loginAs("13800000001");
        // For 13800000001, the referral list shows the entry that named this number as referrer,
        // with the entrant's own phone in tv_content.
        RecyclerView referrals = start(MyMarriageActivity.class, null).findViewById(R.id.recyclerView);
        Backend.await(() -> referrals.getAdapter().getItemCount() == 1);
        assertEquals("陈总", text(row(referrals, 0), R.id.tv_name));
        assertEquals("13700000072", text(row(referrals, 0), R.id.tv_content));
    }

    @Test
    public void richClub_memberPayFeesAndApplication() throws Exception {
        JSONObject me = Backend.loginAs("13800000001");
        FhjlbActivity club = start(FhjlbActivity.class, null);
        // This button goes straight to payment, and the order is "goddess_member" for 999.
        click(club, R.id.tv_nsmybm);
        payAlipay();
        assertEquals("goddess_member", lastOrder().getString("type"));
        assertEquals("999", lastOrder().getString("amount"));

        // The join button starts the application form and finishes the club screen.
        click(club, R.id.tv_wyjr);
        assertTrue(club.isFinishing());
        FhsqActivity form = start(FhsqActivity.class, shadowOf(club).getNextStartedActivity());
        // The toolbar's right button opens the fee levels; the check expects two levels, level 1
        // at 29800, and a tips text that matches only once trimmed.
        click(form, R.id.tv_toolbar_right);
        FhjleHyfyActivity fees = start(FhjleHyfyActivity.class, shadowOf(form).getNextStartedActivity());
        RecyclerView levels = fees.findViewById(R.id.rv_recycleview);
        Backend.await(() -> levels.getAdapter().getItemCount() == 2);
        assertEquals("29800", text(row(levels, 1), R.id.tv_money));
        assertEquals("会员费一年一交", text(fees, R.id.tv_tips).trim());

        fill(form, R.id.et_xm, "小美", R.id.et_sjh, "13800000001", R.id.et_nl, "30", R.id.et_zzc, "2000万",
                R.id.et_jzc, "1500万", R.id.et_czdz, "南山区科技园", R.id.et_wxh, "xiaomei");
        click(form, R.id.tv_xb);
        pick(1);
        open(form, R.id.tv_hj);
        clickText(dialog(), "确定");
        // Level index 1 is stored on the application as 金卡会员, and the default region of the
        // domicile picker gives 广东省.
        open(form, R.id.vip_level_tv);
        pick(1);
        click(form, R.id.tv_submit);
        assertEquals("请勾选协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) form.findViewById(R.id.cb_yhxy)).setChecked(true);
        click(form, R.id.tv_submit);
        // A successful submit closes the form, so the toast is read only after it finishes.
        Backend.await(form::isFinishing);
        assertEquals("申请已提交", ShadowToast.getTextOfLatestToast());
        // The newest row in rich_club_applications is taken as the one just submitted.
        List<JSONObject> applications = server.store.all("rich_club_applications");
        JSONObject application = applications.get(applications.size() - 1);
        assertEquals("金卡会员", application.getString("level"));
        assertEquals("广东省", application.getString("domicile_place_province"));
        assertEquals("xiaomei", application.getString("wechat"));
        assertEquals(me.getInt("id"), application.getInt("user_id"));
    }

    @Test
    public void spokesperson_infoFormAndPayUnpaid() throws Exception {
        JSONObject me = Backend.loginAs("13800000002");
        DyrActivity dyr = start(DyrActivity.class, null);
        // The agreement text comes from the server, so the check waits for it before reading the
        // title.
        Backend.await(() -> text(dyr, R.id.tv_info).contains("代言人可获推广分成"));
        assertEquals("形象代言人协议", text(dyr, R.id.tv_title));
        // Submitting before a region is chosen is refused first, ahead of any other field check.
        click(dyr, R.id.tv_submit);
        assertEquals("请选择地区", ShadowToast.getTextOfLatestToast());
        open(dyr, R.id.tv_city);
        clickText(dialog(), "确定");
        // tv_wx and tv_dh are typed into, so fill casts them to EditText like the others.
        fill(dyr, R.id.et_xm, "阿杰", R.id.et_gsmc, "杰出传媒", R.id.et_xxdz, "福田区中心路1号", R.id.tv_wx, "ajie",
                R.id.tv_dh, "13800000002");
        // The plan chosen at index 1 sets the amount, 29800, that reaches the order.
        open(dyr, R.id.tv_jh);
        pick(1);
        ((CheckBox) dyr.findViewById(R.id.cb_yhxy)).setChecked(true);
        click(dyr, R.id.tv_submit);
        payAlipay();
        JSONObject order = lastOrder();
        assertEquals("spokesperson", order.getString("type"));
        assertEquals("29800", order.getString("amount"));
        // The application is found by the order's subject_id; company name goes to "name" and the
        // person to "contacts".
        JSONObject application = server.store.find("spokesperson_applications", "id", order.getInt("subject_id"));
        assertEquals("杰出传媒", application.getString("name"));
        assertEquals("阿杰", application.getString("contacts"));
        assertEquals("深圳市", application.getString("city"));
        assertEquals(me.getInt("id"), application.getInt("user_id"));
    }

    /** Fills a women's sign-up form, first without photos, then with one picked and uploaded. */
    private JSONObject womensForm(Activity form) throws Exception {
        // The new entry is read back at index "before", so this assumes entries are only appended.
        int before = server.store.all("blind_date_entries").size();
        fill(form, R.id.et_xm, "小美", R.id.et_sjh, "13800000001", R.id.et_age, "25", R.id.et_shengao, "163", R.id.et_tizhong, "48");
        open(form, R.id.tv_xl);
        pick(0);
        open(form, R.id.tv_xjzd);
        clickText(dialog(), "确定");
        ((CheckBox) form.findViewById(R.id.cb_yhxy)).setChecked(true);
        click(form, R.id.tv_submit);
        // The first submit, with no photo, skips the referrer popup and is refused with the
        // "upload a photo" toast.
        dialog().findViewById(R.id.hulueTv).performClick();
        assertEquals("请上传个人形象照", ShadowToast.getTextOfLatestToast());

        // The photo picker only starts once camera and storage permissions are granted.
        shadowOf(form.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Clicking the grid's first cell starts the picker for a result; the wait ends when that
        // request exists.
        row(form.findViewById(R.id.snpl_moment_add_photos), 0).performClick();
        Backend.await(() -> shadowOf(form).peekNextStartedActivityForResult() != null);
        File photo = File.createTempFile("photo", ".png");
        // The last byte is the entry count, so files written in different calls differ in content.
        Files.write(photo.toPath(), new byte[]{1, 2, 3, (byte) before});
        // The picker's answer is faked with the file path under EXTRA_SELECTED_PHOTOS, as the form
        // reads it.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", new ArrayList<>(List.of(photo.getPath()))));
        // Submitting waits until YsxApplication.access_key_id has been set.
        Backend.await(() -> YsxApplication.access_key_id != null);
        click(form, R.id.tv_submit);
        dialog().findViewById(R.id.hulueTv).performClick();
        Backend.await(form::isFinishing);
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        JSONObject entry = server.store.all("blind_date_entries").get(before);
        String url = entry.getJSONArray("image").getString(0);
        // The stored image URL must map to an upload key: for ".../uploads/a.png" the key is
        // "/blind-date-app/uploads/a.png".
        assertTrue(server.uploads.containsKey("/blind-date-app/" + url.substring(url.indexOf("uploads/"))));
        assertEquals("本科", entry.getString("qualification"));
        return entry;
    }

    // ---- helpers: start screens as their callers do, drive popups, read what shows

    private Intent fromHub(int button) {
        // Opens the hub screen and waits for its title text to load before clicking, then returns
        // the intent the chosen button starts.
        XqbmActivity hub = start(XqbmActivity.class, null);
        Backend.await(() -> text(hub, R.id.tv_cqh_title).length() > 0);
        hub.findViewById(button).performClick();
        return shadowOf(hub).getNextStartedActivity();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs create, start, resume and visible, so views are laid out and the first
        // loads have begun when this returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Dialog dialog() {
        // Whichever dialog was shown last, popup or picker; a stale one is returned if the
        // expected popup failed to open.
        return ShadowDialog.getLatestDialog();
    }

    /** Picks an entry on the wheel of the latest picker popup and confirms. */
    private static void pick(int index) {
        Dialog picker = dialog();
        ((NumberPicker) find(picker.getWindow().getDecorView(), NumberPicker.class)).setValue(index);
        clickText(picker, "确定");
    }

    /** Pays with Alipay in the latest pay popup (agreeing if asked) and waits for its unpaid answer. */
    private static void payAlipay() {
        Dialog pay = dialog();
        CheckBox agree = pay.findViewById(R.id.cb_yhxy);
        // The agreement box is only ticked when the pay popup shows it, since some pay popups do
        // not.
        if (agree.isShown()) agree.setChecked(true);
        ((RadioButton) pay.findViewById(R.id.rb_zfb)).setChecked(true);
        // Clearing first makes sure the 支付失败 awaited below comes from this pay click and not an
        // earlier one.
        ShadowToast.reset();
        pay.findViewById(R.id.tv_btn).performClick();
        awaitToast("支付失败");
    }

    /** Whether a star matches, read while the server is not writing. */
    private boolean starred(Predicate<JSONObject> star) {
        // Locks on the same store object the server uses, so the list is not read while a star is
        // being inserted.
        synchronized (server.store) {
            return server.store.all("blind_date_stars").stream().anyMatch(star);
        }
    }

    private JSONObject lastOrder() {
        List<JSONObject> orders = server.store.all("orders");
        // Fails with an index error when no order exists, rather than returning null.
        return orders.get(orders.size() - 1);
    }

    private static void awaitToast(String text) {
        Backend.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Clicks a view of a screen; idling lets ButterKnife take the next click. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Running queued main-thread work lets the next performClick be handled instead of being
        // dropped as a repeat.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a picker's field once its options have loaded, so the picker opens. */
    private static void open(Activity activity, int id) {
        // A new popup is detected by identity against the dialog shown before; clicks repeat
        // inside the wait until the field's options have loaded and a popup opens.
        Dialog before = dialog();
        Backend.await(() -> {
            activity.findViewById(id).performClick();
            return dialog() != before;
        });
    }

    /** Types texts into fields: id, text, id, text... */
    private static void fill(Activity activity, Object... idsAndTexts) {
        // Steps by two over id, text pairs; an odd count throws on the last id's missing text.
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((EditText) activity.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        }
    }

    /** Clicks a row of a list and returns the screen it starts. */
    private static Intent clickRow(Activity activity, RecyclerView list, int position) {
        row(list, position).performClick();
        // Returns null if the click started nothing, since the shadow only holds started intents,
        // and taking it removes it.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Turns the first wheel of a picker popup as a user's swipe would (listeners run). */
    private static void turn(Dialog picker, int value) throws Exception {
        NumberPicker wheel = (NumberPicker) find(picker.getWindow().getDecorView(), NumberPicker.class);
        // setValueInternal with notify set to true is the private path a swipe takes, so
        // value-change listeners run.
        java.lang.reflect.Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        set.setAccessible(true);
        set.invoke(wheel, value, true);
    }

    private static View row(RecyclerView list, int position) {
        // Measuring and laying out at 1080x4000 makes the RecyclerView bind the rows that fit;
        // binding the last row can also trigger load-more.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // A position outside what fits in the layout, or outside the data, has no holder and fails
        // here.
        assertNotNull(holder);
        return holder.itemView;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void clickText(Dialog dialog, String text) {
        View view = find(dialog.getWindow().getDecorView(), text);
        // The missing text is the failure message, which names the button that was not found.
        assertNotNull(text, view);
        view.performClick();
    }

    private static View find(View root, Object what) {
        // A Class matches by isInstance, and anything else by exact equality with a TextView's
        // text; buttons are TextViews, so their labels match too.
        if (what instanceof Class ? ((Class<?>) what).isInstance(root)
                : root instanceof TextView && what.equals(((TextView) root).getText().toString())) {
            return root;
        }
        // Searches children depth first in order and returns the first match, so a repeated label
        // finds the earliest view.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), what);
                if (found != null) return found;
            }
        }
        return null;
    }
}
