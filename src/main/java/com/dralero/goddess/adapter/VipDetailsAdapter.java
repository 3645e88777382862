/*
 * Binds each fee entry of a VipInfoModel to a row. The row gets one of five background images and
 * button text colours by its layout position, then title, description and price text. The data
 * list is passed in at construction.
 */
package com.dralero.goddess.adapter;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralero.goddess.R;
import com.dralero.goddess.model.VipInfoModel;

import java.util.List;

/**
 * description:权益详情
 */
public class VipDetailsAdapter extends BaseQuickAdapter<VipInfoModel.FeeDTO, BaseViewHolder> {
    public VipDetailsAdapter(int layoutResId, List<VipInfoModel.FeeDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipInfoModel.FeeDTO bean) {
        LinearLayout bgLlyt=helper.getView(R.id.bgLlyt);
        TextView btnNameTv=helper.getView(R.id.btnNameTv);

        int imgId;
        int clor;

        // Position modulo 5 picks the style, so the styles repeat every five rows. Position 7
        // gives 7%5=2, the third background with #2981DB. A negative position such as -1 gives -1
        // and falls to default.
        switch (helper.getLayoutPosition()%5){
            case 0://紫色
                imgId= R.mipmap.icon_xqbm_vip_bg1;
                clor=Color.parseColor("#873BCD");
                break;
            case 1://黄色
                imgId= R.mipmap.icon_xqbm_vip_bg2;
                clor=Color.parseColor("#D18039");
                break;
            case 2://蓝色
                imgId= R.mipmap.icon_xqbm_vip_bg3;
                clor=Color.parseColor("#2981DB");
                break;
            case 3://红色
                imgId= R.mipmap.icon_xqbm_bg4;
                clor=Color.parseColor("#CE5156");
                break;
            default:
                imgId= R.mipmap.icon_xqbm_vip_bg5;
                clor=Color.parseColor("#4C5CC9");//深蓝色
        }

        bgLlyt.setBackgroundResource(imgId);
        btnNameTv.setTextColor(clor);

        helper.setText(R.id.titleTv,bean.getName())
                .setText(R.id.contentTv,bean.getDescription())
                .setText(R.id.moneyTv,"服务费："+bean.getPrice());
    }
}
