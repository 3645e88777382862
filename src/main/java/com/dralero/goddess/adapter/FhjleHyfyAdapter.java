/*
 * Binds one membership-level JSONObject to a grid cell, showing its name, price and description as
 * text.
 */
package com.dralero.goddess.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralero.goddess.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员费用: one membership level per grid cell (name, fee, what it includes).
 */
public class FhjleHyfyAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public FhjleHyfyAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvMoney = helper.getView(R.id.tv_money);
        TextView tvContent = helper.getView(R.id.tv_content);
        // Values go in as read, with nothing added: a numeric price such as 199 shows as "199". A
        // missing key throws and leaves the fields after it unset.
        try {
            tvTitle.setText(item.getString("name"));
            tvMoney.setText(item.getString("price"));
            tvContent.setText(item.getString("description"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
