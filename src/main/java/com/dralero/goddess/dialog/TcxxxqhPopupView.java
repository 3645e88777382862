/*
 * Bottom sheet that shows an amount, a title and a content text, and requires an agreement
 * checkbox before its confirm button reports to BtnClickListener. Tapping the agreement link opens
 * the matching agreement in WebViewActivity. The setters must run before the sheet is created,
 * because onCreate copies the fields into the views only once. The agreement name sent to the
 * server is chosen from words in the title, and the fetched title and content are passed to the
 * web page as extras.
 */
package com.dralero.goddess.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.dralero.goddess.R;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.ui.WebViewActivity;
import com.dralero.goddess.utils.ToastUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TcxxxqhPopupView extends BottomPopupView {

    private BtnClickListener listener;
    private String money, title, content;

    public TcxxxqhPopupView(Context context) {
        super(context);
    }

    public TcxxxqhPopupView setMoney(String money) {
        this.money = money;
        return this;
    }

    public TcxxxqhPopupView setTitle(String title) {
        this.title = title;
        return this;
    }

    public TcxxxqhPopupView setContent(String content) {
        this.content = content;
        return this;
    }

    public TcxxxqhPopupView setBtnClickListener(BtnClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvMoney = findViewById(R.id.tv_money);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvContent = findViewById(R.id.tv_content);
        // A field left null shows as empty text, since TextView treats null as an empty string.
        tvMoney.setText(money);
        tvTitle.setText(title);
        tvContent.setText(content);
        CheckBox checkBox = findViewById(R.id.cb_yhxy);
        TextView tv_yhxy = findViewById(R.id.tv_yhxy);
        tv_yhxy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                getYhxy();
            }
        });
        findViewById(R.id.tv_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // An unchecked box only shows a toast and leaves the sheet open; when it is
                // checked, the sheet closes and the listener always receives 0 and an empty
                // string.
                if (!checkBox.isChecked()) {
                    ToastUtils.showToast("请勾选协议", 0);
                } else {
                    dismiss();
                    listener.result(0, "");
                }
            }
        });

    }

    /**
     * 获取协议
     */
    public void getYhxy() {
        // The title checks run in order and stop at the first match, so a title containing both 旅游
        // and 站台女神 gets the travel agreement. A title that matches none of the three sends the
        // request with no name at all.
        HashMap<String, String> map = new HashMap<>();
        if (title.contains("旅游")) {
            map.put("name", "blind_date_travel_agreement");
        } else if (title.contains("站台女神")) {
            // The two city-event phrases map to the same agreement name.
            map.put("name", "blind_date_city_agreement");
        } else if (title.contains("男士相亲")) {
            map.put("name", "blind_date_city_agreement");
        }
        // The request runs asynchronously; the sheet stays open while it loads, and each tap on
        // the link sends a new request.
        MyOkHttpUtils.post(ApiManager.YHXY, map)
                .execute(new MyHttpCallback() {
                    @Override
                    public void onError(String s) {
                        // A failed request surfaces only as a toast with the returned message, and
                        // the sheet stays as it was.
                        ToastUtils.showToast(s, 0);
                    }

                    @Override
                    public void onSuccess(JSONObject object) {
                        String agreementTitle;
                        String agreementContent;
                        try {
                            // Kept local, so a later tap on the agreement link still chooses by
                            // the popup's own title.
                            agreementTitle = object.getJSONObject("data").getString("title");
                            agreementContent = object.getJSONObject("data").getString("content");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        // The web page opens only when the agreement was parsed.
                        Intent intent1 = new Intent(getContext(), WebViewActivity.class);
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("title", agreementTitle);
                        bundle1.putString("content", agreementContent);
                        intent1.putExtras(bundle1);
                        getContext().startActivity(intent1);
                    }
                });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_tcxqbm;
    }

    public interface BtnClickListener {
        void result(int i, String sfzNo);
    }
}
