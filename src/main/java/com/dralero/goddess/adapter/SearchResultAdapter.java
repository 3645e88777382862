/*
 * Binds each user search result JSON to a row. Glide loads the avatar, and the info line joins
 * height, weight, marital_status and qualification before the username is set.
 */
package com.dralero.goddess.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralero.goddess.R;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchResultAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public SearchResultAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        CircleImageView civHead = helper.getView(R.id.adapter_search_head_civ);
        try {
            Glide.with(mContext).load(item.getString("avatar")).into(civHead);
            // setText returns the holder, which lets the name call chain on. All four info fields
            // are read before either setText runs, so one missing field leaves both the info and
            // the name unset. For example, "170", "55", "S" and "Q" give "170 | 55 | S | Q".
            helper.setText(R.id.adapter_search_info_tv, item.getString("height")
                    + " | " + item.getString("weight")
                    + " | " + item.getString("marital_status")
                    + " | " + item.getString("qualification"))
                    .setText(R.id.adapter_search_name_tv, item.getString("username"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
