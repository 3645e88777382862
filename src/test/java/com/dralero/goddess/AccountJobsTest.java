/*
 * Drives the account screens under Robolectric against the StubServer from Backend.get(), checking
 * each job both on screen (toasts, texts, started activities) and in the server's stored records
 * and uploads. The helpers share one pattern: open an activity, click a view and let the main
 * looper run, answer the popup that opened through its wheels or text field, and wait with
 * Backend.await for asynchronous work. Records are created straight in server.store and read again
 * after the app changed them. Pictures are supplied by answering the picker's result with a
 * temporary file, and uploads are checked by downloading the address the record holds.
 */
package com.dralero.goddess;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.ui.AboutActivity;
import com.dralero.goddess.ui.BindWeChatActivity;
import com.dralero.goddess.ui.CommonWebBrowseActivity;
import com.dralero.goddess.ui.FeedBackNewActivity;
import com.dralero.goddess.ui.LianXiWmActivity;
import com.dralero.goddess.ui.LoginActivity;
import com.dralero.goddess.ui.MainActivity;
import com.dralero.goddess.ui.ModifyPwdActivity;
import com.dralero.goddess.ui.RegisterNewActivity;
import com.dralero.goddess.ui.RegisterPerfectInfoActivity;
import com.dralero.goddess.ui.RegisterTwoActivity;
import com.dralero.goddess.ui.SetupActivity;
import com.dralero.goddess.ui.ShiMingActivity;
import com.dralero.goddess.ui.ShopWebActivity;
import com.dralero.goddess.ui.TzszActivity;
import com.dralero.goddess.ui.UserDetailActivity;
import com.dralero.goddess.ui.UserInfoActivity;
import com.dralero.goddess.ui.WebViewActivity;
import com.dralero.goddess.ui.YHXYActivity;
import com.dralero.goddess.ui.ZhuXiaoActivity;
import com.dralero.goddess.ui.ZhyaqActivity;
import com.dralero.goddess.utils.ShareUtils;
import com.dralero.goddess.wxapi.WXEntryActivity;
import com.wildma.pictureselector.PictureBean;


import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * One server for the class; assertions read server.store for records and server.uploads, a map
     * from stored key to the uploaded bytes.
     */
    private final StubServer server = Backend.get();

    /**
     * JUnit runs this before every test method in this class.
     */
    @Before
    public void forgetEarlierTests() {
        Backend.forgetEarlierTests();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setClass points the intent at the type and keeps its extras; setup() takes the activity
        // through create, start, resume and visible before returning it.
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    private static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent());
    }

    /** Clicks, then lets the main looper run (ButterKnife takes a click only after its previous one settled). */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static void awaitToast(String text) {
        // Polls until the latest toast has exactly this text; a missing toast never matches.
        Backend.await(() -> text.equals(toast()));
    }

    /** Waits until an activity of this type is started (passing over others) and returns its intent. */
    private static Intent started(Class<? extends Activity> type) {
        // A one-slot array lets the polling lambda hand back the intent it found.
        Intent[] found = new Intent[1];
        Backend.await(() -> {
            // getNextStartedActivity takes each intent off the application's queue, so the
            // activities passed over are gone for later calls too.
            for (Intent i; found[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent().getClassName().equals(type.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static <T extends View> List<T> views(View view, Class<T> type, List<T> found) {
        // Collects depth first in child order, so wheels come back left to right when, as in
        // MyCityPickerPopup, they were added that way.
        if (type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views(((ViewGroup) view).getChildAt(i), type, found);
        }
        return found;
    }

    /** Turns the wheels of the open picker (or types into the open input popup) and confirms. */
    private static void pick(Object... values) {
        // The popup opened by the preceding click is taken to be the latest dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        List<NumberPicker> wheels = views(root, NumberPicker.class, new ArrayList<>());
        List<EditText> fields = views(root, EditText.class, new ArrayList<>());
        // Each Integer turns the wheel at the same position in values, and a String goes into the
        // first text field: pick("180") types 180, pick(0, 1, 0) turns the second wheel to index
        // 1. NumberPicker.setValue does not call a wheel's change listener, so wheels to the right
        // are not refilled and the popup reads the indices as set.
        for (int i = 0; i < values.length; i++) {
            if (values[i] instanceof String) fields.get(0).setText((String) values[i]);
            else wheels.get(i).setValue((Integer) values[i]);
        }
        // Every TextView labelled 确定 in the popup is clicked; with no values, pick() confirms the
        // popup as it opened.
        for (TextView button : views(root, TextView.class, new ArrayList<>())) {
            if ("确定".contentEquals(button.getText())) button.performClick();
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * A counter that, with nanoTime, gives each temporary picture different bytes, so
     * assertUploaded can tell one upload from another.
     */
    private static int files;

    /** Picks a new picture through the screen's picker and waits for its upload; returns the stored key. */
    private String upload(Activity activity, int id) {
        // A snapshot of the stored keys, so the new key can be found by difference once the upload
        // lands.
        Set<String> before = new HashSet<>(server.uploads.keySet());
        click(activity, id);
        // The click is expected to have started the picture picker for a result; its request
        // carries the code the screen receives back.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        try {
            File file = File.createTempFile("picture", ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(("picture " + ++files + " " + System.nanoTime()).getBytes());
            }
            // The screen reads the chosen picture from the picture_result extra as a PictureBean
            // holding the file path and its file Uri.
            Intent data = new Intent().putExtra("picture_result", new PictureBean(file.getPath(), Uri.fromFile(file)));
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Waits first for a new stored key, then on the screen itself through
        // Backend.awaitNotLoading, before reading the new key.
        Backend.await(() -> server.uploads.size() > before.size());
        Backend.awaitNotLoading(activity);
        Set<String> keys = new HashSet<>(server.uploads.keySet());
        keys.removeAll(before);
        // If several keys arrived, one of them is returned, with no fixed choice among them.
        return keys.iterator().next();
    }

    /** The stored address serves the uploaded file. */
    private void assertUploaded(String key, String url) {
        // Downloads the address the record holds and compares it byte for byte with what the
        // server stored under the key.
        assertArrayEquals(server.uploads.get(key), Backend.download(url));
    }

    private JSONObject newUser(String mobile, String password) {
        try {
            // The record goes straight into the store without the app; tests keep the returned
            // object and read the app's later changes through it, as resetPasswordWithSmsCode does
            // with the password.
            return server.store.insert("users", new JSONObject().put("mobile", mobile).put("password", password));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private JSONObject loggedIn(String mobile) {
        // Skips the login screen: the token from server.store.login and the login name go into
        // ShareUtils directly.
        JSONObject user = newUser(mobile, "abc12345");
        ShareUtils.setTOKEN(server.store.login(user));
        ShareUtils.setLoginName(mobile);
        return user;
    }

    /** The registration id LoginActivity gets for an unregistered number it has verified. */
    private String pending(String mobile) throws JSONException {
        // Stores a fresh random registration id with the number, the pair RegisterNewActivity and
        // RegisterTwoActivity take as extras.
        String regId = server.store.randomToken();
        server.store.insert("registrations", new JSONObject().put("mobile", mobile).put("reg_id", regId));
        return regId;
    }

    private static void fillBasicProfile(RegisterNewActivity reg) {
        // Each pick answers the popup its click opened; pick() on the birthday confirms the date
        // wheels as they open, which the first test expects to give 2000-06-01.
        click(reg, R.id.register_new_hyfl_tv);
        pick(1);
        click(reg, R.id.register_new_xb_tv);
        pick(1);
        type(reg, R.id.register_new_nc_edt, "新人");
        click(reg, R.id.register_new_csny_tv);
        pick();
        click(reg, R.id.register_new_hyzk_tv);
        pick(1);
        click(reg, R.id.register_new_xjzd_tv);
        // Residence with the third wheel at index 1 under the first province and city; the first
        // test expects 广东省, 深圳市, 福田区 from it.
        pick(0, 0, 1);
    }

    @Test
    public void registerBasicProfileWithAvatarThenGoOnToBindWeChat() throws JSONException {
        String phone = "13700000401";
        Intent intent = new Intent().putExtra("phone", phone).putExtra("reg_id", pending(phone));
        RegisterNewActivity reg = open(RegisterNewActivity.class, intent);
        Backend.settle();
        // Submitting before anything is filled stops at the first check, the member category,
        // shown as a toast.
        click(reg, R.id.register_new_jump_tv);
        assertEquals("请选择会员分类", toast());
        fillBasicProfile(reg);
        click(reg, R.id.register_new_jump_tv);
        assertEquals("请上传个人头像", toast());
        // The avatar is the last thing missing; once uploaded, submitting goes on to
        // BindWeChatActivity.
        String key = upload(reg, R.id.register_new_tx_llyt);
        click(reg, R.id.register_new_jump_tv);
        started(BindWeChatActivity.class);

        // The token the app stored after registering identifies the new user in the store.
        JSONObject user = server.store.userByToken(ShareUtils.getTOKEN());
        assertEquals(phone, user.getString("mobile"));
        assertEquals("新人|女|2|2000-06-01|未婚|广东省|深圳市|福田区", String.join("|", user.getString("name"),
                user.getString("gender"), user.getString("identity_id"), user.getString("birthday"), user.getString("marital_status"),
                user.getString("current_residence_province"), user.getString("current_residence_city"), user.getString("current_residence_area")));
        assertUploaded(key, user.getString("avatar"));

        // The same intent, with its registration id, is refused a second time although the form is
        // filled again in full.
        RegisterNewActivity again = open(RegisterNewActivity.class, intent);
        Backend.settle();
        fillBasicProfile(again);
        upload(again, R.id.register_new_tx_llyt);
        click(again, R.id.register_new_jump_tv);
        awaitToast("注册已失效，请重新验证手机号");
    }

    @Test
    public void registeringAnExistingNumberIsRefused() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tv_register);
        type(login, R.id.et_phone, "13800000002");
        // Putting the code into the store's code map directly makes the verification check pass
        // without sending a message.
        server.store.codes.put("13800000002", "246810");
        type(login, R.id.et_code, "246810");
        click(login, R.id.tv_login);
        awaitToast("该手机号已注册");
        // The refusal opens no next screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void registerFullProfileThenLoggedIn() throws JSONException {
        String phone = "13700000402";
        RegisterTwoActivity reg = open(RegisterTwoActivity.class,
                new Intent().putExtra("phone", phone).putExtra("reg_id", pending(phone)));
        Backend.settle();
        // The number comes prefilled from the phone extra.
        assertEquals(phone, text(reg, R.id.et_shoujihao));
        click(reg, R.id.tv_submit);
        // Empty required fields give a single toast.
        assertEquals("请完善必填项", toast());
        click(reg, R.id.tv_hyfl);
        pick(0);
        type(reg, R.id.et_xingming, "阿明");
        type(reg, R.id.et_weixinhao, "wx402");
        click(reg, R.id.tv_xb);
        pick(0);
        type(reg, R.id.et_yueshouru, "8000");
        type(reg, R.id.et_shengao, "175");
        type(reg, R.id.et_tizhong, "65");
        click(reg, R.id.tv_csny);
        pick();
        click(reg, R.id.tv_gzxz);
        pick(2);
        click(reg, R.id.tv_xl);
        pick(1);
        click(reg, R.id.tv_mz);
        pick(0);
        click(reg, R.id.tv_hyzk);
        pick(1);
        click(reg, R.id.tv_sfyzv);
        pick(0);
        click(reg, R.id.tv_hjszd);
        // Domicile as the second city of the first province; the stored record expects 广州市 and
        // 天河区.
        pick(0, 1, 0);
        click(reg, R.id.tv_xjzd);
        // Current residence under the second province; stored as 浙江省 with area 西湖区.
        pick(1, 0, 0);
        String key = upload(reg, R.id.ll_headimg);
        click(reg, R.id.tv_submit);
        started(MainActivity.class);

        JSONObject user = server.store.userByToken(ShareUtils.getTOKEN());
        // The app stored the registered number as the login name.
        assertEquals(phone, ShareUtils.getLoginName());
        assertEquals("阿明|男|wx402|3|2|未婚|0|广州市|天河区|浙江省|西湖区", String.join("|", user.getString("name"),
                user.getString("gender"), user.getString("wechat_number"), user.getString("job_nature_id"),
                user.getString("qualification_id"), user.getString("marital_status"), user.getString("have_children"),
                user.getString("domicile_place_city"), user.getString("domicile_place_area"),
                user.getString("current_residence_province"), user.getString("current_residence_area")));
        assertUploaded(key, user.getString("avatar"));

        // The improve-info link is visible before the extra details are filled, and gone on a main
        // screen opened after.
        View my = myTab();
        Backend.await(() -> ((ImageView) my.findViewById(R.id.civ_head)).getDrawable() != null);
        assertEquals(View.VISIBLE, my.findViewById(R.id.mian_my_improve_info_tv).getVisibility());
        my.findViewById(R.id.mian_my_improve_info_tv).performClick();
        // The intent the link started is opened for real, so the screen gets the extras the main
        // screen put on it.
        RegisterPerfectInfoActivity info = open(RegisterPerfectInfoActivity.class, started(RegisterPerfectInfoActivity.class));
        Backend.settle();
        fillPerfectInfo(info);
        click(info, R.id.tv_submit);
        Backend.await(info::isFinishing);
        assertEquals(View.GONE, myTab().findViewById(R.id.mian_my_improve_info_tv).getVisibility());

        // A married user never sees the job, education, nation or children pickers: none is sent.
        String married = "13700000403";
        RegisterTwoActivity wed = open(RegisterTwoActivity.class,
                new Intent().putExtra("phone", married).putExtra("reg_id", pending(married)));
        Backend.settle();
        click(wed, R.id.tv_hyfl);
        pick(0);
        type(wed, R.id.et_xingming, "阿华");
        type(wed, R.id.et_weixinhao, "wx403");
        click(wed, R.id.tv_xb);
        pick(0);
        click(wed, R.id.tv_hyzk);
        pick(0);
        click(wed, R.id.tv_submit);
        started(MainActivity.class);
        JSONObject spouse = server.store.userByToken(ShareUtils.getTOKEN());
        // optString gives "" for an absent key, so the three fields never sent join as 已婚|||.
        assertEquals("已婚|||", String.join("|", spouse.getString("marital_status"), spouse.optString("job_nature_id"),
                spouse.optString("nation_id"), spouse.optString("have_children")));
    }

    /** Fills the fields that 完善资料 requires and uploads its photo; returns the photo's key. */
    private String fillPerfectInfo(RegisterPerfectInfoActivity info) {
        click(info, R.id.tv_xl);
        pick(1);
        type(info, R.id.et_shengao, "160");
        type(info, R.id.et_tizhong, "50");
        click(info, R.id.tv_gzxz);
        pick(0);
        click(info, R.id.tv_gxzd);
        pick(0);
        click(info, R.id.tv_mz);
        pick(1);
        click(info, R.id.tv_sfyzv);
        pick(1);
        click(info, R.id.tv_hjszd);
        pick(0, 1, 0);
        return upload(info, R.id.ll_bjt);
    }

    /** The 我的 tab of a new main screen, once it has loaded the user's info. */
    private static View myTab() {
        // READ_PHONE_STATE is granted before MainActivity opens, so a check for it there passes
        // without a request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        MainActivity main = open(MainActivity.class);
        ((RadioButton) main.findViewById(R.id.rb_wd)).setChecked(true);
        // FragmentPagerAdapter tags each page android:switcher:<pager id>:<position>, so position
        // 3 is this page.
        View my = main.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":3").getView();
        // The tab has loaded the user's info once the name text is non-empty.
        Backend.await(() -> ((TextView) my.findViewById(R.id.tv_name)).length() > 0);
        return my;
    }

    @Test
    public void completeProfileThenWeChatAnswersNotSignedIn() throws JSONException {
        String phone = "13700000501";
        // An existing user is completed through RegisterPerfectInfoActivity with type 1 and reg501
        // as its registration id.
        newUser(phone, "reg501");
        Intent intent = new Intent().putExtra("phone", phone).putExtra("reg_id", "reg501").putExtra("type", 1);
        RegisterPerfectInfoActivity info = open(RegisterPerfectInfoActivity.class, intent);
        Backend.settle();
        click(info, R.id.tv_submit);
        awaitToast("请完善必填项");
        type(info, R.id.et_weixinhao, "wx501");
        String key = fillPerfectInfo(info);
        click(info, R.id.tv_submit);
        started(BindWeChatActivity.class);
        JSONObject user = server.store.userByToken(ShareUtils.getTOKEN());
        assertEquals("2|160|50|1|2|1|广东省|广州市|天河区|wx501", String.join("|", user.getString("qualification_id"),
                user.getString("height"), user.getString("weight"), user.getString("job_nature_id"), user.getString("nation_id"),
                user.getString("have_children"), user.getString("current_residence_province"),
                user.getString("current_residence_city"), user.getString("current_residence_area"), user.getString("wechat_number")));
        // The photo from fillPerfectInfo is stored as the background image, not the avatar.
        assertUploaded(key, user.getString("background_image"));

        BindWeChatActivity bind = open(BindWeChatActivity.class, new Intent().putExtra("phone", phone).putExtra("reg_id", "reg501"));
        assertEquals(phone, text(bind, R.id.tv_phone));
        click(bind, R.id.tv_bind);
        Intent wechat = started(WXEntryActivity.class);
        // Building WXEntryActivity from the intent the bind screen started runs its handling; the
        // bind screen is then expected to toast 微信授权失败.
        Robolectric.buildActivity(WXEntryActivity.class, wechat).setup();
        awaitToast("微信授权失败");
        // Skipping the binding still reaches the main screen.
        click(bind, R.id.tv_skip);
        started(MainActivity.class);
    }

    @Test
    public void resetPasswordWithSmsCode() {
        String phone = "13700000601";
        JSONObject user = newUser(phone, "old12345");
        click(open(LoginActivity.class), R.id.tv_forget);
        ModifyPwdActivity reset = open(ModifyPwdActivity.class, started(ModifyPwdActivity.class));
        type(reset, R.id.et_register_phone, phone);
        click(reset, R.id.tv_getcode);
        // The code the app asked for is read back from the store's code map once the request has
        // reached the server.
        Backend.await(() -> server.store.codes.containsKey(phone));
        type(reset, R.id.et_register_code, "wrong");
        click(reset, R.id.tv_submit);
        awaitToast("验证码错误");
        type(reset, R.id.et_register_code, server.store.codes.get(phone));
        click(reset, R.id.tv_submit);
        // Only a correct code shows the new-password fields.
        Backend.await(() -> reset.findViewById(R.id.et_register_pwd).getVisibility() == View.VISIBLE);
        type(reset, R.id.et_register_pwd, "new12345");
        type(reset, R.id.et_register_pwd_again, "new99999");
        click(reset, R.id.tv_submit);
        // The mismatch is checked on the screen: its toast shows without waiting.
        assertEquals("两次密码输入不一致", toast());
        type(reset, R.id.et_register_pwd_again, "new12345");
        click(reset, R.id.tv_submit);
        Backend.await(reset::isFinishing);
        assertEquals("修改成功", toast());
        // The record, read through the object newUser returned, now holds the new password.
        assertEquals("new12345", user.optString("password"));
    }

    @Test
    public void editProfileIsSavedAndReadBack() throws JSONException {
        // Seeds the session user's record with values the screen should render: height with cm,
        // job id 1 as 企业职员, and the residence joined by dashes.
        JSONObject user = loggedIn("13700000701").put("name", "旧名").put("height", "170").put("job_nature_id", "1")
                .put("birthday", "1995-01-02").put("current_residence_province", "广东省")
                .put("current_residence_city", "深圳市").put("current_residence_area", "南山区");
        UserInfoActivity info = open(UserInfoActivity.class);
        Backend.settle();
        assertEquals("旧名|170cm|企业职员|广东省-深圳市-南山区", String.join("|", text(info, R.id.tv_name),
                text(info, R.id.tv_sg), text(info, R.id.tv_gzxz), text(info, R.id.tv_xjzd)));
        click(info, R.id.ll_xm);
        // An eleven-character name is refused with a toast.
        pick("一二三四五六七八九十一");
        assertEquals("昵称过长", toast());
        click(info, R.id.ll_xm);
        pick("新名字");
        click(info, R.id.ll_sg);
        pick("180");
        click(info, R.id.ll_sex);
        // The gender popup has its own layout, so 女 is picked through its tv_nv view rather than
        // pick().
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_nv).performClick();
        click(info, R.id.ll_ggxz);
        pick(1);
        click(info, R.id.ll_xjzd);
        pick(1, 0, 0);
        String avatar = upload(info, R.id.civ_head);
        String background = upload(info, R.id.ll_bjt);
        // The toolbar's right button saves the form; the store is checked after its toast.
        click(info, R.id.tv_toolbar_right);
        awaitToast("保存成功");
        // Job index 1 was stored as job_nature_id 2 and the residence as 浙江省, 杭州市.
        assertEquals("新名字|180|女|2|浙江省|杭州市", String.join("|", user.getString("name"), user.getString("height"), user.getString("gender"),
                user.getString("job_nature_id"), user.getString("current_residence_province"), user.getString("current_residence_city")));
        assertUploaded(avatar, user.getString("avatar"));
        assertUploaded(background, user.getString("background_image"));

        UserInfoActivity again = open(UserInfoActivity.class);
        Backend.settle();
        // Reopened, the screen renders the saved values, job 2 as 公务员 and the area read back as
        // 西湖区.
        assertEquals("新名字|180cm|公务员|浙江省-杭州市-西湖区", String.join("|", text(again, R.id.tv_name),
                text(again, R.id.tv_sg), text(again, R.id.tv_gzxz), text(again, R.id.tv_xjzd)));
        // A second user's session views the first user's detail screen, which shows the same saved
        // values.
        ShareUtils.setTOKEN(server.store.login(newUser("13700000702", "abc12345")));
        UserDetailActivity detail = open(UserDetailActivity.class, new Intent().putExtra("user_id", user.getString("id")));
        Backend.settle();
        assertEquals("新名字|180cm|公务员", String.join("|", text(detail, R.id.tv_name), text(detail, R.id.tv_sg), text(detail, R.id.tv_gzxz)));
    }

    @Test
    public void realNameVerificationWithIdPhotos() throws JSONException {
        JSONObject user = loggedIn("13700000801");
        ShiMingActivity verify = open(ShiMingActivity.class);
        Backend.settle();
        click(verify, R.id.idCardCommitTv);
        // Submitting with no ID photos is refused at once with a toast.
        assertEquals("请上传身份证照片", toast());
        String front = upload(verify, R.id.idCardFontLlyt);
        String back = upload(verify, R.id.idCardBackLlyt);
        click(verify, R.id.idCardCommitTv);
        Backend.await(verify::isFinishing);
        assertEquals("认证成功", toast());
        // Front and back photos are stored under id_card_front and id_card_backend.
        assertUploaded(front, user.getString("id_card_front"));
        assertUploaded(back, user.getString("id_card_backend"));

        ShiMingActivity again = open(ShiMingActivity.class);
        Backend.settle();
        // Once verified, a reopened screen hides the submit button and disables the front-photo
        // picker.
        assertEquals(View.GONE, again.findViewById(R.id.idCardCommitTv).getVisibility());
        assertFalse(again.findViewById(R.id.idCardFontLlyt).isEnabled());
    }

    @Test
    public void settingsSwitchesAboutAccountSecurityAndCache() throws JSONException {
        JSONObject user = loggedIn("13700000901").put("bind_wechat", "1");
        SetupActivity setup = open(SetupActivity.class);
        // Settings shows the version after a lowercase v, the about screen after V and a space.
        assertEquals("v1.1.0", text(setup, R.id.tv_version));
        click(setup, R.id.ll_tzkg);
        started(TzszActivity.class);
        TzszActivity switches = open(TzszActivity.class);
        assertTrue(((CheckBox) switches.findViewById(R.id.tzsz_pl_cbx)).isChecked());
        // Clicking tzsz_pl_cbx turns it off; a new TzszActivity reads it back off while
        // tzsz_gz_cbx stays on.
        click(switches, R.id.tzsz_pl_cbx);
        TzszActivity reopened = open(TzszActivity.class);
        assertFalse(((CheckBox) reopened.findViewById(R.id.tzsz_pl_cbx)).isChecked());
        assertTrue(((CheckBox) reopened.findViewById(R.id.tzsz_gz_cbx)).isChecked());

        click(setup, R.id.tv_gywm);
        started(AboutActivity.class);
        AboutActivity about = open(AboutActivity.class);
        assertEquals("V 1.1.0", text(about, R.id.tv_version));
        click(about, R.id.tv_zxfs);
        started(ZhuXiaoActivity.class);
        click(about, R.id.tv_lxwm);
        started(LianXiWmActivity.class);
        // The about screen's two destinations are opened too, checking they start without error.
        open(ZhuXiaoActivity.class);
        open(LianXiWmActivity.class);

        click(setup, R.id.tv_login_pwd);
        started(ZhyaqActivity.class);
        ZhyaqActivity security = open(ZhyaqActivity.class);
        Backend.settle();
        assertEquals("13700000901|已绑定", text(security, R.id.tv_phone) + "|" + text(security, R.id.tv_wechat_state));
        click(security, R.id.ll_wechat);
        // pick() confirms the unbinding dialog; the screen then shows 未绑定 and the record's
        // bind_wechat becomes "0".
        pick();
        Backend.await(() -> "未绑定".equals(text(security, R.id.tv_wechat_state)));
        assertEquals("0", user.getString("bind_wechat"));
        click(security, R.id.tv_login_pwd);
        Intent change = started(ModifyPwdActivity.class);
        // Opened from account security, the password screen gets isLogin 1 and fills in the
        // logged-in number.
        assertEquals(1, change.getIntExtra("isLogin", 0));
        assertEquals("13700000901", text(open(ModifyPwdActivity.class, change), R.id.et_register_phone));

        click(setup, R.id.ll_version);
        awaitToast("当前已经是最新版本");
        click(setup, R.id.tv_qlhc);
        // idleFor moves the main looper's clock on two seconds, running work posted with delays up
        // to then, after which the cache toast has shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("清理完成", toast());
    }

    @Test
    public void logOutGoesBackToLogin() {
        Backend.loginAs("13800000001");
        // Made visible, the main screen's layout overflows the stack under Robolectric; created and resumed it works.
        Robolectric.buildActivity(MainActivity.class).create().start().resume();
        SetupActivity setup = open(SetupActivity.class);
        click(setup, R.id.tv_exit);
        // pick() confirms the log-out dialog; settings finishes, LoginActivity starts and the
        // stored token is cleared to "".
        pick();
        assertTrue(setup.isFinishing());
        started(LoginActivity.class);
        assertEquals("", ShareUtils.getTOKEN());
    }

    @Test
    public void feedbackIsStored() throws JSONException {
        JSONObject user = loggedIn("13700001001");
        FeedBackNewActivity feedback = open(FeedBackNewActivity.class);
        click(feedback, R.id.tv_submit);
        assertEquals("请输入反馈内容", toast());
        ((RadioButton) feedback.findViewById(R.id.rb_gnyc)).setChecked(true);
        type(feedback, R.id.et_content, "视频打不开");
        type(feedback, R.id.et_phone, "13700001001");
        click(feedback, R.id.tv_submit);
        Backend.await(feedback::isFinishing);
        assertEquals("感谢您的反馈", toast());
        // The stored feedback is found by its content, then checked for the user id, the type the
        // rb_gnyc choice maps to, and the contact number.
        JSONObject stored = server.store.find("feedback", "content", "视频打不开");
        assertEquals(user.getInt("id"), stored.getInt("user_id"));
        assertEquals("abnormal|13700001001", stored.getString("type") + "|" + stored.getString("tel"));
    }

    @Test
    public void agreementAndWebPages() throws Exception {
        YHXYActivity agreement = open(YHXYActivity.class);
        Backend.settle();
        WebView page = agreement.findViewById(R.id.webView);
        // The shadow WebView records what was loaded; the agreement screen loads its html as data
        // with a base URL.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("注册即表示您同意遵守本协议"));

        AboutActivity about = open(AboutActivity.class);
        // Each pair is the agreement's name in the store and the URL the about screen's link
        // should load.
        String[][] pages = {{"user_agreement", ApiManager.USER_AGREEMENT}, {"privacy_policy", ApiManager.PRIVACY_POLICY}};
        int[] links = {R.id.tv_fwtk, R.id.tv_ysxy};
        for (int i = 0; i < 2; i++) {
            click(about, links[i]);
            Intent terms = started(CommonWebBrowseActivity.class);
            WebView browser = open(CommonWebBrowseActivity.class, terms).findViewById(R.id.common_webview);
            assertEquals(pages[i][1], shadowOf(browser).getLastLoadedUrl());
            // A shadow WebView only records the URL, so the page is fetched directly to check it
            // holds the stored agreement text.
            try (InputStream in = new URL(pages[i][1]).openStream()) {
                String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                assertTrue(html, html.contains(server.store.find("agreements", "name", pages[i][0]).getString("content")));
            }
        }

        // The content extra, html with an img, is loaded into the WebView as data.
        Intent rules = new Intent().putExtra("title", "活动规则").putExtra("content", "<p>规则</p><img src=\"a.png\">");
        WebViewActivity web = open(WebViewActivity.class, rules);
        assertTrue(shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("<p>规则</p>"));

        // ShopWebActivity loads its url extra as given.
        ShopWebActivity shop = open(ShopWebActivity.class, new Intent().putExtra("url", ApiManager.HAOCHANPIN_URL));
        assertEquals(ApiManager.HAOCHANPIN_URL, shadowOf((WebView) shop.findViewById(R.id.common_webview)).getLastLoadedUrl());
    }
}
