/*
 * Binds an entrant row from a JSONObject and wires its sign-up button to a PayPopupView that
 * carries the entrant's price and the agreement text held in the adapter. The popup reports the
 * chosen pay method by index. The listener turns that index into a params map and posts it on
 * EventBus under the tag. The screen should call setXieyi before any row is clicked, or the popup
 * shows the empty default.
 */
package com.dralero.goddess.adapter;

import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.dralero.goddess.R;
import com.dralero.goddess.dialog.PayPopupView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * 企业家相亲报名列表: one entrant per row. The row's sign-up button opens the pay sheet with the
 * entry agreement; the chosen pay method is posted with the entrant's rich_id on the "fhxq_bm"
 * tag, where the screen places the order.
 */
public class FhxxbmAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    /** Entry agreement text, set by the screen once it has loaded. */
    private String xieyi = "";

    public FhxxbmAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Takes effect on the next click, because xieyi is read when a popup is built, not when a row
     * is bound, so rows need no refresh.
     */
    public void setXieyi(String xieyi) {
        this.xieyi = xieyi;
    }

    @Override
    protected void convert(BaseViewHolder helper, final JSONObject item) {
        CircleImageView civHead = helper.getView(R.id.civ_head);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvInfo = helper.getView(R.id.tv_info);
        TextView tvBm = helper.getView(R.id.tv_bm);
        try {
            Glide.with(mContext).load(item.getString("avatar")).into(civHead);
            tvName.setText(item.getString("name"));
            // e.g. "深圳 | 35 | 本科 | 5000万"
            tvInfo.setText(item.getString("city")
                    + " | " + item.getString("age")
                    + " | " + item.getString("qualification")
                    + " | " + item.getString("net_assets"));
            // Captured as final locals so that the click listener sends the values this row was
            // bound with.
            final String richId = item.getString("rich_id");
            final String price = item.getString("price");
            tvBm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new XPopup.Builder(mContext).asCustom(new PayPopupView(mContext)
                            .setMoney(price)
                            .showXieYi("企业家相亲报名协议", xieyi)
                            .setBtnClickListener(new PayPopupView.BtnClickListener() {
                                @Override
                                public void result(int position) {
                                    HashMap<String, String> params = new HashMap<>();
                                    params.put("rich_id", richId);
                                    // Index 0 maps to "alipay"; every other index maps to "wxpay".
                                    params.put("pay_method", position == 0 ? "alipay" : "wxpay");
                                    // A new map is built on each click, so each confirmed payment
                                    // choice posts its own request.
                                    EventBus.getDefault().post(params, "fhxq_bm");
                                }
                            })).show();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
