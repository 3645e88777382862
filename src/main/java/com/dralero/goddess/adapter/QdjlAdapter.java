/*
 * Binds each JSON record to a row showing its title, sign_time and flower values.
 */
package com.dralero.goddess.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralero.goddess.R;

import org.json.JSONException;
import org.json.JSONObject;

public class QdjlAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public QdjlAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        // The keys are read in order with getString, which throws on a missing key. A missing key
        // therefore leaves that field and every later field in the row unset.
        try {
            helper.setText(R.id.tv_title, item.getString("title"));
            helper.setText(R.id.tv_time, item.getString("sign_time"));
            helper.setText(R.id.tv_money, item.getString("flower"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
