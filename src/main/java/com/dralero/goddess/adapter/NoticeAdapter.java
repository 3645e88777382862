package com.dralero.goddess.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jkb.slidemenu.SlideMenuLayout;
import com.lxj.xpopup.XPopup;
import com.dralero.goddess.R;
import com.dralero.goddess.ui.ChatMsgActivity;
import com.dralero.goddess.ui.UserHomeActivity;
import com.dralero.goddess.utils.DimenUtils;
import com.dralero.goddess.utils.SystemUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class NoticeAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public NoticeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final JSONObject item) {
        LinearLayout llBaseview = helper.getView(R.id.ll_baseview);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvMsg = helper.getView(R.id.tv_msg);
        TextView tvTime = helper.getView(R.id.tv_time);
        final SlideMenuLayout slideMenuLayout = helper.getView(R.id.slideMenuLayout);
        // Slide padding is the screen width less 120dp, which leaves 120dp for the revealed delete
        // menu; on a 1080px, 3x-density screen that is 1080 - 360 = 720px.
        float margin = SystemUtils.getScreenWidth((Activity) mContext) - DimenUtils.dp2px(mContext, 120);
        slideMenuLayout.setSlidePadding((int) margin);
        TextView tvDel = helper.getView(R.id.tv_del);
        CircleImageView ivUnread = helper.getView(R.id.iv_unread);
        CircleImageView civHead = helper.getView(R.id.civ_head);
        FrameLayout flUnread = helper.getView(R.id.fl_unread);
        TextView tvUnread = helper.getView(R.id.tv_unread);
        // The listener is set on every bind so it always captures this row's item, not the item a
        // recycled view held before.
        tvDel.setOnClickListener(v -> {
            new XPopup.Builder(mContext)
                    .asConfirm("温馨提示", "是否删除会话？",
                            () -> {
                                slideMenuLayout.closeRightSlide();
                                // The row is only closed here; removal is left to whoever
                                // subscribes to the "del_sx_msg" tag, which receives the item as a
                                // JSON string.
                                EventBus.getDefault().post(item.toString(), "del_sx_msg");
                            }).show();

        });
        try {
            Glide.with(mContext).load(item.getString("avatar")).into(civHead);
            tvTitle.setText(item.getString("name"));
            tvMsg.setText(item.getString("msg"));
            tvTime.setText(item.getString("time"));
            int unread = item.getInt("unread");
            // Zero or negative counts hide the badge, and the else branch is needed because
            // recycled rows may still show an earlier badge.
            if (unread > 0) {
                flUnread.setVisibility(View.VISIBLE);
                tvUnread.setText(unread + "");
            } else {
                flUnread.setVisibility(View.GONE);
            }
            llBaseview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ChatMsgActivity.class);
                    // If "user_id" is missing, the chat screen is still opened, just without that
                    // extra.
                    try {
                        intent.putExtra("user_id", item.getString("user_id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mContext.startActivity(intent);
                }
            });

            civHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, UserHomeActivity.class);
                    try {
                        intent.putExtra("user_id", item.getString("user_id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mContext.startActivity(intent);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
