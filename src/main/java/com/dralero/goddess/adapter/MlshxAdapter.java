/*
 * Shows each JSONObject post row: a grid of photos from "images", text fields, a gender badge, a
 * "Lv." level and a like icon. Tapping a photo opens the picker's preview screen on the full photo
 * list, starting at the tapped index. Tapping delete asks for confirmation, then posts the row's
 * "lives_id" on EventBus under "del_shx"; the removal itself is left to whoever subscribes. The
 * text fields use opt* getters, so a missing key does not stop the rest of the bind.
 */
package com.dralero.goddess.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.dralero.goddess.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class MlshxAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    public MlshxAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        // The photo list is built fresh on every bind. If "images" is missing, the grid gets an
        // empty list. If an entry fails to read, the grid keeps the entries added before it.
        ArrayList<String> images = new ArrayList<>();
        try {
            JSONArray jsonImage = item.getJSONArray("images");
            for (int i = 0; i < jsonImage.length(); i++) {
                images.add(jsonImage.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BGANinePhotoLayout layout = helper.getView(R.id.snpl_moment_add_photos);
        layout.setData(images);
        // A new delegate is set on every bind. The tapped index and the photo list come from the
        // layout's callback, not from this row.
        layout.setDelegate(new BGANinePhotoLayout.Delegate() {
            @Override
            public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
                Intent photoPickerPreviewIntent = new BGAPhotoPickerPreviewActivity.IntentBuilder(mContext)
                        .previewPhotos((ArrayList<String>) models) // 当前预览的图片路径集合
                        .currentPosition(position) // 当前预览图片的索引
                        .isFromTakePhoto(true)
                        .build();
                mContext.startActivity(photoPickerPreviewIntent);
            }

            @Override
            public void onClickExpand(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {

            }
        });
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvContent = helper.getView(R.id.tv_content);
        TextView tvTime = helper.getView(R.id.tv_time);
        CircleImageView civ = helper.getView(R.id.civ_head);
        TextView tvDz = helper.getView(R.id.tv_dz);
        TextView tvComment = helper.getView(R.id.tv_pl);
        TextView tvNv = helper.getView(R.id.tv_nv);
        TextView tvNan = helper.getView(R.id.tv_nan);
        TextView tvDj = helper.getView(R.id.tv_dj);
        ImageView ivDz = helper.getView(R.id.iv_dz);

        View tvDel = helper.getView(R.id.tv_del);
        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The post happens only inside the confirm callback, so cancelling the dialog
                // sends nothing. A missing "lives_id" is printed, and nothing is posted.
                new XPopup.Builder(mContext).asConfirm("温馨提示", "是否删除生活秀？", ()->{
                    try {
                        EventBus.getDefault().post(item.getString("lives_id"),"del_shx");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }).show();
            }
        });
        // A missing key binds as empty text or a default, so no field keeps a value from a
        // recycled row.
        try {
            tvContent.setText(item.optString("content"));
            tvDz.setText(item.optString("stars"));
            tvComment.setText(item.optString("comments"));
            tvTime.setText(item.optString("createtime"));
            tvName.setText(item.optString("name"));
            Glide.with(mContext).load(item.optString("avatar")).into(civ);
            // Any gender value other than "男", including a missing one, falls through to the
            // female badge.
            if ("男".equals(item.optString("gender"))) {
                tvNan.setVisibility(View.VISIBLE);
                tvNv.setVisibility(View.GONE);
            } else {
                tvNv.setVisibility(View.VISIBLE);
                tvNan.setVisibility(View.GONE);
            }
            // A missing level gives "Lv." with nothing after it.
            tvDj.setText("Lv." + item.optString("level"));
            // optInt returns 0 for a missing or non-numeric value, which shows the plain icon.
            if (item.optInt("liked") == 1) {
                ivDz.setImageResource(R.mipmap.icon_zan_red);
            } else {
                ivDz.setImageResource(R.mipmap.icon_mlshx_zan);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
