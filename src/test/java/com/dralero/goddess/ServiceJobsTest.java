/*
 * Robolectric tests for the service screens: wedding companies and hosts, their registration,
 * product malls, local stores, ad slots, the beauty pageant, beauty consulting, agencies,
 * matchmakers, investment, jobs and customer service. Screens are chained with follow(), which
 * consumes the intent a screen started and starts that class with it. Pickers and popups are
 * driven through the latest dialog with tap(), choose() and opens(). upload() feeds a picture
 * result and waits for the server to receive it, and the pay helpers end each paid form with a
 * failure toast. Outcomes are checked on the last rows of server.store.
 */
package com.dralero.goddess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.dialog.GgwydPopupView;
import com.dralero.goddess.dialog.JumpToAskDialog;
import com.dralero.goddess.dialog.LiWuPopupView;
import com.dralero.goddess.ui.AboutActivity;
import com.dralero.goddess.ui.GoShoppingActivity;
import com.dralero.goddess.ui.HDPDetailActivity;
import com.dralero.goddess.ui.HDPggwydActivity;
import com.dralero.goddess.ui.HSPggwydActivity;
import com.dralero.goddess.ui.HcpHscActivity;
import com.dralero.goddess.ui.HcpListActivity;
import com.dralero.goddess.ui.JmzdlActivity;
import com.dralero.goddess.ui.JzhnsqActivity;
import com.dralero.goddess.ui.MainActivity;
import com.dralero.goddess.ui.SwhzActivity;
import com.dralero.goddess.ui.TchdpActivity;
import com.dralero.goddess.ui.TrzjmActivity;
import com.dralero.goddess.ui.XmdsListActivity;
import com.dralero.goddess.ui.XmdsZzsActivity;
import com.dralero.goddess.ui.YmbmzxActivity;
import com.dralero.goddess.ui.YmyszcActivity;
import com.dralero.goddess.ui.YmzxActivity;
import com.dralero.goddess.ui.YmzxZDActivity;
import com.dralero.goddess.ui.YmzxZdxqActivity;
import com.dralero.goddess.ui.ZxsqActivity;
import com.dralero.goddess.ui.ZyzpActivity;
import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.XPopup;
import com.dralero.goddess.ui.HlzcrYdActivity;
import com.dralero.goddess.ui.HqgsYdActivity;
import com.dralero.goddess.ui.HqgsZcrActivity;
import com.dralero.goddess.ui.RegHqgsActivity;
import com.dralero.goddess.ui.RegZcrActivity;
import com.dralero.goddess.wxapi.WXPayEntryActivity;
import com.wildma.pictureselector.PictureBean;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {
    /**
     * Shared stub server; tests seed rows into its store and check the last rows the app wrote.
     */
    private final StubServer server = Backend.get();

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Controllers are not kept, so screens started here are never paused or destroyed.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent());
    }

    /** Starts the activity the given one asked for, with its intent. */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Waits for a start, consumes that intent and checks its target class. The same intent is
        // then used to start the activity, so every extra is passed on.
        Backend.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    private static View popup() {
        // The decor view of the most recently shown dialog, even if that dialog has since been
        // dismissed.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * ButterKnife ignores a click until the main looper has run its re-enable task; a task left
     * queued by an earlier test is dropped, so the flag is set again before each test.
     */
    @Before
    public void forgetEarlierTests() {
        Backend.forgetEarlierTests();
    }

    private static void click(View root, int id) {
        // Idles before the click, not after, so the re-enable post left by the previous click runs
        // first.
        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(id).performClick();
    }

    private static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void views(View view, Class<?> type, List<View> out) {
        // Only the view's own visibility is checked. Recursion still enters hidden parents, so a
        // visible TextView inside a GONE layout is collected.
        if (type.isInstance(view) && view.getVisibility() == View.VISIBLE) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views(((ViewGroup) view).getChildAt(i), type, out);
        }
    }

    private static List<String> texts(View root) {
        // A RecyclerView is laid out first so all of its rows are bound before their texts are
        // read.
        if (root instanceof RecyclerView) layout((RecyclerView) root);
        List<View> found = new ArrayList<>();
        views(root, TextView.class, found);
        List<String> texts = new ArrayList<>();
        for (View view : found) texts.add(((TextView) view).getText().toString());
        return texts;
    }

    /** Taps the visible text (a picker's 确定, a popup's row). */
    private static void tap(View root, String text) {
        List<View> found = new ArrayList<>();
        views(root, TextView.class, found);
        for (View view : found) {
            // The first exact match in depth-first order is clicked. With no match, the error
            // lists the texts that are visible.
            if (text.equals(((TextView) view).getText().toString())) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no " + text + " in " + texts(root));
    }

    private static RecyclerView list(View root, int index) {
        List<View> found = new ArrayList<>();
        views(root, RecyclerView.class, found);
        // The index counts visible RecyclerViews in depth-first order; on the wedding hub, 0 is
        // the companies and 1 the hosts.
        return (RecyclerView) found.get(index);
    }

    private static void awaitRows(RecyclerView list, int rows) {
        // Passes only once an adapter is attached and holds exactly this many items.
        Backend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
    }

    /** Lays the list out tall enough to bind every row. */
    private static RecyclerView layout(RecyclerView list) {
        // An exact 480 by 4000 pixel pass binds every row that fits in 4000 pixels, which covers
        // the short lists used here.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    private static void clickRow(RecyclerView list, int position) {
        // Throws a NullPointerException if the position is still not bound after layout.
        layout(list).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static void awaitToast(String text) {
        Backend.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private JSONObject last(String collection) {
        // The last row in the collection; an empty collection throws.
        List<JSONObject> rows = server.store.all(collection);
        return rows.get(rows.size() - 1);
    }

    /** Picks a new picture for the view and waits until the OSS SDK has PUT it to the server. */
    private void upload(Activity activity, int id) throws IOException {
        // Waits for the access key the upload needs before picking.
        Backend.await(() -> YsxApplication.access_key_id != null);
        int before = server.uploads.size();
        click(activity, id);
        // The click starts the picker for a result. Robolectric also records it as a plain start,
        // which is drained so a later follow() does not see the picker.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).getNextStartedActivity();
        File file = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The content includes nanoTime, so every uploaded file differs.
            out.write(("picture " + System.nanoTime()).getBytes(StandardCharsets.UTF_8));
        }
        Intent data = new Intent().putExtra("picture_result", new PictureBean(file.getPath(), Uri.fromFile(file)));
        // Delivers the result as if the picker had returned this file for the request the screen
        // made.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, data);
        // Waits for one more upload than before, then for the screen's loading state to end.
        Backend.await(() -> server.uploads.size() > before);
        Backend.awaitNotLoading(activity);
    }

    /** In the showing PayPopupView, pays by Alipay; the billing stand-in answers unpaid. */
    private static void payByAlipay() {
        ((RadioButton) popup().findViewById(R.id.rb_zfb)).setChecked(true);
        // Must be called while a pay popup with rb_zfb and tv_btn is the latest dialog.
        click(popup(), R.id.tv_btn);
        awaitToast("支付失败");
    }

    /** In the showing PayPopupView, pays by WeChat; WeChat's answer (unpaid) reaches the screen. */
    private static void payByWechat(Activity activity) {
        ((RadioButton) popup().findViewById(R.id.rb_wx)).setChecked(true);
        click(popup(), R.id.tv_btn);
        // The WeChat entry screen has to be started for its answer to reach the paying screen.
        follow(activity, WXPayEntryActivity.class);
        awaitToast("支付失败");
    }

    /** Picks 浙江省 (the second province) and its first city and area in the view's city picker. */
    private static void pickRegion(Activity activity, int id) {
        opens(activity, id);
        choose(1);
    }

    /** Clicks the view, once the screen's data has arrived, until its popup opens. */
    private static void opens(Activity activity, int id) {
        // The click can do nothing until the screen's data has arrived, so it is repeated until a
        // new dialog becomes the latest.
        Backend.settle();
        Dialog before = ShadowDialog.getLatestDialog();
        Backend.await(() -> {
            click(activity, id);
            return ShadowDialog.getLatestDialog() != before;
        });
    }

    /** Books a package (the second, if there are two) on a company's or host's booking screen. */
    private void book(Activity booking) {
        click(booking, R.id.tv_submit);
        // Submitting before a time is picked gives this toast.
        assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());
        click(booking, R.id.tv_time);
        // The time picker is confirmed at its default value.
        tap(popup(), "确定");
        click(booking, R.id.tv_tc);
        ViewGroup rows = popup().findViewById(R.id.ll_baseview);
        // The last row of the package popup is the second package when there are two.
        rows.getChildAt(rows.getChildCount() - 1).performClick();
        click(popup(), R.id.tv_btn);
        click(booking, R.id.tv_submit);
        // A successful booking closes the screen.
        Backend.await(booking::isFinishing);
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weddingCompaniesAndHostsByRegionAndBooking() {
        JSONObject user = Backend.loginAs("13800000001");
        HqgsZcrActivity hub = start(HqgsZcrActivity.class);
        RecyclerView companies = list(hub.getWindow().getDecorView(), 0);
        RecyclerView hosts = list(hub.getWindow().getDecorView(), 1);
        awaitRows(companies, 2);
        awaitRows(hosts, 2);
        ImageView picture = layout(companies).getChildAt(0).findViewById(R.id.iv_image);
        // Waits for the first company's picture to be loaded into its view.
        Backend.await(() -> picture.getDrawable() != null);
        opens(hub, R.id.tv_qu);
        // Picking the second region entry leaves one company.
        choose(1);
        awaitRows(companies, 1);
        assertTrue(texts(companies).contains("喜乐婚庆"));

        clickRow(companies, 0);
        HqgsYdActivity company = follow(hub, HqgsYdActivity.class);
        assertEquals("喜乐婚庆", text(company, R.id.tv_name));
        book(company);
        JSONObject booked = last("wedding_reservations");
        assertEquals("12", booked.optString("service_id"));
        assertEquals(user.optInt("id"), booked.optInt("user_id"));
        // The stored date must equal the time the screen shows.
        assertEquals(text(company, R.id.tv_time), booked.optString("date"));

        clickRow(hosts, 1);
        book(follow(hub, HlzcrYdActivity.class));
        assertEquals("41", last("wedding_reservations").optString("service_id"));
    }

    @Test
    public void registerWeddingCompanyOrHostEndsUnpaid() throws IOException {
        Backend.loginAs("13800000002");
        RegHqgsActivity company = start(RegHqgsActivity.class);
        // The fee loads asynchronously, and the form is filled only after it shows.
        Backend.await(() -> "1999.00".equals(text(company, R.id.tv_money)));
        type(company, R.id.et_xingming, "百年好合婚庆");
        type(company, R.id.tv_phone, "13911112222");
        pickRegion(company, R.id.tv_gsszd);
        type(company, R.id.et_address, "文三路100号");
        type(company, R.id.et_gsys, "经验丰富");
        upload(company, R.id.iv_xct);
        upload(company, R.id.iv_hdzp);
        upload(company, R.id.iv_yyzz);
        // Each of the three packages has a price field and a description field.
        int[][] packages = {{R.id.et_bj_1, R.id.et_bjsm_1}, {R.id.et_bj_2, R.id.et_bjsm_2}, {R.id.et_bj_3, R.id.et_bjsm_3}};
        for (int[] fields : packages) {
            type(company, fields[0], "6666");
            type(company, fields[1], "布置");
        }
        click(company, R.id.tv_submit);
        click(popup(), R.id.rb_zfb);
        click(popup(), R.id.tv_btn);
        // The agreement is checked only when paying from the popup, so the toast comes after
        // tv_btn.
        assertEquals("请同意用户协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) company.findViewById(R.id.cb_yhxy)).setChecked(true);
        click(company, R.id.tv_submit);
        payByAlipay();
        JSONObject registered = last("wedding_companies");
        assertEquals("百年好合婚庆", registered.optString("name"));
        assertEquals("unpaid", registered.optString("status"));
        assertEquals("西湖区", registered.optString("area"));
        assertEquals(3, registered.optJSONArray("service").length());
        // The picture is stored by name, ending in .png like the temp files upload() makes.
        assertTrue(registered.optString("image").endsWith(".png"));
        assertEquals("alipay", last("service_orders").optString("pay_method"));

        RegZcrActivity host = start(RegZcrActivity.class);
        Backend.await(() -> "999.00".equals(text(host, R.id.tv_money)));
        type(host, R.id.et_xingming, "赵主持");
        click(host, R.id.tv_xb);
        // The gender picker is confirmed at its default.
        tap(popup(), "确定");
        type(host, R.id.et_age, "30");
        type(host, R.id.tv_phone, "13911113333");
        pickRegion(host, R.id.tv_xjzd);
        type(host, R.id.et_techang, "幽默");
        upload(host, R.id.iv_grzp);
        for (int[] fields : packages) {
            type(host, fields[0], "1888");
            type(host, fields[1], "主持");
        }
        ((CheckBox) host.findViewById(R.id.cb_yhxy)).setChecked(true);
        click(host, R.id.tv_submit);
        payByWechat(host);
        assertEquals("赵主持", last("wedding_hosts").optString("name"));
        assertEquals("unpaid", last("wedding_hosts").optString("status"));
    }

    @Test
    public void goodProductsAndMalls() {
        Backend.loginAs("13800000001");
        HcpHscActivity hub = start(HcpHscActivity.class);
        View root = hub.getWindow().getDecorView();
        RecyclerView malls = list(root, 0);
        awaitRows(malls, 2);
        clickRow(malls, 1);
        // A mall row opens its URL directly in a browser intent.
        assertEquals("https://shop-b.site.example", shadowOf(hub).getNextStartedActivity().getDataString());

        RecyclerView categories = list(root, 1);
        RecyclerView goods = list(root, 2);
        awaitRows(categories, 2);
        awaitRows(goods, 2);
        JSONObject honey = server.store.find("goods", "ad_id", 2);
        int clicks = honey.optInt("clicks");
        clickRow(goods, 1);
        assertEquals("https://goods.site.example/2", shadowOf(hub).getNextStartedActivity().getDataString());
        // The goods row is read repeatedly and must show the click count raised by exactly one.
        Backend.await(() -> honey.optInt("clicks") == clicks + 1);

        clickRow(categories, 0);
        // Tapping the check box of category row 1 filters the goods, which then show 彩妆.
        categories.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_name).performClick();
        Backend.await(() -> texts(goods).contains("彩妆"));
        clickRow(goods, 0);
        // Goods row 0 opens the product list screen, where one product is found.
        HcpListActivity products = follow(hub, HcpListActivity.class);
        RecyclerView found = products.findViewById(R.id.rv_recycleview);
        awaitRows(found, 1);
        assertTrue(texts(found).contains("补水面霜"));

        // Scrolling recycles the two category views into each other's rows: the checks follow
        // the selected row, and a tap unchecks the view that now shows the old selection.
        CheckBox zero = Backend.recycle(categories, 1, 0).findViewById(R.id.cb_name), one = Backend.recycle(categories, 0, 1).findViewById(R.id.cb_name);
        // After the views swap rows, the check state follows the selected row and not the view.
        assertFalse(zero.isChecked());
        assertTrue(one.isChecked());
        zero.performClick();
        assertFalse(one.isChecked());

        GoShoppingActivity mall = start(GoShoppingActivity.class);
        WebView page = mall.findViewById(R.id.webView);
        // The mall page is loaded as HTML with a base URL, and that data must contain the mall's
        // title.
        Backend.await(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("好产品商城"));
        click(mall, R.id.go_shopping_tv);
        // The shopping button passes ApiManager.HAOCHANPIN_URL to the next screen.
        assertEquals(ApiManager.HAOCHANPIN_URL, shadowOf(mall).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void localStoresByCategoryAndRegionWithDetailAndStar() {
        Backend.loginAs("13800000002");
        TchdpActivity stores = start(TchdpActivity.class);
        RecyclerView rows = stores.findViewById(R.id.recyclerView);
        awaitRows(rows, 3);
        assertTrue(texts(rows).contains("金陵鸭血粉丝"));
        ((TabLayout) stores.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Tab 1 shows 2 stores; tab 0 is then restored before the region filter is applied.
        awaitRows(rows, 2);
        assertTrue(texts(rows).contains("悦美美容"));
        ((TabLayout) stores.findViewById(R.id.tabLayout)).getTabAt(0).select();
        // Laid out so the rows are bound before the region picker is opened.
        layout(rows);
        opens(stores, R.id.tv_qu);
        choose(1);
        awaitRows(rows, 2);
        assertTrue(texts(rows).contains("西湖面馆"));

        JSONObject shop = server.store.find("stores", "store_id", 1);
        int stars = shop.optInt("stars");
        clickRow(rows, 1);
        HDPDetailActivity detail = follow(stores, HDPDetailActivity.class);
        // Opening a store's detail raises its stars by one, and the detail fields show that store.
        Backend.await(() -> shop.optInt("stars") == stars + 1);
        Backend.await(() -> "西湖面馆".equals(text(detail, R.id.et_dpmc)));
        assertEquals("浙江省杭州市西湖区", text(detail, R.id.tv_dz));
        assertEquals("文二路5号", text(detail, R.id.et_xxdz));
        clickRow(rows, 1);
        follow(stores, HDPDetailActivity.class);
        // Opening the same store a second time leaves the stars unchanged.
        assertEquals(stars + 1, shop.optInt("stars"));
    }

    /** Moves the showing one-wheel picker to the entry and confirms. */
    private static void choose(int index) {
        List<View> wheels = new ArrayList<>();
        // The first NumberPicker in the latest popup is used; setValue does not notify listeners,
        // so the value is only read when 确定 is tapped.
        views(popup(), NumberPicker.class, wheels);
        ((NumberPicker) wheels.get(0)).setValue(index);
        tap(popup(), "确定");
    }

    @Test
    public void bookStoreAndProductAdSlots() throws IOException {
        Backend.loginAs("13800000001");
        // A bare activity hosts the ad-slot popup, so each slot screen is reached through
        // follow().
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        new XPopup.Builder(home).asCustom(new GgwydPopupView(home)).show();
        click(popup(), R.id.tv_hdpyd);
        HDPggwydActivity store = follow(home, HDPggwydActivity.class);
        opens(store, R.id.tv_dpfl);
        choose(1);
        assertEquals("美容", text(store, R.id.tv_dpfl));
        type(store, R.id.et_dpmc, "丽人美甲");
        type(store, R.id.et_lxr, "陈女士");
        type(store, R.id.et_sjh, "13922223333");
        pickRegion(store, R.id.tv_dz);
        type(store, R.id.et_xxdz, "学院路1号");
        click(store, R.id.tv_submit);
        // Without the store picture, submitting gives this toast; after the upload, the agreement
        // is checked next.
        assertEquals("请完善店铺资料", ShadowToast.getTextOfLatestToast());
        upload(store, R.id.iv_dpzp);
        click(store, R.id.tv_submit);
        assertEquals("请阅读并勾选协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) store.findViewById(R.id.cb_yhxy)).setChecked(true);
        click(store, R.id.tv_submit);
        // The pay popup shows a fee of 300.00 for the store slot.
        assertEquals("300.00", ((TextView) popup().findViewById(R.id.tv_money)).getText().toString());
        payByAlipay();
        JSONObject storeAd = last("store_ads");
        assertEquals("丽人美甲", storeAd.optString("store_name"));
        // choose(1) picked 美容, which is stored as category 2 with source city.
        assertEquals("2", storeAd.optString("category_id"));
        assertEquals("city", storeAd.optString("source"));
        assertEquals("unpaid", storeAd.optString("status"));

        new XPopup.Builder(home).asCustom(new GgwydPopupView(home)).show();
        click(popup(), R.id.tv_splm);
        HSPggwydActivity product = follow(home, HSPggwydActivity.class);
        // This picker opens on the first click, so no opens() retry is needed.
        click(product, R.id.tv_leixing);
        choose(1);
        opens(product, R.id.tv_fenlei);
        tap(popup(), "确定");
        assertEquals("食品", text(product, R.id.tv_fenlei));
        type(product, R.id.et_mingcheng, "农家土鸡蛋");
        type(product, R.id.et_dizhi, "https://eggs.site.example");
        upload(product, R.id.iv_dpzp);
        type(product, R.id.lixiren_edt, "孙先生");
        type(product, R.id.phone_edt, "13933334444");
        type(product, R.id.wechat_num_edt, "sun_eggs");
        ((CheckBox) product.findViewById(R.id.cb_yhxy)).setChecked(true);
        click(product, R.id.tv_submit);
        payByWechat(product);
        JSONObject productAd = last("product_ads");
        // The product slot is stored with source video, type goods and first category 1, and its
        // order is paid by WeChat.
        assertEquals("video", productAd.optString("source"));
        assertEquals("goods", productAd.optString("type"));
        assertEquals("1", productAd.optString("category1_id"));
        assertEquals("wechat", last("service_orders").optString("pay_method"));
    }

    @Test
    public void businessCooperationShowsTheServerText() throws JSONException {
        // Seeds the business info row before the screen loads, which then shows 3 rows including
        // the fixed phone line.
        server.store.insert("business_info", new JSONObject().put("content", "微信 goddess").put("color", ""));
        SwhzActivity cooperation = start(SwhzActivity.class);
        RecyclerView rows = cooperation.findViewById(R.id.rv_recycleview);
        awaitRows(rows, 3);
        assertTrue(texts(rows).contains("商务合作请致电 400-000-0000"));
    }

    @Test
    public void beautyPageantEntrantsVoteSignUpAndSponsor() throws JSONException {
        Backend.loginAs("13800000001");
        // The main screen opens the pageant and stays registered for events under it.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop();
        XmdsListActivity pageant = start(XmdsListActivity.class);
        RecyclerView entrants = pageant.findViewById(R.id.rv_recycleview);
        awaitRows(entrants, 1);
        assertTrue(texts(entrants).contains("阿杰"));
        assertTrue(texts(entrants).contains("投票数：5"));
        clickRow(entrants, 0);
        // Clicking an entrant passes that entrant's user id to the next screen.
        assertEquals("2", shadowOf(pageant).getNextStartedActivity().getStringExtra("user_id"));
        // The vote button opens exactly one gift popup, whose list is the first RecyclerView in
        // it.
        entrants.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_toupiao).performClick();
        List<View> gifts = new ArrayList<>();
        views(popup(), LiWuPopupView.class, gifts);
        assertEquals(1, gifts.size());
        RecyclerView sheet = list(popup(), 0);
        Backend.await(() -> sheet.getAdapter().getItemCount() > 0);
        clickRow(sheet, 0);
        int orders = server.store.all("orders").size();
        // Cleared so the count below shows that the failed gift payment produced a single toast.
        ShadowToast.reset();
        payByAlipay();
        Backend.settle();
        assertEquals(orders + 1, server.store.all("orders").size());
        // A gift order is stored for receiver 2 with Alipay.
        assertEquals("gift|2|alipay", last("orders").optString("kind") + "|" + last("orders").optString("receiver_id") + "|" + last("orders").optString("pay_method"));
        assertEquals(1, ShadowToast.shownToastCount());

        click(pageant, R.id.tv_bm);
        awaitRows(entrants, 2);
        // Signing up adds the current user to the entrants. A second sign-up only gives the
        // already-registered toast.
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(entrants).contains("小美"));
        click(pageant, R.id.tv_bm);
        awaitToast("您已报名");

        List<JSONObject> entries = server.store.all("pageant_participants");
        // Eleven entries for pageant 2 are appended to the list store.all returned. The test
        // relies on that list being the stored collection, and the rows are removed again below.
        for (int i = 0; i < 11; i++) entries.add(new JSONObject().put("pageant_id", "2").put("user_id", 2).put("stars", i));
        pickRegion(pageant, R.id.tv_sheng);
        // After the region pick, the first 10 rows arrive; binding the rows down to the end loads
        // the 11th.
        awaitRows(entrants, 10);
        layout(entrants);
        awaitRows(entrants, 11);
        entries.removeIf(entry -> entry.optString("pageant_id").equals("2"));
        click(pageant, R.id.tv_qgpm);
        // National ranking goes back to the 2 entrants once the extra rows are gone.
        awaitRows(entrants, 2);

        click(pageant, R.id.tv_zzs);
        XmdsZzsActivity sponsor = follow(pageant, XmdsZzsActivity.class);
        opens(sponsor, R.id.tv_lx);
        tap(popup(), "确定");
        click(sponsor, R.id.tv_submit);
        // Submitting with the text fields empty gives this toast.
        assertEquals("信息不能为空", ShadowToast.getTextOfLatestToast());
        int[] fields = {R.id.et_je, R.id.et_qymc, R.id.et_frxm, R.id.et_frsjh, R.id.et_frwxh, R.id.et_qylxr, R.id.et_qylxrsjh, R.id.et_qylxrwxh};
        // All eight fields are filled, each with a distinct text built from its id.
        for (int field : fields) type(sponsor, field, "赞助" + field);
        pickRegion(sponsor, R.id.tv_qy);
        click(sponsor, R.id.tv_submit);
        Backend.await(sponsor::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("冠名赞助", last("pageant_sponsors").optString("type"));
        // The stored sponsor carries the picker's default type, the picked city and pageant 1.
        assertEquals("杭州市", last("pageant_sponsors").optString("city"));
        assertEquals("1", last("pageant_sponsors").optString("pageant_id"));
    }

    @Test
    public void beautyConsultingAndTeacherRegistration() throws IOException {
        Backend.loginAs("13800000002");
        YmzxActivity menu = start(YmzxActivity.class);
        RecyclerView kinds = menu.findViewById(R.id.recyclerView);
        // The menu lists 21 kinds, and row 3 opens the teacher list.
        awaitRows(kinds, 21);
        clickRow(kinds, 3);
        YmzxZDActivity teachers = follow(menu, YmzxZDActivity.class);
        RecyclerView rows = teachers.findViewById(R.id.recyclerView);
        awaitRows(rows, 2);
        pickRegion(teachers, R.id.tv_qu);
        awaitRows(rows, 1);
        assertTrue(texts(rows).contains("张老师"));
        clickRow(rows, 0);
        YmzxZdxqActivity detail = follow(teachers, YmzxZdxqActivity.class);
        assertEquals("13600000001", text(detail, R.id.tv_phone));
        click(detail, R.id.tv_ymzxzd);
        YmbmzxActivity consult = follow(detail, YmbmzxActivity.class);
        click(consult, R.id.tv_submit);
        // The expected toast starts with a space, and the assertion needs that exact text.
        assertEquals(" 请输入姓名", ShadowToast.getTextOfLatestToast());
        type(consult, R.id.et_name, "小周");
        type(consult, R.id.et_age, "26");
        click(consult, R.id.tv_xb);
        tap(popup(), "确定");
        click(consult, R.id.tv_bw);
        tap(popup(), "确定");
        type(consult, R.id.et_phone, "13944445555");
        upload(consult, R.id.iv_img);
        click(consult, R.id.tv_submit);
        Backend.await(consult::isFinishing);
        assertEquals("信息已提交", ShadowToast.getTextOfLatestToast());
        JSONObject asked = last("cosmetology_consults");
        assertEquals("1", asked.optString("cosmetology_id"));
        // The stored position is the body-part picker's default after 确定.
        assertEquals("开眼角", asked.optString("position"));
        assertTrue(asked.optString("image").endsWith(".png"));

        click(teachers, R.id.tv_toolbar_right);
        YmyszcActivity register = follow(teachers, YmyszcActivity.class);
        type(register, R.id.et_name, "吴老师");
        type(register, R.id.et_phone, "13955556666");
        type(register, R.id.et_wxh, "wu_ym");
        pickRegion(register, R.id.tv_dz);
        type(register, R.id.et_jieshao, "眼鼻整形");
        type(register, R.id.et_cyjl, "八年经验");
        upload(register, R.id.iv_tx);
        upload(register, R.id.iv_xxz);
        upload(register, R.id.iv_ewm);
        click(register, R.id.tv_submit);
        // Submitting without ticking the agreement gives this toast, and ticking it leads to the
        // pay popup.
        assertEquals("请阅读并同意医美整形指导老师注册协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) register.findViewById(R.id.cb_yhxy)).setChecked(true);
        click(register, R.id.tv_submit);
        payByAlipay();
        JSONObject teacher = last("cosmetologists");
        assertEquals("吴老师", teacher.optString("name"));
        assertEquals("unpaid", teacher.optString("status"));
        // The QR code is stored as an uploaded .png name.
        assertTrue(teacher.optString("qrcode").endsWith(".png"));
    }

    /** Applies in the agency popup that the button opens: agreement ticked, 浙江省. */
    private static void applyFor(Activity agency, int button) {
        // A one-element array lets the lambda keep the application dialog it found.
        Dialog[] apply = new Dialog[1];
        Backend.await(() -> {
            click(agency, button);
            apply[0] = ShadowDialog.getLatestDialog();
            click(apply[0].getWindow().getDecorView(), R.id.tv_qy);
            // If tv_qy opened the region picker, the application popup is ready. Otherwise it is
            // dismissed and the button is clicked again.
            if (ShadowDialog.getLatestDialog() != apply[0]) return true;
            apply[0].dismiss();
            return false;
        });
        // Picks the second region, then ticks the agreement and submits the application popup.
        choose(1);
        View form = apply[0].getWindow().getDecorView();
        ((CheckBox) form.findViewById(R.id.cb_yhxy)).setChecked(true);
        click(form, R.id.tv_btn);
    }

    @Test
    public void agencyOrOperatorApplication() {
        Backend.loginAs("13800000001");
        JmzdlActivity agency = start(JmzdlActivity.class, new Intent().putExtra("type", 0));
        Backend.await(() -> "50000".equals(text(agency, R.id.tv_shi_je)));
        applyFor(agency, R.id.tv_shi_btn);
        ((RadioButton) popup().findViewById(R.id.rb_zfb)).setChecked(true);
        click(popup(), R.id.tv_btn);
        // A city application where an agent already exists shows this message in the popup.
        Backend.await(() -> texts(popup()).contains("该区域已有代理"));

        applyFor(agency, R.id.tv_xian_btn);
        payByAlipay();
        JSONObject applied = last("agencies");
        assertEquals("area", applied.optString("type"));
        assertEquals("西湖区", applied.optString("area"));
        assertEquals("unpaid", applied.optString("status"));
        // The area-level application is stored unpaid, and its order amount is 10000.
        assertEquals("10000", last("service_orders").optString("amount"));

        JmzdlActivity operator = start(JmzdlActivity.class, new Intent().putExtra("type", 1));
        Backend.await(() -> "80000".equals(text(operator, R.id.tv_sheng_je)));
        applyFor(operator, R.id.tv_sheng_btn);
        payByWechat(operator);
        // With type 1, the screen applies as an operator at province level, and its order amount
        // is 80000.
        assertEquals("operator", last("agencies").optString("kind"));
        assertEquals("浙江省", last("agencies").optString("province"));
        assertEquals("80000", last("service_orders").optString("amount"));
    }

    @Test
    public void matchmakerApplicationEndsUnpaid() {
        Backend.loginAs("13800000002");
        JzhnsqActivity form = start(JzhnsqActivity.class);
        Backend.await(() -> text(form, R.id.tv_info).contains("红娘加盟说明"));
        click(form, R.id.tv_submit);
        // The region is checked first, before any other field.
        assertEquals("请选择地区", ShadowToast.getTextOfLatestToast());
        pickRegion(form, R.id.tv_city);
        type(form, R.id.et_xm, "钱红娘");
        click(form, R.id.tv_xb);
        choose(1);
        type(form, R.id.et_nl, "45");
        opens(form, R.id.tv_xl);
        choose(0);
        type(form, R.id.tv_wx, "qian_hn");
        type(form, R.id.tv_dh, "13966667777");
        ((CheckBox) form.findViewById(R.id.cb_yhxy)).setChecked(true);
        click(form, R.id.tv_submit);
        payByWechat(form);
        JSONObject applied = last("matchmakers");
        assertEquals("钱红娘", applied.optString("name"));
        // Gender choice 1 is stored as 女 and education choice 0 as 本科.
        assertEquals("女", applied.optString("gender"));
        assertEquals("本科", applied.optString("qualification"));
        assertEquals("599.00", last("service_orders").optString("amount"));
    }

    @Test
    public void investmentApplication() {
        Backend.loginAs("13800000001");
        TrzjmActivity form = start(TrzjmActivity.class);
        type(form, R.id.et_xm, "郑总");
        click(form, R.id.tv_xb);
        tap(popup(), "确定");
        type(form, R.id.et_sjh, "13977778888");
        type(form, R.id.et_wxh, "zheng");
        type(form, R.id.et_gsmc, "郑氏投资");
        type(form, R.id.et_tzje, "50");
        type(form, R.id.et_hbje, "10%");
        click(form, R.id.tv_submit);
        // The amount is entered in units of 10,000 yuan, so 50 is below the minimum and 300 is
        // accepted.
        assertEquals("拟投资金额不低于100万元", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_tzje, "300");
        click(form, R.id.tv_submit);
        Backend.await(form::isFinishing);
        assertEquals("申请已提交", ShadowToast.getTextOfLatestToast());
        assertEquals("郑氏投资", last("investments").optString("company"));
        assertEquals("300", last("investments").optString("amount"));
    }

    @Test
    public void jobsListPagesAndApply() throws JSONException {
        Backend.loginAs("13800000002");
        List<JSONObject> stored = server.store.all("jobs");
        // Pads the stored jobs to 12, each with id 100 plus the current count, so there are two
        // pages of 10.
        while (stored.size() < 12) stored.add(new JSONObject().put("job_id", 100 + stored.size()).put("title", "店员" + stored.size())
                .put("wage", "4000").put("city", "杭州").put("working_years", "不限").put("qualification", "不限").put("characteristic", new JSONArray()));
        ZyzpActivity jobs = start(ZyzpActivity.class);
        RecyclerView rows = jobs.findViewById(R.id.recyclerView);
        awaitRows(rows, 10);
        layout(rows);
        // Binding every row reaches the end of the list, which loads the last 2 jobs.
        awaitRows(rows, 12);
        assertTrue(texts(rows).contains("店员11"));
        List<String> shown = texts(rows);
        // Tags are shown separately, and city, years and education are joined with "|".
        assertTrue(shown.contains("五险一金") && shown.contains("包吃住") && shown.contains("杭州|1-3年|大专"));
        clickRow(rows, 0);
        ZxsqActivity apply = follow(jobs, ZxsqActivity.class);
        assertEquals("婚礼策划师", text(apply, R.id.tv_zw));
        click(apply, R.id.tv_submit);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        type(apply, R.id.et_xm, "冯一");
        click(apply, R.id.tv_xb);
        tap(popup(), "确定");
        type(apply, R.id.et_nl, "24");
        opens(apply, R.id.tv_gz);
        choose(0);
        click(apply, R.id.tv_submit);
        Backend.await(apply::isFinishing);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        JSONObject applied = last("job_applications");
        assertEquals("1", applied.optString("job_id"));
        // Work-history choice 0 is stored as 企业职员 for job 1.
        assertEquals("企业职员", applied.optString("previous_job"));
    }

    @Test
    public void customerServiceOpensQqChatAndNotWechat() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        new XPopup.Builder(home).asCustom(new JumpToAskDialog(home)).show();
        click(popup(), R.id.jump_sure_tv);
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        // The confirm button opens a QQ chat link and closes the dialog.
        assertTrue(chat.getDataString().startsWith("mqqwpa://im/chat"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // From here Robolectric fails any start that no activity resolves; the dialog must still
        // close.
        shadowOf(home.getApplication()).checkActivities(true);
        new XPopup.Builder(home).asCustom(new JumpToAskDialog(home)).show();
        click(popup(), R.id.jump_sure_tv);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        AboutActivity about = start(AboutActivity.class);
        click(about, R.id.tv_kefu);
        // The about screen's service button starts no activity.
        assertNull(shadowOf(about).getNextStartedActivity());
    }
}
