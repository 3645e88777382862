/*
 * Shows each URL string from the list as one image, loaded by Glide into the row's
 * gerenxingxiangzhao_iv view.
 */
package com.dralero.goddess.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralero.goddess.R;

import java.util.List;

/**
 * 个人形象照: one image URL per row.
 */
public class GeRenXingXiangZhaoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * The list passed in is the adapter's data from the start, whereas the constructors that take
     * only a layout id begin with no rows.
     */
    public GeRenXingXiangZhaoAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView ivImage = helper.getView(R.id.gerenxingxiangzhao_iv);
        Glide.with(mContext).load(item).into(ivImage);
    }
}
