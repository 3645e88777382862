/*
 * Bottom sheet that lets the user pick one package from a list supplied by the caller and returns
 * the pick through BtnClickListener. Rows are built in onCreate from data, so the list must be set
 * through the constructor before the sheet is shown. selectIndex, shared by the row handlers and
 * the confirm button, stays -1 until a row is tapped.
 */
package com.dralero.goddess.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.dralero.goddess.R;
import com.dralero.goddess.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HqgstcPopupView extends BottomPopupView {
    private BtnClickListener listener;
    private ArrayList<JSONObject> data;
    private int selectIndex = -1;

    public HqgstcPopupView(@NonNull Context context, ArrayList<JSONObject> data) {
        super(context);
        this.data=data;
    }

    public HqgstcPopupView setBtnClickListener(BtnClickListener listener){
        this.listener=listener;
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Confirm refuses with a toast until a row is chosen; otherwise it dismisses first and
        // then passes both the index and the row object, so callers need not look the row up
        // again.
        findViewById(R.id.tv_btn).setOnClickListener(view -> {
            if (selectIndex==-1){
                ToastUtils.showToast("请选择套餐",0);
                return;
            }
            dismiss();
            listener.result(selectIndex,data.get(selectIndex));
        });
        initView();
    }

    /**
     * Each row keeps its index as its tag, and a tap checks only the matching button, so at most
     * one stays checked. A JSONException on any field ends the loop and keeps the rows added
     * before it.
     */
    public void initView(){
        LinearLayout layout=findViewById(R.id.ll_baseview);
        ArrayList<RadioButton> radioButtons=new ArrayList<>();
        try {
            for (int i = 0; i < data.size(); i++) {
                View inflate = View.inflate(getContext(), R.layout.dialog_hqgstc_item, null);
                TextView tvTitle=inflate.findViewById(R.id.tv_title);
                TextView tvMoney=inflate.findViewById(R.id.tv_money);
                TextView tvContent=inflate.findViewById(R.id.tv_content);
                radioButtons.add(inflate.findViewById(R.id.rb_check));
                inflate.setTag(i);
                inflate.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int i = 0; i < radioButtons.size(); i++) {
                            if (i==Integer.parseInt(v.getTag().toString())){
                                selectIndex=i;
                                radioButtons.get(i).setChecked(true);
                            }else {
                                radioButtons.get(i).setChecked(false);
                            }
                        }
                    }
                });
                tvTitle.setText(data.get(i).getString("name"));
                // The price is wrapped in parentheses, e.g. a price of 99 shows as (99).
                tvMoney.setText("("+data.get(i).getString("price")+")");
                tvContent.setText(data.get(i).getString("content"));
                layout.addView(inflate);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_hqgstc;
    }

    /**
     * index is the row's position in data, and jsonObject is that row's object.
     */
    public interface BtnClickListener{
        public void result(int index, JSONObject jsonObject);
    }
}
