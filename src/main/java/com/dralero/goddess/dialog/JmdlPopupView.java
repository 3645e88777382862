/*
 * Bottom sheet for an agency application: shows the amount given to setMoney, links to the
 * agreement text, lets the user pick a region at the depth set by setType, and returns the type
 * and region text to the listener. The chained setters must run before the sheet is shown, since
 * onCreate reads money, yhxy, cityData and type. Confirm needs the agreement box ticked and a
 * region chosen.
 */
package com.dralero.goddess.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopupext.listener.CityPickerListener;
import com.dralero.goddess.R;
import com.dralero.goddess.ui.WebViewActivity;
import com.dralero.goddess.utils.ToastUtils;
import com.dralero.goddess.view.MyCityPickerPopup;

public class JmdlPopupView extends BottomPopupView {
    /**
     * Region depth used by the picker and the label: 1 means province, city and area; 2 province
     * and city; 3 province only.
     */
    private int type;
    /**
     * Region data handed to MyCityPickerPopup; while it is null the region picker refuses to open.
     */
    private String cityData;
    private int pageType = 0;

    public JmdlPopupView setType(int type) {
        this.type = type;
        return this;
    }
    public JmdlPopupView setMoney(String money){
        this.money=money;
        return this;
    }

    public JmdlPopupView setYhxy(String yhxy) {
        this.yhxy = yhxy;
        return this;
    }

    private String money;
    private String yhxy;

    public JmdlPopupView setCityData(String cityData) {
        this.cityData = cityData;
        return this;
    }

    public interface BtnClickListener{
        public void result(int type,String region);
    }
    private BtnClickListener listener;
    public JmdlPopupView setBtnClickListener(BtnClickListener listener){
        this.listener=listener;
        return this;
    }
    public JmdlPopupView setPageType(int pageType) {
        this.pageType = pageType;
        return this;
    }
    public JmdlPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvJe=findViewById(R.id.tv_je);
        TextView tvQy=findViewById(R.id.tv_qy);
        tvJe.setText(money);
        CheckBox cbYhxy=findViewById(R.id.cb_yhxy);
        // Opens WebViewActivity with a fixed title and yhxy as the content extra, so the page
        // shows whatever setYhxy supplied.
        findViewById(R.id.tv_yhxy).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(), WebViewActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("title","加盟协议");
                bundle.putString("content",yhxy);
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            }
        });
        tvQy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked before building the picker, so a missing region source gives a toast
                // instead of an empty picker.
                if (null==cityData){
                    ToastUtils.showToast("地区数据获取失败",0);
                    return;
                }
                MyCityPickerPopup cityPickerPopup=null;
                // The picker variant follows type, matching the depth the label uses below.
                switch (type){
                    case 1:
                        cityPickerPopup=new MyCityPickerPopup(getContext(),cityData);
                        break;
                    case 2:
                        cityPickerPopup=new MyCityPickerPopup(getContext(),cityData,true,false);
                        break;
                    case 3:
                        cityPickerPopup=new MyCityPickerPopup (getContext(),cityData,false,false);
                        break;
                    default:
                        break;
                }
                cityPickerPopup.setCityPickerListener(new CityPickerListener() {
                    @Override
                    public void onCityConfirm(String province, String city, String area, View tv) {
                        // Parts are joined with " - ", e.g. type 1 with province A, city B and
                        // area C shows "A - B - C", and type 2 shows "A - B".
                        switch (type){
                            case 1:
                                tvQy.setText(province+" - "+city+" - "+area);
                                break;
                            case 2:
                                tvQy.setText(province+" - "+city);
                                break;
                            case 3:
                                tvQy.setText(province);
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onCityChange(String province, String city, String area) {

                    }
                });
                new XPopup.Builder(getContext()).asCustom(cityPickerPopup).show();
            }
        });
        TextView tvBtn=findViewById(R.id.tv_btn);
        findViewById(R.id.tv_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement box is checked first, so an unticked box is reported even when no
                // region is chosen.
                if (!cbYhxy.isChecked()){
                    ToastUtils.showToast("请勾选加盟协议", 0);
                    return;
                }
                // The region label is filled only in onCityConfirm, so this check fails until the
                // user has confirmed a region.
                if (TextUtils.isEmpty(tvQy.getText().toString())){
                    ToastUtils.showToast("请选择代理区域", 0);
                    return;
                }
                // Dismisses before the callback; the listener gets the same type that set the
                // picker depth and the region text as shown.
                dismiss();
                listener.result(type,tvQy.getText().toString());
            }
        });
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_jmsq;
    }
}
