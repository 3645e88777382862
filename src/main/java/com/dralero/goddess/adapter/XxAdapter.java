/*
 * Renders one row per message category from JSON: title, time, unread badge, a category name and
 * icon chosen by the type field, and a slide-out delete button. Tapping the row opens the list
 * activity for that type. Confirming delete closes the slide and posts the row's JSON text on
 * EventBus with the tag del_xt_msg, so removing the row depends on a subscriber to that tag. The
 * same seven type strings drive both the display switch and the click switch, and the two must be
 * kept in step.
 */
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
import com.dralero.goddess.ui.DsxxListActivity;
import com.dralero.goddess.ui.FanGzListActivity;
import com.dralero.goddess.ui.FwtzListActivity;
import com.dralero.goddess.ui.FwxxListActivity;
import com.dralero.goddess.ui.GfxxListActivity;
import com.dralero.goddess.ui.PlxxListActivity;
import com.dralero.goddess.ui.ShtxListActivity;
import com.dralero.goddess.utils.DimenUtils;
import com.dralero.goddess.utils.SystemUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * description:消息
 */
public class XxAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    public XxAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final JSONObject bean) {
        LinearLayout ll_baseview=helper.getView(R.id.ll_baseview);
        TextView tv_title=helper.getView(R.id.tv_title);
        TextView tv_msg=helper.getView(R.id.tv_msg);//标题
        TextView tv_time=helper.getView(R.id.tv_time);//时间

        SlideMenuLayout slideMenuLayout=helper.getView(R.id.slideMenuLayout);

        // The slide padding is SystemUtils.getScreenWidth less DimenUtils.dp2px(mContext,120),
        // truncated to int; if those give 1080 and 360, the padding is 720. The cast requires the
        // adapter's context to be an Activity.
        int screenWidth1 = (int)(SystemUtils.getScreenWidth((Activity) (mContext)) - DimenUtils.dp2px(mContext,120));
        slideMenuLayout.setSlidePadding(screenWidth1);
        TextView tv_del=helper.getView(R.id.tv_del);//删除按钮

        CircleImageView iv_unread=helper.getView(R.id.iv_unread);//未读
        CircleImageView civ_head=helper.getView(R.id.civ_head);//头像

        FrameLayout fl_unread=helper.getView(R.id.fl_unread);//未读消息数
        TextView tv_unread=helper.getView(R.id.tv_unread);//未读消息条数

        // Set before the try, so delete still works when the JSON fields below fail to parse.
        tv_del.setOnClickListener(v->{
            new XPopup.Builder(mContext)
                    .asConfirm("温馨提示", "是否删除会话？", () -> {
                        slideMenuLayout.closeRightSlide();
                        // bean.toString() sends the whole object as compact JSON text rather than
                        // an id, so the receiver has to parse it to find the conversation.
                        EventBus.getDefault().post(bean.toString(),"del_xt_msg");

                    })
                    .show();
        });

        try {
            // tv_msg carries the message title text; tv_title is filled from type below.
            tv_msg.setText(bean.getString("title"));
            tv_time.setText(bean.getString("createtime"));

            // unread must be present: a missing key throws here and skips the badge, the type
            // switch and the row click listener.
            int unread = bean.getInt("unread");

            // Only a positive count shows the badge; 0 or a negative value hides it.
            if (unread>0){
                fl_unread.setVisibility(View.VISIBLE);
                // The concatenation with an empty string matters: setText(int) would treat the
                // count as a string resource id.
                tv_unread.setText(unread+"");
            }else{
                fl_unread.setVisibility(View.GONE);
            }

            String type=bean.getString("type");
            // Icons are local mipmap resources loaded through Glide. A type outside the seven
            // cases sets neither title nor icon.
            switch (type){
                case "comment":
                    //评论消息
                    tv_title.setText("评论消息");
                    Glide.with(mContext).load(R.mipmap.icon_msg_plxx).into(civ_head);
                    break;
                case "notice":
                    //服务通知
                    tv_title.setText("服务通知");
                    Glide.with(mContext).load(R.mipmap.icon_msg_fwtz).into(civ_head);
                    break;
                case "reward":
                    //打赏消息
                    tv_title.setText("打赏消息");
                    Glide.with(mContext).load(R.mipmap.icon_msg_dsxx).into(civ_head);
                    break;
                case "visit":
                    //访问消息
                    tv_title.setText("访问消息");
                    Glide.with(mContext).load(R.mipmap.icon_msg_fwxx).into(civ_head);
                    break;
                case "fans":
                    //粉丝关注
                    tv_title.setText("粉丝关注");
                    Glide.with(mContext).load(R.mipmap.icon_msg_fsgz).into(civ_head);
                    break;
                case "protect":
                    //守护提醒
                    tv_title.setText("守护提醒");
                    Glide.with(mContext).load(R.mipmap.icon_msg_shtx).into(civ_head);
                    break;
                case "platform":
                    //官方消息
                    tv_title.setText("官方消息");
                    Glide.with(mContext).load(R.mipmap.icon_msg_gfxx).into(civ_head);
                    break;
                default:

            }





            // Attached only if every read above succeeds, and it replaces the previous listener on
            // each bind.
            ll_baseview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // type is read again at tap time. If that read fails it stays empty, matches
                    // no case, and nothing opens.
                    String type = "";
                    try {
                        type = bean.getString("type");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    switch (type){
                        case "comment":
                            //评论消息
                            mContext.startActivity(new Intent(mContext, PlxxListActivity.class));
                            break;
                        case "notice":
                            //服务通知
                            mContext.startActivity(new Intent(mContext, FwtzListActivity.class));
                            break;
                        case "reward":
                            //打赏消息
                            mContext.startActivity(new Intent(mContext, DsxxListActivity.class));
                            break;
                        case "visit":
                            //访问消息
                            mContext.startActivity(new Intent(mContext, FwxxListActivity.class));
                            break;
                        case "fans":
                            //粉丝关注
                            mContext.startActivity(new Intent(mContext, FanGzListActivity.class));
                            break;
                        case "protect":
                            //守护提醒
                            mContext.startActivity(new Intent(mContext, ShtxListActivity.class));
                            break;
                        case "platform":
                            //官方消息
                            mContext.startActivity(new Intent(mContext, GfxxListActivity.class));
                            break;
                        default:

                    }

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
