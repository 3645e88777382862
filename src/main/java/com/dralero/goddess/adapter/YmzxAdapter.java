/*
 * Shows a fixed set of named entries. Each string in the data list is paired with the icon at the
 * same position in a hardcoded list of 21 mipmap resources.
 */
package com.dralero.goddess.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralero.goddess.R;

import java.util.ArrayList;

/**
 * description:演模资讯
 */
public class YmzxAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public YmzxAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Filled by the instance initializer below, which runs right after super() in the constructor,
     * so the list is full before any bind.
     */
    private ArrayList<Integer> imgs = new ArrayList<>();

    {
        imgs.add(R.mipmap.icon_syp);
        imgs.add(R.mipmap.icon_kyj);
        imgs.add(R.mipmap.icon_yanjing);
        imgs.add(R.mipmap.icon_lb);
        imgs.add(R.mipmap.icon_fx);
        imgs.add(R.mipmap.icon_cbsx);
        imgs.add(R.mipmap.icon_jxb);
        imgs.add(R.mipmap.icon_sl);
        imgs.add(R.mipmap.icon_qyd);

        imgs.add(R.mipmap.icon_qyjw);
        imgs.add(R.mipmap.icon_qetw);
        imgs.add(R.mipmap.icon_qd);
        imgs.add(R.mipmap.icon_qz);
        imgs.add(R.mipmap.icon_wm);
        imgs.add(R.mipmap.icon_quzhou);
        imgs.add(R.mipmap.icon_mbmb);
        imgs.add(R.mipmap.icon_zf);
        imgs.add(R.mipmap.icon_tf);
        imgs.add(R.mipmap.icon_zzy);
        imgs.add(R.mipmap.icon_dyxf);
        imgs.add(R.mipmap.icon_yzhmr);
    }

    @Override
    protected void convert(BaseViewHolder helper, String bean) {
        ImageView iv_img=helper.getView(R.id.iv_img);
        TextView tv_name=helper.getView(R.id.tv_name);

        // The adapter position indexes imgs directly, so the data must hold no more than 21
        // strings, in the same order as the icons. Position 0 shows icon_syp beside the first
        // string.
        iv_img.setImageResource(imgs.get(helper.getAdapterPosition()));
        tv_name.setText(bean);
    }
}
