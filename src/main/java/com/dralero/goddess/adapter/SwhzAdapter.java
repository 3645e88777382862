/*
 * Shows each row's "content" text in the colour named by its "color" string, which
 * Color.parseColor reads as a hex value or a colour name.
 */
package com.dralero.goddess.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralero.goddess.R;

import org.json.JSONException;
import org.json.JSONObject;

public class SwhzAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public SwhzAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject o) {
        TextView tvContent = helper.getView(R.id.tv_content);
        try {
            // The text is set before the colour is parsed, so a row with a bad colour still shows
            // its content but keeps the text colour it had before.
            tvContent.setText(o.getString("content"));
            // Color.parseColor throws IllegalArgumentException on a bad value and
            // StringIndexOutOfBoundsException on an empty one; both are caught below.
            tvContent.setTextColor(Color.parseColor(o.getString("color")));
        } catch (JSONException | IllegalArgumentException | StringIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
