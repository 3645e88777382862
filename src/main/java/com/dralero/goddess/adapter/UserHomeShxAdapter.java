/*
 * Binds a moment row: a photo grid from the "images" array, plus content, star and view counts,
 * time, name, avatar and a like icon. Images and texts are parsed in separate try blocks, so a bad
 * "images" array still lets the texts bind, and the other way round. Tapping a photo opens the
 * picker library's preview screen at that photo.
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
import com.dralero.goddess.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserHomeShxAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public UserHomeShxAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        ArrayList<String> images = new ArrayList<>();
        try {
            // URLs are added until the first failure. A missing "images" key leaves the list
            // empty, and an element that getString rejects keeps only the URLs before it.
            JSONArray imagesList = item.getJSONArray("images");
            for (int i = 0; i < imagesList.length(); i++) {
                images.add(imagesList.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BGANinePhotoLayout snpl = helper.getView(R.id.snpl_moment_add_photos);
        // The grid is set on every bind, so a recycled grid never keeps the last row's photos.
        snpl.setData(images);
        snpl.setDelegate(new BGANinePhotoLayout.Delegate() {
            @Override
            public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
                // The cast needs models to be an ArrayList at runtime, or a ClassCastException is
                // thrown. The preview opens at the tapped position.
                Intent photoPickerPreviewIntent = new BGAPhotoPickerPreviewActivity.IntentBuilder(mContext)
                        .previewPhotos((ArrayList<String>) models).currentPosition(position).isFromTakePhoto(true)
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
        CircleImageView civHead = helper.getView(R.id.civ_head);
        TextView tvDz = helper.getView(R.id.tv_dz);
        TextView tvGk = helper.getView(R.id.tv_gk);
        ImageView ivDz = helper.getView(R.id.iv_dz);

        // Unlike the images block, a missing key here stops all later fields; for example, no
        // "stars" leaves views, time, name, avatar and like icon unset.
        try {
            tvContent.setText(item.getString("content"));
            tvDz.setText(item.getString("stars"));
            tvGk.setText(item.getString("views"));
            tvTime.setText(item.getString("createtime"));
            tvName.setText(item.getString("name"));
            Glide.with(mContext).load(item.getString("avatar")).into(civHead);
            // Only 1 counts as liked; any other number shows the default icon. A missing "liked"
            // throws only after all the texts and the avatar are set.
            if (item.getInt("liked")==1){
                ivDz.setImageResource(R.mipmap.icon_zan_red);
            }else {
                ivDz.setImageResource(R.mipmap.icon_mlshx_zan);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
