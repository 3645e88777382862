/*
 * Binds each user JSON object to a card with cover image, avatar, views, username, flowers and
 * stars, and wires two actions. The message view opens ChatMsgActivity for the item's user_id. The
 * follow button calls httpGz, which posts a follow or unfollow request. At bind time the item is
 * stored as the follow button's tag; httpGz uses that tag to update the item and to check, when
 * the response arrives, that the button still shows the same item.
 */
package com.dralero.goddess.adapter;

import android.content.Intent;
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
import com.dralero.goddess.ui.ChatMsgActivity;
import com.dralero.goddess.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RqbAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public RqbAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final JSONObject item) {
        ImageView ivImage = helper.getView(R.id.iv_image);
        TextView tvGkl = helper.getView(R.id.tv_gkl);
        TextView tvGzBtn = helper.getView(R.id.tv_gz_btn);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvMoney = helper.getView(R.id.tv_money);
        TextView tvZan = helper.getView(R.id.tv_zan);
        TextView tvDs = helper.getView(R.id.tv_ds);
        TextView tvPl = helper.getView(R.id.tv_pl);
        TextView tvSx = helper.getView(R.id.tv_sx);
        CircleImageView civHead = helper.getView(R.id.civ_head);
        // The tag records which item this button currently shows. Rebinding a recycled view
        // replaces the tag, and httpGz compares against it after its request returns.
        tvGzBtn.setTag(item);
        // user_id is read on click, so if the key is missing only the stack trace is printed and
        // no request is sent.
        tvGzBtn.setOnClickListener(v -> {
            try {
                httpGz(tvGzBtn, item.getString("user_id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        try {
            Glide.with(mContext).load(item.getString("cover_image")).into(ivImage);
            Glide.with(mContext).load(item.getString("avatar")).into(civHead);
            tvGkl.setText(item.getString("views"));
            tvName.setText(item.getString("username"));
            tvMoney.setText(item.getString("flowers"));
            tvZan.setText(item.getString("stars"));
            // getInt throws when followed is missing or not numeric, which skips both the label
            // and the tvSx listener below. Only exactly 1 shows the unfollow label; any other
            // number shows the follow label.
            if (item.getInt("followed") == 1) {
                tvGzBtn.setText("取消关注");
            } else {
                tvGzBtn.setText("关注");
            }
            tvSx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ChatMsgActivity.class);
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

    /**
     * The option comes from the button's current label: the follow label sends 1 and any other
     * text sends 2. The label must therefore match the last known followed value for the right
     * request to go out.
     */
    private void httpGz(final TextView tvGzBtn, String user_id) {
        HashMap<String, String> map = new HashMap<>();
        if (tvGzBtn.getText().toString().equals("关注")) {
            map.put("option", "1");
        } else {
            map.put("option", "2");
        }
        map.put("user_id", user_id);
        // The tag is captured before the request so the callback can tell whether the view was
        // rebound to another item in the meantime.
        final Object bound = tvGzBtn.getTag();
        MyOkHttpUtils.post(ApiManager.GRZX_GZ, map).execute(new MyHttpCallback() {
            @Override
            public void onError(String msg) {
                // On failure only a toast is shown; the label and the item keep their previous
                // state.
                ToastUtils.showToast(msg, 0);
            }

            @Override
            public void onSuccess(JSONObject data) {
                // The label follows the server's "followed" value, not the option that was sent.
                // The item's "followed" is updated too, and the view is only changed while it
                // still shows the same item.
                try {
                    ToastUtils.showToast(data.getString("msg"), 0);
                    // A response without data.followed throws here, after the msg toast has shown,
                    // so neither the item nor the label changes.
                    int followed = data.getJSONObject("data").getInt("followed");
                    // The tag is the item passed to convert, so writing followed into it makes the
                    // next bind of that item show the new state.
                    if (bound instanceof JSONObject) {
                        ((JSONObject) bound).put("followed", followed);
                    }
                    if (tvGzBtn.getTag() != bound) {
                        return;
                    }
                    if (followed == 1) {
                        tvGzBtn.setText("取消关注");
                    } else {
                        tvGzBtn.setText("关注");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
