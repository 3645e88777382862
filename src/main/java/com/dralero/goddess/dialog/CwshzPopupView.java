/*
 * Bottom sheet that loads a list of protection options from the server, draws one selectable row
 * per option and, on confirm, opens a PayPopupView for the chosen option's price. onCreate starts
 * three independent requests: the agreement text into content, the wallet flower count into money,
 * and the option list into data, whose callback builds the rows. selectIndex is shared by the row
 * click handlers and the confirm button, and submit reads data at that index. The chosen payment
 * method is not handled here: the filled parameter map is posted on the EventBus under the tag
 * shb_pay.
 */
package com.dralero.goddess.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.dralero.goddess.R;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.utils.GetJsonDataUtil;
import com.dralero.goddess.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class CwshzPopupView extends BottomPopupView {
    private PayRosePopupView payRosePopupView;
    private String user_id;
    private BtnClickListener listener;
    /**
     * Option rows parsed from data.list of the list response; null until that request succeeds.
     */
    private ArrayList<JSONObject> data;
    /**
     * Index into data of the tapped row; -1 until a row is tapped, which the confirm button checks
     * before calling submit.
     */
    private int selectIndex = -1;
    /**
     * Flower count from the wallet response, kept as the server's string; stays "0" until that
     * response arrives.
     */
    private String money="0";
    /**
     * Agreement text from getYhxy, handed to the payment sheet; stays empty if that request fails
     * or has not returned before submit.
     */
    String content ="";

    public CwshzPopupView(@NonNull Context context,String user_id) {
        super(context);
        this.user_id=user_id;
    }

    public CwshzPopupView setBtnClickListener(BtnClickListener listener){
        this.listener=listener;
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The three requests run in parallel and may finish in any order; only the list callback
        // touches the layout.
        getYhxy();
        getMoney();
        initData();
        findViewById(R.id.tv_btn).setOnClickListener(view -> {
            if (selectIndex==-1){
                ToastUtils.showToast("请选择守护类型",0);
                return;
            }
            submit();
        });
    }

    /**
     * Inflates one item per element of data into ll_baseview and makes the rows act as a radio
     * group: each row keeps its own index as the view tag, and a tap walks the shared radioButtons
     * list, checking only the button at that index. A JSONException on any field stops the loop
     * and keeps the rows already added.
     */
    public void initView(){
        LinearLayout layout=findViewById(R.id.ll_baseview);
        ArrayList<RadioButton> radioButtons=new ArrayList<>();
        try {
            for (int i = 0; i < data.size(); i++) {
                View inflate = View.inflate(getContext(), R.layout.dialog_cwshz_item, null);
                ImageView ivImg=inflate.findViewById(R.id.iv_img);
                TextView tvTitle=inflate.findViewById(R.id.tv_title);
                TextView tvMoney=inflate.findViewById(R.id.tv_money);
                TextView tvContent=inflate.findViewById(R.id.tv_content);
                radioButtons.add(inflate.findViewById(R.id.rb_check));
                inflate.setTag(i);
                inflate.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int i = 0; i < radioButtons.size(); i++) {
                            // The tag is the Integer set at inflate time, so tapping the third row
                            // checks button 2 and sets selectIndex to 2.
                            if (i==Integer.parseInt(v.getTag().toString())){
                                selectIndex=i;
                                radioButtons.get(i).setChecked(true);
                            }else {
                                radioButtons.get(i).setChecked(false);
                            }
                        }
                    }
                });
                Glide.with(getContext()).load(data.get(i).getString("image")).into(ivImg);
                tvTitle.setText(data.get(i).getString("name"));
                tvMoney.setText(data.get(i).getString("price"));
                tvContent.setText(data.get(i).getString("description"));
                layout.addView(inflate);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * On error the message is toasted and the sheet is dismissed, since without the list there is
     * nothing to choose.
     */
    public void initData(){
        MyOkHttpUtils.post(ApiManager.SH_LB).execute(new MyHttpCallback() {
            @Override
            public void onError(String e) {
                ToastUtils.showToast(e,0);
                dismiss();
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    data = GetJsonDataUtil.getList(jsonObject.getJSONObject("data").getJSONArray("list"));
                    initView();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Collects user_id and the chosen protect_id, then shows the payment sheet with the price and
     * the agreement text. If a field is missing, the exception is printed and the map or price
     * simply lacks that value.
     */
    public void submit(){
        HashMap<String,String> params=new HashMap<>();
        params.put("user_id",user_id);
        try {
            params.put("protect_id",data.get(selectIndex).getString("protect_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String price = null;
        try {
            // Drops the unit suffix so the payment sheet gets a bare number, e.g. "30朵玫瑰" becomes
            // "30".
            price = data.get(selectIndex).getString("price").replace("朵玫瑰","");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new XPopup.Builder(getContext()).asCustom(new PayPopupView(getContext()).setMoney(price).showXieYi("守护者服务说明",content).setBtnClickListener(new PayPopupView.BtnClickListener() {
            @Override
            public void result(int type) {
                // Type 0 maps to alipay and 1 to wxpay; any other value posts nothing. The same
                // map is reused, so a second result overwrites pay_method.
                switch (type){
                    case 0:
                        params.put("pay_method","alipay");
                        EventBus.getDefault().post(params,"shb_pay");
                        break;
                    case 1:
                        params.put("pay_method","wxpay");
                        EventBus.getDefault().post(params,"shb_pay");
                        break;
                    default:
                        break;
                }
            }
        })).show();
    }

    private void getMoney(){
        MyOkHttpUtils.post(ApiManager.MY_QIANBAO).execute(new MyHttpCallback() {
            @Override
            public void onError(String e) {
                ToastUtils.showToast(e,0);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    JSONObject data = jsonObject.getJSONObject("data");
                    money=data.getString("flower");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Errors are ignored here, so content stays empty when the agreement cannot be fetched.
     */
    public void getYhxy(){
        HashMap<String,String> params=new HashMap<>();
        params.put("name","protect_agreement");
        MyOkHttpUtils.post(ApiManager.YHXY,params).execute(new MyHttpCallback() {
            @Override
            public void onError(String e) {

            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    JSONObject data =jsonObject.getJSONObject("data");
                    content = data.getString("content");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * 花费玫瑰开通守护者
     */
    private void rosePay(HashMap<String,String> params){
        // A true low_balance flag only shows a toast and leaves both sheets open; otherwise the
        // server msg is shown, the listener is told, and this sheet and payRosePopupView are
        // dismissed.
        MyOkHttpUtils.post(ApiManager.SHB_YEZF,params).execute(new MyHttpCallback() {
            @Override
            public void onError(String e) {

            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    boolean low = jsonObject.getJSONObject("data").getBoolean("low_balance");
                    if (low){
                        ToastUtils.showToast("玫瑰数量不足，请选择其他支付方式",0);
                    }else{
                        ToastUtils.showToast(jsonObject.getString("msg"),0);
                        listener.result();
                        dismiss();
                        payRosePopupView.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_cwshz;
    }

    /**
     * Called after a rose payment succeeds; it carries no data.
     */
    public interface BtnClickListener{
        public void result();
    }
}
