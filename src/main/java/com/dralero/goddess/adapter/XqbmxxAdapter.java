/*
 * Fills a row from JSON with theme as title, description and createtime. It then shows one of two
 * status labels: tv_yjs for status 0, tv_jxz for status 1.
 */
package com.dralero.goddess.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralero.goddess.R;

import org.json.JSONException;
import org.json.JSONObject;

public class XqbmxxAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    public XqbmxxAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject bean) {
        TextView tv_yjs=helper.getView(R.id.tv_yjs);
        TextView tv_jxz=helper.getView(R.id.tv_jxz);
        // A missing text key also skips the status step, because the status read comes after the
        // three setText calls in the same try.
        try {
            helper.setText(R.id.tv_title,bean.getString("theme"));
            helper.setText(R.id.tv_content,bean.getString("description"));
            helper.setText(R.id.tv_time,bean.getString("createtime"));

            // getInt also takes a numeric string such as "1", following Android org.json coercion.
            int status=bean.getInt("status");
            //状态：0已结束 1进行中
            if (status==0){//已结束
                tv_yjs.setVisibility(View.VISIBLE);
                tv_jxz.setVisibility(View.GONE);
            }else if (status==1){//进行中
                tv_jxz.setVisibility(View.VISIBLE);
                tv_yjs.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
