/*
 * Shows each JSONObject row as a CheckBox labelled with its "name" and keeps one choice selected
 * across the list. The selected adapter position lives in currPosition, and tempCb is the CheckBox
 * last shown as checked. A click on another row unchecks tempCb, checks the clicked box, moves
 * both fields and posts the row's JSON text on EventBus under the "hcp_list" tag.
 */
package com.dralero.goddess.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralero.goddess.R;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class HcpFlAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    /**
     * Selected adapter position, read by every bind and every click. As an int field it starts at
     * 0 until the first bind sets it.
     */
    public int currPosition;
    private CheckBox tempCb;

    public HcpFlAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        CheckBox cbName = helper.getView(R.id.cb_name);
        try {
            cbName.setText(item.getString("name"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The first row ever bound becomes the initial selection. Every bind follows currPosition,
        // and tempCb is the view that shows it, so a recycled view shows its new row's state.
        if (tempCb == null) {
            currPosition = helper.getAdapterPosition();
        }
        cbName.setChecked(currPosition == helper.getAdapterPosition());
        if (currPosition == helper.getAdapterPosition()) tempCb = cbName;
        cbName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on the row that is already selected returns here, so the same choice is
                // never posted twice.
                if (currPosition == helper.getAdapterPosition()) return;
                if (tempCb != null) {
                    tempCb.setChecked(false);
                }
                cbName.setChecked(true);
                // The position is read when the click happens, not when the row was bound, so it
                // follows the row if it has moved since.
                currPosition = helper.getAdapterPosition();
                tempCb = cbName;
                // Subscribers get the whole row as a JSON string, not its position.
                EventBus.getDefault().post(item.toString(),"hcp_list");
            }
        });
    }


}
