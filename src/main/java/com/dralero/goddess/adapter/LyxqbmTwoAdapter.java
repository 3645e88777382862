/*
 * Shows each JSONObject row as a profile card: a name, one line of city, age, qualification and
 * height joined by " | ", an avatar, and a like icon chosen by "liked". Tapping the icon sends the
 * row's "record_id" to the like endpoint through httpZan. The row object is stored as a tag on the
 * icon under R.id.iv_zan. This lets the server callback tell whether the view has since been bound
 * to another row.
 */
package com.dralero.goddess.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralero.goddess.R;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LyxqbmTwoAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    public LyxqbmTwoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        TextView tvInfo = helper.getView(R.id.tv_info);
        CircleImageView civHead = helper.getView(R.id.civ_head);
        TextView tvName = helper.getView(R.id.tv_name);
        ImageView ivZan = helper.getView(R.id.iv_zan);
        // The tag is set before any JSON is read, so it names this row even when a later getString
        // throws.
        ivZan.setTag(R.id.iv_zan, item);

        try {
            tvName.setText(item.getString("name"));
            // For example, city "A", age "28", qualification "B" and height "170" give "A | 28 | B
            // | 170". If any of these keys is missing, this line throws, and the avatar, icon and
            // click listener are skipped for that row.
            tvInfo.setText(item.getString("city") + " | " + item.getString("age") + " | " +
                    item.getString("qualification") + " | " + item.getString("height"));
            Glide.with(mContext).load(item.getString("avatar")).into(civHead);
            // Any "liked" value other than 1 shows the white icon.
            if (item.getInt("liked") == 1) {
                ivZan.setImageResource(R.mipmap.icon_like_red);
            } else {
                ivZan.setImageResource(R.mipmap.icon_like_white);
            }
            ivZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // "record_id" is read from the captured row when the click happens. If it
                        // is missing, no request is sent.
                        httpZan(ivZan, item.getString("record_id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The icon changes only after the server answers. The local item's "liked" value is
     * updated too, so rebinding the row shows the new state.
     */
    private void httpZan(ImageView ivZan, String record_id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("record_id", record_id);
        // The tag is captured before the request, so the callback can compare it with the view's
        // tag when the answer arrives.
        final Object owner = ivZan.getTag(R.id.iv_zan);
        MyOkHttpUtils.post(ApiManager.LY_DIANZAN, map).execute(new MyHttpCallback() {
            @Override
            public void onError(String error) {
                ToastUtils.showToast(error, 0);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    JSONObject data = jsonObject.getJSONObject("data");
                    // The row object is updated whenever the tag holds a JSONObject, even if the
                    // view has since moved to another row.
                    if (owner instanceof JSONObject) {
                        ((JSONObject) owner).put("liked", data.getInt("liked"));
                    }
                    // If the view was bound to another row while the request ran, its tag now
                    // holds that row's object. The icon is then left alone, and that row's own
                    // bind sets it.
                    if (ivZan.getTag(R.id.iv_zan) != owner) {
                        return;
                    }
                    if (data.getInt("liked") == 1) {
                        ivZan.setImageResource(R.mipmap.icon_like_red);
                    } else{
                        ivZan.setImageResource(R.mipmap.icon_like_white);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
