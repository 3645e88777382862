/*
 * Shows a bottom sheet with an amount, a title and a text, plus an agreement checkbox and link,
 * and reports confirmation through a callback. The chained setters fill fields that onCreate
 * copies into the views once, so call them before the popup is first shown. Tapping the link can
 * call getYhxy, which posts a request for the agreement chosen by the title and opens
 * WebViewActivity with the returned title and content. The confirm button dismisses the popup and
 * calls the listener only after the checkbox is ticked.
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

public class tcxqBmPopupView extends BottomPopupView {

    private String money;
    private BtnClickListener listener;
    private String title;
    private String content;

    public tcxqBmPopupView(Context context) {
        super(context);
    }

    public tcxqBmPopupView setMoney(String money){
        this.money = money;
        return this;
    }

    public tcxqBmPopupView setTitle(String title){
        this.title = title;
        return this;
    }
    public tcxqBmPopupView setContent(String content){
        this.content = content;
        return this;
    }


    public tcxqBmPopupView setBtnClickListener(BtnClickListener listener){
        this.listener = listener;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        // The layout must contain tv_money, tv_title, tv_content, cb_yhxy, tv_yhxy and tv_btn,
        // because onCreate looks each one up by id.
        return R.layout.dialog_tcxqbm;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tv_money = findViewById(R.id.tv_money);
        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_content = findViewById(R.id.tv_content);
        tv_money.setText(money);
        tv_title.setText(title);
        tv_content.setText(content);

        final CheckBox cb_yhxy = (CheckBox) findViewById(R.id.cb_yhxy);
        final TextView tvYhxy = (TextView) findViewById(R.id.tv_yhxy);
        // The link label is the popup title wrapped in book-title marks, with the word for
        // agreement appended.
        tvYhxy.setText("《"+title+"协议》");
        tvYhxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only titles containing "旅游" fetch an agreement here; for any other title the tap
                // does nothing.
                if (title.contains("旅游")){
                    getYhxy();
                }
            }
        });
        findViewById(R.id.tv_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With the box unticked, a toast is shown and the method returns, so the popup
                // stays open and the listener is not called.
                if (!cb_yhxy.isChecked()){
                    ToastUtils.showToast("请勾选协议",0);
                    return;
                }
                dismiss();
                // The callback always receives result 0 and an empty string.
                listener.result(0,"");

            }
        });
    }
    /**
     * Chooses the agreement name by testing title for substrings in order, so a title that matches
     * several keywords gets the first match. "站台女神" and "男士相亲" both map to the same city agreement
     * name, and a title that matches none posts an empty map.
     */
    public void getYhxy(){
        HashMap<String,String> map = new HashMap<>();
            if (title.contains("旅游")){
                map.put("name","blind_date_travel_agreement");
            }else if (title.contains("站台女神")){
                map.put("name","blind_date_city_agreement");
            }else if (title.contains("男士相亲")){
                map.put("name","blind_date_city_agreement");
            }

        MyOkHttpUtils.post(ApiManager.YHXY,map).execute(new MyHttpCallback() {
            @Override
            public void onError(String errMsg) {
                // On failure only the message is shown and no page opens.
                ToastUtils.showToast(errMsg,0);
            }

            @Override
            public void onSuccess(JSONObject result) {
                String agreementTitle;
                String agreementContent;
                try {
                    // Kept local, so a later tap on the agreement link still chooses by the
                    // popup's own title.
                    agreementTitle = result.getJSONObject("data").getString("title");
                    agreementContent = result.getJSONObject("data").getString("content");
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                // The page opens only when the agreement was parsed.
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title",agreementTitle);
                bundle.putString("content",agreementContent);
                intent.putExtras(bundle);
                // The activity is started from the popup's own context.
                getContext().startActivity(intent);
            }
        });
    }



    public interface BtnClickListener{
        void result(int result, String data);
    }
}
