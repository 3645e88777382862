/*
 * Shows the About screen with the app version and several links. The terms of service and privacy
 * policy open in CommonWebBrowseActivity. Other rows open the account-cancellation and contact
 * screens, or start a customer-service chat through the WeChat open SDK. onCreate binds the views
 * and sets up the status bar and toolbar. After that, every action runs from the single click
 * handler onViewClicked, which picks its branch by view id.
 */
package com.dralero.goddess.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dralero.goddess.R;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.utils.VersionUtils;
import com.dralero.goddess.view.MultipleStatusView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutActivity extends BaseActivity{

    @BindView(R.id.tv_version)
    TextView mVersionTv;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Binding must come after setContentView, because it looks the views up in the content
        // that was just set.
        ButterKnife.bind(this);
        initStatusBar(this,true);
        initToolBar(this,"关于我们");
        showBack(this);
        // Shows the installed version name with a "V " prefix.
        mVersionTv.setText("V " + VersionUtils.getVersionName(this));
    }

    @OnClick({R.id.tv_fwtk, R.id.tv_ysxy, R.id.tv_zxfs, R.id.tv_lxwm, R.id.tv_kefu})
    public void onViewClicked(View view) {
        HashMap<String,String> params = new HashMap<>();
        // Both web pages reuse CommonWebBrowseActivity; only the title and the ApiManager URL
        // passed in the extras differ.
        switch (view.getId()) {
            case R.id.tv_fwtk:  //服务条款
                Intent fwtk = new Intent();
                fwtk.setClass(this, CommonWebBrowseActivity.class);
                fwtk.putExtra("title","服务条款");
                fwtk.putExtra("url", ApiManager.USER_AGREEMENT);
                startActivity(fwtk);
                break;
            case R.id.tv_ysxy:  //隐私协议
                Intent ysxy = new Intent();
                ysxy.setClass(this, CommonWebBrowseActivity.class);
                ysxy.putExtra("title","隐私协议");
                ysxy.putExtra("url", ApiManager.PRIVACY_POLICY);
                startActivity(ysxy);
                break;
            case R.id.tv_zxfs:  //注销方式
                startActivity(ZhuXiaoActivity.class);
                break;
            case R.id.tv_lxwm:  //联系我们
                startActivity(LianXiWmActivity.class);
                break;
            case R.id.tv_kefu:  //客服
                final String APP_ID = "YOUR_WECHAT_APP_ID";
                // The chat request is sent only when the installed client reports an API level at
                // or above the threshold in the check below; otherwise the tap does nothing and
                // shows no message.
                IWXAPI api = WXAPIFactory.createWXAPI(this, APP_ID);

                // 判断当前微信版本是否支持拉起客服会话
                if (api.getWXAppSupportAPI() >= 671090490) {
                    WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                    //企业ID
                    req.corpId = "YOUR_CORP_ID";
                    //客服URL
                    req.url = "https://work.weixin.qq.com/kfid/YOUR_KFID";
                    // corpId and url together pick the customer-service account that the chat
                    // opens.
                    api.sendReq(req);
                }
                break;
        }
    }

    private void getInfo(HashMap<String,String> params){
        multipleStatusView.showLoading();
        MyOkHttpUtils.post(ApiManager.YHXY,params).execute(new MyHttpCallback() {
            @Override
            public void onError(String msg) {
                multipleStatusView.hideLoading();
                showToast(msg);
            }

            @Override
            public void onSuccess(JSONObject jo) {
                multipleStatusView.hideLoading();
                String content = null;
                String title = null;
                try {
                    content = jo.getJSONObject("data").getString("content");
                    title = jo.getJSONObject("data").getString("title");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Bundle bundle = new Bundle();
                bundle.putString("title",title);
                bundle.putString("content",content);
                startActivity(WebViewActivity.class,bundle);
            }
        });
    }

    /**
     * Returns true only if the package manager knows packageName. Null or empty names return false
     * without a lookup, and an unknown name is caught as NameNotFoundException and also returns
     * false.
     */
    public boolean checkApkExist(Context context, String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
