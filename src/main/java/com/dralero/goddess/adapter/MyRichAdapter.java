/*
 * Shows each MyRichModel.DataDTO.RichModel as an avatar, a name, the mobile number in tv_content,
 * a "Lv." level and a gender badge. Values come from the model's getters, so this bind has no JSON
 * error path.
 */
package com.dralero.goddess.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralero.goddess.R;
import com.dralero.goddess.model.MyRichModel;

public class MyRichAdapter extends BaseQuickAdapter<MyRichModel.DataDTO.RichModel, BaseViewHolder> {

    public MyRichAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyRichModel.DataDTO.RichModel item) {
        ImageView ivHead = helper.getView(R.id.civ_head);
        Glide.with(mContext).load(item.getAvatar()).into(ivHead);
        helper.setText(R.id.tv_name,item.getName());
        helper.setText(R.id.tv_content,item.getMobile());
        // The level is joined as text, so a level of 3 shows as "Lv.3".
        helper.setText(R.id.tv_dj,"Lv."+item.getLevel());
        TextView tvXbNan = helper.getView(R.id.tv_xb_nan);
        TextView tvXbNv = helper.getView(R.id.tv_xb_nv);
        // A value of 1 shows tv_xb_nan, and 2 shows tv_xb_nv. Any other value hides both. Each
        // branch sets both views, so a recycled row never keeps the last row's badge.
        int gender = item.getGender();
        if (gender == 1){
            tvXbNan.setVisibility(View.VISIBLE);
            tvXbNv.setVisibility(View.GONE);
        }else if (gender == 2){
            tvXbNan.setVisibility(View.GONE);
            tvXbNv.setVisibility(View.VISIBLE);
        }else {
            tvXbNan.setVisibility(View.GONE);
            tvXbNv.setVisibility(View.GONE);
        }
    }
}
