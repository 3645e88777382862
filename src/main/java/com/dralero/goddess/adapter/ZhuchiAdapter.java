/*
 * Fills a row from JSON: the image field becomes the round avatar, and price, gender, age, address
 * and advantage are shown as raw text in their own views.
 */
package com.dralero.goddess.adapter;

import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralero.goddess.R;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhuchiAdapter extends BaseQuickAdapter<JSONObject,BaseViewHolder>{
    public ZhuchiAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject bean) {
        CircleImageView civ_head=helper.getView(R.id.civ_head);
        TextView tv_name=helper.getView(R.id.tv_name);
        TextView tv_money=helper.getView(R.id.tv_money);
        TextView tv_xb=helper.getView(R.id.tv_xb);
        TextView tv_nl=helper.getView(R.id.tv_nl);
        TextView tv_dz=helper.getView(R.id.tv_dz);
        TextView tv_content=helper.getView(R.id.tv_content);
        // No prefix or formatting is added, so price 300 shows as 300 and gender appears exactly
        // as sent. The first missing key stops every later field.
        try {
            // The avatar loads from the image key, not from avatar as in the other JSON adapters.
            Glide.with(mContext).load(bean.getString("image")).into(civ_head);
            tv_name.setText(bean.getString("name"));
            tv_money.setText(bean.getString("price"));
            tv_xb.setText(bean.getString("gender"));
            tv_nl.setText(bean.getString("age"));
            tv_dz.setText(bean.getString("address"));
            tv_content.setText(bean.getString("advantage"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
