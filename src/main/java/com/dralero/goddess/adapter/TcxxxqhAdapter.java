/*
 * Binds rows that can be liked. Each row shows a name, an avatar and a "city | age | qualification
 * | height" line, and a heart icon that reflects the "liked" flag. Tapping the heart sends the
 * row's "record_id" to httpZan. The server's reply then updates the adapter's stored JSON and, if
 * the view still shows that record, the icon. The icon's tag under R.id.iv_zan holds the record
 * id, linking a bind to a later network reply.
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

public class TcxxxqhAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public TcxxxqhAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final JSONObject item) {
        TextView tvInfo = helper.getView(R.id.tv_info);
        CircleImageView civHead = helper.getView(R.id.civ_head);
        TextView tvName = helper.getView(R.id.tv_name);
        final ImageView ivZan = helper.getView(R.id.iv_zan);
        // The tag is set before the try, so it is refreshed on every bind, even one that fails
        // later. A recycled view therefore carries the record it now shows.
        ivZan.setTag(R.id.iv_zan, item.optString("record_id"));

        try {
            tvName.setText(item.getString("name"));
            tvInfo.setText(item.getString("city")
                    + " | " + item.getString("age")
                    + " | " + item.getString("qualification")
                    + " | " + item.getString("height")
            );
            Glide.with(mContext).load(item.getString("avatar")).into(civHead);
            // Only 1 shows the red icon; any other number shows the white one. A missing or
            // non-numeric "liked" throws and skips attaching the listener below.
            if (item.getInt("liked") == 1) {
                ivZan.setImageResource(R.mipmap.icon_like_red);
            } else {
                ivZan.setImageResource(R.mipmap.icon_like_white);
            }
            ivZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The id is read from the item captured at bind time. The view tag is only
                        // checked later, when the reply arrives.
                        String recordId = item.getString("record_id");
                        httpZan(ivZan, recordId);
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
     * Toggles the like on the server and sets the icon from the "liked" state the server returns.
     * The local item JSON with the same "record_id" is updated too, so a rebind shows the new state;
     * the icon is only changed while it still shows that record.
     */
    private void httpZan(final ImageView ivZan, final String recordId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("record_id", recordId);
        MyOkHttpUtils.post(ApiManager.XQ_DIANZAN, map).execute(new MyHttpCallback() {
            @Override
            public void onError(String errorMsg) {
                // On error the icon keeps its state from before the tap.
                ToastUtils.showToast(errorMsg, 0);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    // The reply must hold data.liked; without it the catch runs and neither the
                    // rows nor the icon change.
                    int liked = jsonObject.getJSONObject("data").getInt("liked");
                    // Every stored row with this id gets the new value, not just the first. The
                    // change shows when that row is next bound.
                    for (JSONObject row : getData()) {
                        if (recordId.equals(row.optString("record_id"))) {
                            row.put("liked", liked);
                        }
                    }
                    // The view may have been recycled for another row while the request ran, so
                    // its tag no longer matches. For example, tap A, then scroll until the view
                    // shows B: the reply for A updates only A's JSON and leaves B's icon alone.
                    if (!recordId.equals(ivZan.getTag(R.id.iv_zan))) {
                        return;
                    }
                    if (liked == 1) {
                        ivZan.setImageResource(R.mipmap.icon_like_red);
                    } else {
                        ivZan.setImageResource(R.mipmap.icon_like_white);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
