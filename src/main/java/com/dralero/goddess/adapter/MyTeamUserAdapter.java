/*
 * Shows a MyTeamRecordModel.DataDTO.TeamRcord as a round avatar, a nickname, a creation time and a
 * VIP icon, and leaves the title and flower count unused. Glide loads the avatar and falls back to
 * icon_cat if the load fails.
 */
package com.dralero.goddess.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralero.goddess.R;
import com.dralero.goddess.model.MyTeamRecordModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyTeamUserAdapter extends BaseQuickAdapter<MyTeamRecordModel.DataDTO.TeamRcord, BaseViewHolder> {

    public MyTeamUserAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTeamRecordModel.DataDTO.TeamRcord item) {
        CircleImageView headImg = helper.getView(R.id.civ_head);
        ImageView vipIv = helper.getView(R.id.taem_record_vip_icon);
        RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(mContext)
                .load(item.getAvatar())
                .error(R.mipmap.icon_cat);
        drawableRequestBuilder.into(headImg);

        // Only the nickname and creation time are set as text here. The other text fields in the
        // item layout, if any, keep their XML values.
        helper.setText(R.id.nick_name, item.getNickname())
                .setText(R.id.time_tv, item.getCreatetime());

        // Only an Is_vip value of 1 shows the icon, and any other value hides it. Setting GONE
        // explicitly stops a recycled row from showing the previous user's VIP icon.
        if (item.getIs_vip() == 1) {
            vipIv.setVisibility(View.VISIBLE);
        } else {
            vipIv.setVisibility(View.GONE);
        }
    }
}
