/*
 * Fills one list row per JSON job listing. convert copies title and wage, joins city,
 * working_years and qualification with "|" (for example "A", "3" and "B" give "A|3|B"), and shows
 * up to three characteristic strings as labels.
 */
package com.dralero.goddess.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralero.goddess.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZyzpAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    public ZyzpAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        try {
            // getString throws JSONException when a key is absent. The catch then skips every
            // later step, so this row keeps whatever a reused holder last showed.
            helper.setText(R.id.tv_name, item.getString("title"));
            helper.setText(R.id.tv_more, item.getString("city")
                    + "|" + item.getString("working_years")
                    + "|" + item.getString("qualification"));
            helper.setText(R.id.tv_money, item.getString("wage"));
            JSONArray jsonArray = item.getJSONArray("characteristic");
            // All three labels are hidden first because rows are reused. A listing with one
            // characteristic must not keep labels two and three from an earlier row, and any
            // entries past the third are ignored.
            helper.getView(R.id.tv_lab_1).setVisibility(View.GONE);
            helper.getView(R.id.tv_lab_2).setVisibility(View.GONE);
            helper.getView(R.id.tv_lab_3).setVisibility(View.GONE);
            // entries 0..2 fill the three label views
            for (int i = 0; i < jsonArray.length(); i++) {
                if (i == 0) {
                    TextView view = helper.getView(R.id.tv_lab_1);
                    view.setText(jsonArray.getString(i));
                    view.setVisibility(View.VISIBLE);
                } else if (i == 1) {
                    TextView view = helper.getView(R.id.tv_lab_2);
                    view.setText(jsonArray.getString(i));
                    view.setVisibility(View.VISIBLE);
                } else if (i == 2) {
                    TextView view = helper.getView(R.id.tv_lab_3);
                    view.setText(jsonArray.getString(i));
                    view.setVisibility(View.VISIBLE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
