/*
 * Fills a row from JSON with avatar, username, the flowers value, a vote count after the 投票数：
 * prefix, and a gender label. It also registers tv_toupiao as a child click target.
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
 * description:形象点赞列表
 */
public class XmdsListAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    public XmdsListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject bean) {
        // Taps on tv_toupiao go to the adapter's item-child click listener, which the owner has to
        // set to act on them.
        helper.addOnClickListener(R.id.tv_toupiao);
        CircleImageView civ_head=helper.getView(R.id.civ_head);//头像
        TextView tv_name=helper.getView(R.id.tv_name);//用户名
        TextView tv_nv=helper.getView(R.id.tv_nv);//性别-女
        TextView tv_nan=helper.getView(R.id.tv_nan);//性别-男
        TextView tv_mlz=helper.getView(R.id.tv_mlz);//魅力值
        TextView tv_dengji=helper.getView(R.id.tv_dengji);//主播等级

        // Both gender labels start hidden on every bind, so a recycled row keeps neither. Only a
        // gender of exactly 男 or 女 then shows one; any other value or a parse failure leaves both
        // hidden.
        tv_nv.setVisibility(View.GONE);
        tv_nan.setVisibility(View.GONE);
        try {
            Glide.with(mContext).load(bean.getString("avatar")).into(civ_head);//头像
            tv_name.setText(bean.getString("username"));
            tv_dengji.setText(bean.getString("flowers"));
            tv_mlz.setText("投票数："+bean.getString("stars"));

            String sex =bean.getString("gender");
            if ("男".equals(sex)){
                tv_nan.setVisibility(View.VISIBLE);
            }else if ("女".equals(sex)){
                tv_nv.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
