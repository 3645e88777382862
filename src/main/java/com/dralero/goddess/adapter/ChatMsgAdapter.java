/*
 * Binds one ChatMsgBean into a row that holds both a left and a right half. The item type picks
 * which half shows, and the bean's JSON item fills the shared time, the chosen side's text and
 * that side's avatar.
 */
package com.dralero.goddess.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralero.goddess.R;
import com.dralero.goddess.entity.ChatMsgBean;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rows of a private chat. Each row holds both sides; the message's item type (1 = "right", my
 * own message) decides which side shows.
 */
public class ChatMsgAdapter extends BaseQuickAdapter<ChatMsgBean, BaseViewHolder> {

    public ChatMsgAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatMsgBean bean) {
        LinearLayout llLeft = helper.getView(R.id.ll_left);
        LinearLayout llRight = helper.getView(R.id.ll_right);
        // Any item type other than 1, including 0, shows the left half.
        boolean mine = bean.getItemType() == 1;
        llLeft.setVisibility(mine ? View.GONE : View.VISIBLE);
        llRight.setVisibility(mine ? View.VISIBLE : View.GONE);
        JSONObject item = bean.getItem();
        // getString throws on a missing key, which skips the rest of this try; a missing
        // "content", for example, leaves the avatar unloaded.
        try {
            helper.setText(R.id.tv_time, item.getString("time"));
            CircleImageView head = helper.getView(mine ? R.id.civ_right_head : R.id.civ_left_head);
            helper.setText(mine ? R.id.tv_right_content : R.id.tv_left_content, item.getString("content"));
            Glide.with(mContext).load(item.getString("avatar")).into(head);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
