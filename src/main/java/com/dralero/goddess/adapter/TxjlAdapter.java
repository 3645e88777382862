/*
 * Fills each row's title, "createtime" and "amount" texts as given by the JSON, with no
 * formatting.
 */
package com.dralero.goddess.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralero.goddess.R;

import org.json.JSONException;
import org.json.JSONObject;

public class TxjlAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public TxjlAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject o) {
        try {
            // The setters run in order, so a missing "title" leaves the time and amount showing
            // whatever the recycled view held.
            helper.setText(R.id.tv_title, o.getString("title"));
            helper.setText(R.id.tv_time, o.getString("createtime"));
            helper.setText(R.id.tv_money, o.getString("amount"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
