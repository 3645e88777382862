/*
 * Shows a bottom sheet that lists gifts from the server in a horizontally scrolling grid, shows
 * the user's balance, and sends the gift the user taps. onCreate wires the recharge button and the
 * grid, then starts two independent requests: the gift list fills the adapter and the wallet
 * response fills tvMoney. A tap runs sendLiwu, which builds request parameters from the tapped
 * gift's JSON and the ids given to the constructor, then opens PayRosePopupView. Its result code
 * either spends roses through rosePay or hands an Alipay or WeChat request to an EventBus
 * subscriber. The popup closes itself when the recharge screen opens or after a rose payment
 * succeeds.
 */
package com.dralero.goddess.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.dralero.goddess.R;
import com.dralero.goddess.adapter.VideoLiwuAdapter;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.ui.ChongZhiActivity;
import com.dralero.goddess.ui.XmdsListActivity;
import com.dralero.goddess.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * @describe 礼物
 */

public class LiWuPopupView extends BottomPopupView {
    /**
     * Holds the gift JSON objects; sendLiwu reads gift_id, flower and rmb from the item at the
     * tapped position.
     */
    private VideoLiwuAdapter adapter;
    private TextView tvMoney;
    /**
     * Optional recipient, added to the request only when non-empty, so gifts from the
     * four-argument constructor carry no user_id.
     */
    private String user_id;
    private String live_id;//直播需要
    private String video_id;
    /**
     * "lives" sends live_id under the lives_id key, and any other value sends video_id. It must be
     * non-null because sendLiwu calls equals on it.
     */
    private String contentType;

    /**
     * Leaves user_id null, so sendLiwu skips the user_id parameter.
     */
    public LiWuPopupView(Context context, String content_type, String live_id,String video_id) {
        super(context);
        this.contentType = content_type;
        this.video_id = video_id;
        this.live_id = live_id;
    }

    public LiWuPopupView(Context context, String content_type, String live_id,String video_id, String user_id) {
        super(context);
        this.contentType = content_type;
        this.video_id = video_id;
        this.live_id = live_id;
        this.user_id = user_id;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Opens the recharge screen and closes this popup so it is not left over the new screen.
        findViewById(R.id.tv_cz_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                getContext().startActivity(new Intent(getContext(), ChongZhiActivity.class));
                dismiss();
            }
        });
        tvMoney = findViewById(R.id.tv_money);
        RecyclerView recyclerView = findViewById(R.id.rv_recycleview);
        // With HORIZONTAL orientation the span count of 2 means two rows that scroll sideways, not
        // two columns.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL));
        adapter = new VideoLiwuAdapter(R.layout.dialog_liwu_item);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Position i indexes adapter.getData(), which is the list installed by initData.
                sendLiwu(i);
            }
        });
        recyclerView.setAdapter(adapter);
        // Both requests run asynchronously and finish in no fixed order; neither depends on the
        // other.
        initData();
        getMoney();
    }

    /**
     * Puts the wallet's flower field into tvMoney. If the field is missing, the text is left
     * unchanged and the exception is only logged.
     */
    private void getMoney() {
        MyOkHttpUtils.post(ApiManager.MY_QIANBAO).execute(new MyHttpCallback() {
            @Override
            public void onError(String error) {
                ToastUtils.showToast(error, 0);
            }

            @Override
            public void onSuccess(JSONObject response) {
                try {
                    JSONObject data = response.getJSONObject("data");
                    tvMoney.setText(data.getString("flower"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initData() {
        MyOkHttpUtils.post(ApiManager.LIWU_LIST).execute(new MyHttpCallback() {
            @Override
            public void onError(String error) {
                ToastUtils.showToast(error, 0);
            }

            @Override
            public void onSuccess(JSONObject response) {
                // setNewData runs after the catch, so a parse failure partway still installs the
                // gifts read so far. For example, if the third of five entries fails, the grid
                // shows two gifts.
                List<JSONObject> list = new ArrayList<>();
                try {
                    JSONObject data = response.getJSONObject("data");
                    JSONArray gifts = data.getJSONArray("gifts");
                    for (int i = 0; i < gifts.length(); i++) {
                        list.add(gifts.getJSONObject(i));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                adapter.setNewData(list);
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_liwu;
    }

    /**
     * Builds the payment parameters for the gift at position i and asks the user how to pay. If
     * gift_id is missing it is left out of params. A missing flower or rmb stays null and appears
     * as "null" in the price label.
     */
    public void sendLiwu(int i) {
        HashMap<String, String> params = new HashMap<>();
        try {
            params.put("gift_id", adapter.getData().get(i).getString("gift_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (contentType.equals("lives")) {
            params.put("lives_id", live_id);
        } else {
            params.put("video_id", video_id);
        }
        if (!TextUtils.isEmpty(user_id)) {
            params.put("user_id", user_id);
        }
        String type = tvMoney.getText().toString();
        String flower = null;
        String rmb = null;
        try {
            flower = adapter.getData().get(i).getString("flower");
            rmb = adapter.getData().get(i).getString("rmb");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String finalRmb = rmb;
        final String finalFlower = flower;
        // The pageant screen pays for the votes of its own popup; MainActivity, registered below
        // every screen, for all other gifts.
        final String payTag = getContext() instanceof XmdsListActivity ? "xmds_liwu_pay" : "liwu_pay";
        // For rmb "10" and flower "100" the label reads "10元（100朵玫瑰花）". Codes from
        // PayRosePopupView are 0 blue rose, 1 red rose, 2 Alipay and 3 WeChat.
        new XPopup.Builder(getContext())
                .asCustom(new PayRosePopupView(getContext())
                        .setMoney(finalRmb + "元（" + finalFlower + "朵玫瑰花）")
                        .setBtnClickListener(new PayRosePopupView.BtnClickListener() {
                            @Override
                            public void result(int state) {
                                switch (state) {
                                    case 0:
                                        // The same params map is reused on every press, because
                                        // the rose choices leave PayRosePopupView open. A retry
                                        // overwrites flower_type, and a later Alipay or WeChat
                                        // choice sends a map that still holds the earlier
                                        // flower_type.
                                        params.put("flower_type", "blue");
                                        rosePay(params);
                                        break;
                                    case 1:
                                        params.put("flower_type", "red");
                                        rosePay(params);
                                        break;
                                    case 2:
                                        params.put("pay_method", "alipay");
                                        // Alipay and WeChat payments are not sent from here; the
                                        // params go out on the payTag EventBus tag for the
                                        // subscriber to handle.
                                        EventBus.getDefault().post(params, payTag);
                                        break;
                                    case 3:
                                        params.put("pay_method", "wxpay");
                                        EventBus.getDefault().post(params, payTag);
                                        break;
                                }
                            }
                        }))
                .show();

    }

    /**
     * Pays for the gift from the rose balance; errors are shown as a toast.
     */
    private void rosePay(HashMap<String, String> params) {
        // When low_balance is true, both popups stay open so another method can be chosen.
        // Otherwise the server's msg is shown and only this gift popup is dismissed. A response
        // without low_balance is logged, and nothing is shown.
        MyOkHttpUtils.post(ApiManager.LIWU_YEZF, params).execute(new MyHttpCallback() {
            @Override
            public void onError(String error) {
                ToastUtils.showToast(error, 0);
            }

            @Override
            public void onSuccess(JSONObject response) {
                try {
                    JSONObject data = response.getJSONObject("data");
                    boolean low_balance = data.getBoolean("low_balance");
                    if (low_balance) {
                        ToastUtils.showToast("玫瑰数量不足，请选择其他方式支付", 0);
                    } else {
                        ToastUtils.showToast(response.getString("msg"), 0);
                        dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


}
