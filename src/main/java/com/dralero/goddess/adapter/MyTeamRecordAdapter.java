/*
 * Shows each MyTeamRecordModel.DataDTO.TeamRcord as a round avatar, a nickname, a creation time, a
 * title and a flower count. Glide loads the avatar URL and shows icon_cat if the load fails.
 */
package com.dralero.goddess.adapter;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralero.goddess.R;
import com.dralero.goddess.model.MyTeamRecordModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyTeamRecordAdapter extends BaseQuickAdapter<MyTeamRecordModel.DataDTO.TeamRcord, BaseViewHolder> {
    public MyTeamRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTeamRecordModel.DataDTO.TeamRcord item) {
        CircleImageView headImg = helper.getView(R.id.civ_head);
        // The error image is shown only after a failed load. No placeholder is set for the time
        // the load is running.
        RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(mContext)
                .load(item.getAvatar())
                .error(R.mipmap.icon_cat);
        drawableRequestBuilder.into(headImg);
        helper.setText(R.id.nick_name,item.getNickname())
                .setText(R.id.time_tv,item.getCreatetime())
                .setText(R.id.team_record_title_tv,item.getTitle())
                .setText(R.id.team_record_flow_num_tv,String.valueOf(item.getFlower()));
    }
}
