/*
 * Binds each user JSON object to a row. Glide loads the avatar into the round image view, and the
 * text views get the username, a pipe-joined summary, and mate_demands after a fixed label.
 */
package com.dralero.goddess.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralero.goddess.R;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class QnxxbmListAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public QnxxbmListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        CircleImageView civUser = helper.getView(R.id.gongzhi_list_user_iv);
        try {
            Glide.with(mContext).load(item.getString("avatar")).into(civUser);
            helper.setText(R.id.tv_name, item.getString("username"));
            // The summary joins four fields with " | ", so the values A, B, C and D give "A | B |
            // C | D". If any of the four is missing, the summary and tv_info both stay unset.
            helper.setText(R.id.tv_more, item.getString("city") + " | "
                    + item.getString("marital_status") + " | "
                    + item.getString("gender") + " | "
                    + item.getString("qualification"));
            helper.setText(R.id.tv_info, "择偶要求：" + item.getString("mate_demands"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
