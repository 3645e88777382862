/*
 * Binds a platform-message JSONObject to a row as title, content and time text, with no click
 * handling.
 */
package com.dralero.goddess.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralero.goddess.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 官方消息: one platform message per row.
 */
public class GfxxListAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public GfxxListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvContent = helper.getView(R.id.tv_content);
        TextView tvTime = helper.getView(R.id.tv_time);
        // Fields are set in order, so a missing "content" leaves the title set and skips the time;
        // the JSONException is only printed.
        try {
            tvTitle.setText(item.getString("title"));
            tvContent.setText(item.getString("content"));
            tvTime.setText(item.getString("time"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
