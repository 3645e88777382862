/*
 * Fills a row from JSON with an avatar loaded by Glide, the name, and the introduce text.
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

/**
 * description:演模资讯-置顶列表
 */
public class YmzxZDAdapter extends BaseQuickAdapter<JSONObject,BaseViewHolder>{

    public YmzxZDAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject bean) {
        CircleImageView civ_head=helper.getView(R.id.civ_head);
        TextView tv_name=helper.getView(R.id.tv_name);
        TextView tv_content=helper.getView(R.id.tv_content);

        // Fields are read in order inside one try. A missing avatar key also skips name and
        // introduce, while a missing introduce still leaves avatar and name set.
        try {
            Glide.with(mContext)
                    .load(bean.getString("avatar"))
                    .into(civ_head);

            tv_name.setText(bean.getString("name"));
            tv_content.setText(bean.getString("introduce"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
