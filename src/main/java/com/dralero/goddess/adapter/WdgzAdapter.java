/*
 * Fills a user row from JSON with avatar, name and bio, and shows one of two labels chosen by the
 * mutual flag. Tapping the avatar opens UserHomeActivity for that user, and user_id is read only
 * at tap time.
 */
package com.dralero.goddess.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralero.goddess.R;
import com.dralero.goddess.ui.UserHomeActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class WdgzAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    public WdgzAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final JSONObject bean) {
        CircleImageView civ_head=helper.getView(R.id.civ_head);
        TextView tv_ygz=helper.getView(R.id.tv_ygz);
        TextView tv_hxgz=helper.getView(R.id.tv_hxgz);
        try {
            Glide.with(mContext).load(bean.getString("avatar")).into(civ_head);

            helper.setText(R.id.tv_name,bean.getString("name"));
            helper.setText(R.id.tv_content,bean.getString("bio"));

            int mutual=bean.getInt("mutual");
            // Both branches set both labels, so a recycled row never shows both or neither. Mutual
            // 1 shows tv_hxgz; any other value shows tv_ygz.
            if (mutual==1){
                tv_hxgz.setVisibility(View.VISIBLE);
                tv_ygz.setVisibility(View.GONE);
            }else{
                tv_ygz.setVisibility(View.VISIBLE);
                tv_hxgz.setVisibility(View.GONE);
            }


            // A new listener replaces the old one on each bind, so a recycled avatar opens the
            // current row's user. It is attached only if every field above parsed.
            civ_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(mContext, UserHomeActivity.class);
                    try {
                        // If user_id is missing the activity still starts, just without the extra.
                        intent.putExtra("user_id",bean.getString("user_id"));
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
