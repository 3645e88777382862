/*
 * Bottom sheet that lists the groups in the guardian JSON array, each with an image, a title and
 * users shown as avatar, name and flower count. A button closes the sheet and then calls
 * BtnClickListener.result. All views are built once in onCreate from the array given to the
 * constructor; an empty array shows the no-data text instead.
 */
package com.dralero.goddess.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.core.BottomPopupView;
import com.dralero.goddess.R;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShbPopupView extends BottomPopupView {

    private BtnClickListener listener;
    private JSONArray guardian;

    public ShbPopupView(Context context,JSONArray guardian) {
        super(context);
        this.guardian = guardian;
    }

    public ShbPopupView setBtnClickListener(BtnClickListener listener){
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_btn).setOnClickListener((v)->{
            dismiss();
            // Dismiss runs first, so the listener is called with the sheet already closing.
            listener.result();
        });
        LinearLayout baseLayout = findViewById(R.id.ll_baseview);
        TextView noDataTv = findViewById(R.id.tv_nodata);
        if (guardian.length() == 0){
            noDataTv.setVisibility(View.VISIBLE);
        } else {
            noDataTv.setVisibility(View.GONE);
        }
        // A missing or mistyped field stops all parsing: the group being built is dropped along
        // with every later group, while earlier groups stay shown.
        try {
            // Each group is filled completely before it is added; for example, two groups with
            // three users each yield two group views holding three rows apiece.
            for (int i = 0; i < guardian.length(); i++) {
                View view = View.inflate(getContext(), R.layout.dialog_shb_item1, null);
                ImageView imageView = view.findViewById(R.id.iv_img);
                TextView tvTitle = view.findViewById(R.id.tv_title);
                LinearLayout ll_baseview = view.findViewById(R.id.ll_item_baseview);
                Glide.with(getContext()).load(guardian.getJSONObject(i).getString("image")).into(imageView);
                tvTitle.setText(guardian.getJSONObject(i).getString("title"));
                JSONArray user_list = guardian.getJSONObject(i).getJSONArray("user_list");
                for (int j = 0; j < user_list.length(); j++) {
                    View view1 = View.inflate(getContext(), R.layout.dialog_shb_item2, null);
                    CircleImageView circleImageView = view1.findViewById(R.id.civ_head);
                    TextView tvName = view1.findViewById(R.id.tv_name);
                    TextView tvNum = view1.findViewById(R.id.tv_num);
                    JSONObject object = user_list.getJSONObject(j);
                    Glide.with(getContext()).load(object.getString("avatar")).into(circleImageView);
                    tvName.setText(object.getString("username"));
                    tvNum.setText(object.getString("flower"));
                    // User rows go into the group view's own container, which reaches the screen
                    // only when that group is added below.
                    ll_baseview.addView(view1);
                }
                baseLayout.addView(view);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_shb;
    }

    public interface BtnClickListener{
        void result();
    }
}
