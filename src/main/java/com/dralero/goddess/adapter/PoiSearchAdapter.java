/*
 * Shows each Baidu location Poi as a row, putting its name in the address view and its address
 * text in the description view.
 */
package com.dralero.goddess.adapter;

import com.baidu.location.Poi;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralero.goddess.R;

public class PoiSearchAdapter extends BaseQuickAdapter<Poi, BaseViewHolder> {

    public PoiSearchAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Poi item) {
        helper.setText(R.id.address, item.getName());
        helper.setText(R.id.addressDesc, item.getAddr());
    }
}
