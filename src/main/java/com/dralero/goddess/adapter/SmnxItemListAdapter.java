/*
 * Binds one JSON object per row into a name, an avatar loaded with Glide, and an info line built
 * from four fields, for a list where liking is not offered.
 */
package com.dralero.goddess.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralero.goddess.R;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 列表条目：显示头像、名字和资料，点赞按钮隐藏
 */
public class SmnxItemListAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public SmnxItemListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject o) {
        TextView tvInfo = helper.getView(R.id.tv_info);
        CircleImageView civHead = helper.getView(R.id.civ_head);
        TextView tvName = helper.getView(R.id.tv_name);
        ImageView ivZan = helper.getView(R.id.iv_zan);

        try {
            tvName.setText(o.getString("name"));
            // Each getString throws on a missing key, and the catch skips everything after it. For
            // example, {city: X, age: 25, qualification: Y, height: 170} gives "X | 25 | Y | 170".
            tvInfo.setText(o.getString("city")
                    + " | " + o.getString("age")
                    + " | " + o.getString("qualification")
                    + " | " + o.getString("height")
            );
            Glide.with(mContext).load(o.getString("avatar")).into(civHead);
            // This runs only when all the reads above succeed; otherwise the icon keeps the
            // visibility the layout or an earlier bind left on it.
            ivZan.setVisibility(View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
