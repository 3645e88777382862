/*
 * Fills a row from JSON with avatar, name, bio, a level after the Lv. prefix, and a gender label
 * chosen by a numeric gender code.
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

/**
 * description:需求市场列表
 */
public class XqscAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    public XqscAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject bean) {
        CircleImageView civ_head=helper.getView(R.id.civ_head);
        try {
            Glide.with(mContext).load(bean.getString("avatar")).into(civ_head);
            helper.setText(R.id.tv_name,bean.getString("name"));
            helper.setText(R.id.tv_content,bean.getString("bio"));
            // The level is appended as text, so level 3 shows Lv.3.
            helper.setText(R.id.tv_dj,"Lv."+bean.getString("level"));

            TextView tv_xb_nan=helper.getView(R.id.tv_xb_nan);
            TextView tv_xb_nv=helper.getView(R.id.tv_xb_nv);
            // Every branch sets both labels: 1 shows only tv_xb_nan, 2 only tv_xb_nv, and any
            // other number hides both, so a recycled row never keeps an old label. A non-numeric
            // gender throws here and leaves both labels as they were.
            int sex =bean.getInt("gender");
            //         性别：1男 2女
            if (sex==1){
                tv_xb_nan.setVisibility(View.VISIBLE);
                tv_xb_nv.setVisibility(View.GONE);
            }else if (sex==2){
                tv_xb_nan.setVisibility(View.GONE);
                tv_xb_nv.setVisibility(View.VISIBLE);
            }else{
                tv_xb_nan.setVisibility(View.GONE);
                tv_xb_nv.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
