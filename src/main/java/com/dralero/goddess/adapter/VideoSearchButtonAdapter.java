package com.dralero.goddess.adapter;

import android.view.View;
import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralero.goddess.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single-choice buttons across rows. The adapter tracks the selection itself, since each
 * RadioButton sits in its own row, outside any shared RadioGroup.
 */
public class VideoSearchButtonAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    private RadioButton currRbButton;
    /**
     * -1 means nothing is selected.
     */
    private int currPosition = -1;

    public VideoSearchButtonAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final JSONObject object) {
        final RadioButton rbButton = helper.getView(R.id.rb_button);
        try {
            rbButton.setText(object.getString("name"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The checked state is reset on every bind, so recycled views follow currPosition and not
        // their old state.
        if (currPosition == helper.getAdapterPosition()) {
            rbButton.setChecked(true);
            currRbButton = rbButton;
        } else {
            rbButton.setChecked(false);
        }

        rbButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecks the view that shows the selected row; each bind of that row records it.
                if (currRbButton != null)
                    currRbButton.setChecked(false);
                currPosition = helper.getAdapterPosition();
                rbButton.setChecked(true);
                currRbButton = rbButton;
            }
        });
    }

    /**
     * Returns -1 when nothing is selected.
     */
    public int getCurrPosition() {
        return currPosition;
    }

    /**
     * Clears the selection. Only the view showing the selected row is unchecked directly, and other
     * rows refresh on their next bind.
     */
    public void resetCurrPosition() {
        currPosition = -1;
        if (currRbButton != null)
            currRbButton.setChecked(false);
    }

}
