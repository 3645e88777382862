/*
 * Binds each user JSON object to a voting row with avatar, username and a gender badge. The
 * flowers count is shown twice, once plain and once after a fixed label. Taps on tv_toupiao go to
 * the adapter's child-click listener through addOnClickListener.
 */
package com.dralero.goddess.adapter;

import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralero.goddess.R;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class RqbItemAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public RqbItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        helper.addOnClickListener(R.id.tv_toupiao);
        CircleImageView civHead = helper.getView(R.id.civ_head);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvNv = helper.getView(R.id.tv_nv);
        TextView tvNan = helper.getView(R.id.tv_nan);
        TextView tvMlz = helper.getView(R.id.tv_mlz);
        TextView tvDengji = helper.getView(R.id.tv_dengji);
        // Both badges are hidden first, so a recycled row does not keep the previous item's badge.
        // At most one badge is shown again below.
        tvNv.setVisibility(View.GONE);
        tvNan.setVisibility(View.GONE);
        try {
            Glide.with(mContext).load(item.getString("avatar")).into(civHead);
            tvName.setText(item.getString("username"));
            tvDengji.setText(item.getString("flowers"));
            tvMlz.setText("投票数：" + item.getString("flowers"));
            String gender = item.getString("gender");
            // Only the two exact gender strings show a badge. Any other value, or a missing key
            // that throws at getString, leaves both badges hidden.
            if ("男".equals(gender)) {
                tvNan.setVisibility(View.VISIBLE);
            } else if ("女".equals(gender)) {
                tvNv.setVisibility(View.VISIBLE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
