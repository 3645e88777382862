/*
 * Drives the launcher, guide and login activities under Robolectric against the server obtained
 * from Backend. Each test clicks views by id, then checks the next started activity, the latest
 * toast and the values stored in ShareUtils. Tests read server.store to get inputs, such as
 * verification codes and guide entries. They also read it to check what the app recorded.
 * loginWithCode is the shared code-login path used by two tests, and each test runs after
 * Backend.forgetEarlierTests.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.dralero.goddess.ui.GuideActivity;
import com.dralero.goddess.ui.LauncherActivity;
import com.dralero.goddess.ui.LoginActivity;
import com.dralero.goddess.ui.MainActivity;
import com.dralero.goddess.ui.RegisterNewActivity;
import com.dralero.goddess.ui.RegisterTwoActivity;
import com.dralero.goddess.utils.ShareUtils;

import cn.bingoogolapple.bgabanner.BGABanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {
    private final StubServer server = Backend.get();

    @Before
    public void forgetEarlierTests() {
        Backend.forgetEarlierTests();
    }

    /**
     * Returns the class name of the next activity the given one started, or null if none.
     * getNextStartedActivity takes the intent off Robolectric's queue, so a second call reports
     * the following start or null.
     */
    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void firstStartShowsAgreementThenGuideFromServerThenLogin() {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        // The first click on the agree control happens with the checkbox unticked and must be
        // refused: a toast appears and nothing is started.
        agreement.findViewById(R.id.tv_ty).performClick();
        assertEquals("请勾选用户协议与隐私政策", ShadowToast.getTextOfLatestToast());
        assertNull(next(launcher));
        ((CheckBox) agreement.findViewById(R.id.cb_czxy)).setChecked(true);
        agreement.findViewById(R.id.tv_ty).performClick();
        Backend.await(() -> true);
        assertEquals(GuideActivity.class.getName(), next(launcher));

        Activity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        BGABanner banner = guide.findViewById(R.id.banner_guide_background);
        // Waits until the banner holds one item per "guide" entry in the server store, so the page
        // count comes from server data.
        Backend.await(() -> banner.getItemCount() == server.store.all("guide").size());
        // A set counts each page view once even if it shows up at several positions. The final
        // assertion therefore needs as many distinct views as banner items.
        Set<View> shown = new HashSet<>();
        for (int i = 0; i < banner.getItemCount(); i++) {
            banner.setCurrentItem(i);
            ViewGroup pages = (ViewGroup) banner.getChildAt(0);
            Backend.await(() -> {
                // Waits until every ImageView under the banner's first child has a drawable, so
                // the check that follows only sees pages whose image is set.
                for (int p = 0; p < pages.getChildCount(); p++) if (((ImageView) pages.getChildAt(p)).getDrawable() == null) return false;
                return true;
            });
            for (int p = 0; p < pages.getChildCount(); p++) shown.add(pages.getChildAt(p));
        }
        assertEquals(banner.getItemCount(), shown.size());
        guide.findViewById(R.id.tv_guide_skip).performClick();
        assertEquals(LoginActivity.class.getName(), next(guide));
        // Skipping the guide must also set the first-start flag to "0", the value that
        // laterStartsGoToLoginOrMain sets to bypass the guide.
        assertEquals("0", ShareUtils.getIsFirst());
    }

    @Test
    public void decliningTheAgreementClosesTheApp() {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Declining finishes the launcher without starting any other activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_jj).performClick();
        assertTrue(launcher.isFinishing());
        assertNull(next(launcher));
    }

    @Test
    public void laterStartsGoToLoginOrMain() {
        // Both the agreement flag and the first-start flag are "0" here. A fresh launcher is built
        // for each case so each one reads the preferences as they stand: with no token it goes to
        // login, and with a token to main.
        ShareUtils.setTYXY("0");
        ShareUtils.setIsFirst("0");
        assertEquals(LoginActivity.class.getName(), next(Robolectric.buildActivity(LauncherActivity.class).setup().get()));
        ShareUtils.setTOKEN("some-token");
        assertEquals(MainActivity.class.getName(), next(Robolectric.buildActivity(LauncherActivity.class).setup().get()));
    }

    /**
     * When register is true, the register control is clicked first. The phone's old code is
     * removed so the await waits for a newly issued code, not a leftover one. The method returns
     * without waiting for the login result.
     */
    private LoginActivity loginWithCode(String phone, boolean register) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        if (register) login.findViewById(R.id.tv_register).performClick();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        server.store.codes.remove(phone);
        login.findViewById(R.id.tv_getcode).performClick();
        Backend.await(() -> server.store.codes.containsKey(phone));
        ((EditText) login.findViewById(R.id.et_code)).setText(server.store.codes.get(phone));
        login.findViewById(R.id.tv_login).performClick();
        return login;
    }

    @Test
    public void loginByCodeStoresTokenAndOpensMain() {
        LoginActivity login = loginWithCode("13800000001", false);
        Backend.await(login::isFinishing);
        assertEquals(MainActivity.class.getName(), next(login));
        // The stored token must map, in the server store, to the user for this phone.
        assertEquals("小美", server.store.userByToken(ShareUtils.getTOKEN()).optString("name"));
    }

    @Test
    public void unregisteredNumberGoesOnToRegistration() {
        LoginActivity login = loginWithCode("13900000009", false);
        // peekNextStartedActivity waits without consuming the intent, so the next line can still
        // take it and read its extras.
        Backend.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterNewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("13900000009", intent.getStringExtra("phone"));
        // The reg_id extra must match the one the server recorded under "registrations" for this
        // mobile, and no token may be stored yet.
        assertEquals(intent.getStringExtra("reg_id"), server.store.find("registrations", "mobile", "13900000009").optString("reg_id"));
        assertEquals("", ShareUtils.getTOKEN());

        // The same code login, started from the register control, leads to the second registration
        // screen instead.
        LoginActivity register = loginWithCode("13900000008", true);
        Backend.await(() -> shadowOf(register).peekNextStartedActivity() != null);
        assertEquals(RegisterTwoActivity.class.getName(), next(register));
    }

    @Test
    public void loginByPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_switch).performClick();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000002");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("wrong");
        login.findViewById(R.id.tv_login).performClick();
        // The wrong password must bring the error toast before the correct one is tried on the
        // same screen.
        Backend.await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) login.findViewById(R.id.et_pwd)).setText("abc12345");
        login.findViewById(R.id.tv_login).performClick();
        Backend.await(login::isFinishing);
        assertEquals(MainActivity.class.getName(), next(login));
        assertEquals("13800000002", ShareUtils.getLoginName());
    }

    @Test
    public void wrongOrMissingCodeIsRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The empty-phone and empty-code checks are asserted without awaiting, so they must toast
        // straight away during the click.
        login.findViewById(R.id.tv_login).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        login.findViewById(R.id.tv_login).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // Puts a known code in the store for this number so that "000000" is a mismatch.
        server.store.codes.put("13800000001", "123456");
        ((EditText) login.findViewById(R.id.et_code)).setText("000000");
        login.findViewById(R.id.tv_login).performClick();
        Backend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertEquals("", ShareUtils.getTOKEN());
    }
}
