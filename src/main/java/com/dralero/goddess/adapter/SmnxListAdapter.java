/*
 * Binds one JSON object per card: a name, an info line joining "city", "age", "qualification" and
 * "height" with " | ", an avatar, and a larger "image", both loaded with Glide. The like icon is
 * hidden.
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

public class SmnxListAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public SmnxListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject o) {
        ImageView ivImage = helper.getView(R.id.iv_image);
        TextView tvInfo = helper.getView(R.id.tv_info);
        CircleImageView civHead = helper.getView(R.id.civ_head);
        TextView tvName = helper.getView(R.id.tv_name);
        ImageView ivZan = helper.getView(R.id.iv_zan);

        try {
            tvName.setText(o.getString("name"));
            // Because the reads run in order inside one try, a missing key here leaves both images
            // and the icon visibility unchanged for this row.
            tvInfo.setText(o.getString("city")
                    + " | " + o.getString("age")
                    + " | " + o.getString("qualification")
                    + " | " + o.getString("height")
            );
            Glide.with(mContext).load(o.getString("avatar")).into(civHead);
            // The cover loads after the avatar, so a missing "image" key still shows the avatar
            // but skips hiding the like icon.
            Glide.with(mContext).load(o.getString("image")).into(ivImage);
            ivZan.setVisibility(View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
