/*
 * Centered menu that sends the user to one of two ad-slot activities and dismisses itself after
 * each choice. Most entries open HSPggwydActivity and differ only in the source extra they pass;
 * tv_hdpyd opens HDPggwydActivity and, like tv_hcpyd, passes no source. showTypePopup offers the
 * same two targets as a list and forwards the caller's source to whichever one is picked.
 */
package com.dralero.goddess.dialog;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.dralero.goddess.R;
import com.dralero.goddess.ui.HDPggwydActivity;
import com.dralero.goddess.ui.HSPggwydActivity;

public class GgwydPopupView extends CenterPopupView {
    public GgwydPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The close icon only dismisses.
        findViewById(R.id.iv_qx).setOnClickListener((v)->{dismiss();});
        findViewById(R.id.tv_hcpyd).setOnClickListener((v)->{
            getContext().startActivity(new Intent(getContext(), HSPggwydActivity.class));
            dismiss();
        });
        findViewById(R.id.tv_hdpyd).setOnClickListener((v)->{
            getContext().startActivity(new Intent(getContext(), HDPggwydActivity.class));
            dismiss();
        });
        findViewById(R.id.tv_grzy).setOnClickListener((v)->{
            // The source extra is what tells the shared activity which entry was used; the values
            // here are personal_homepage, lives, video, popularity and pageant.
            Intent intent=new Intent(getContext(), HSPggwydActivity.class);
            intent.putExtra("source","personal_homepage");
            getContext().startActivity(intent);
            dismiss();
        });
        findViewById(R.id.tv_zpggw).setOnClickListener((v)->{
            Intent intent=new Intent(getContext(), HSPggwydActivity.class);
            intent.putExtra("source","lives");
            getContext().startActivity(intent);
            dismiss();
        });
        findViewById(R.id.tv_splm).setOnClickListener((v)->{
            // These handlers dismiss before starting the activity, the ones above after it; each
            // click does both either way.
            dismiss();
            Intent intent=new Intent(getContext(), HSPggwydActivity.class);
            intent.putExtra("source","video");
            getContext().startActivity(intent);
        });
        findViewById(R.id.tv_rqbggw).setOnClickListener((v)->{
            dismiss();
            Intent intent=new Intent(getContext(), HSPggwydActivity.class);
            intent.putExtra("source","popularity");
            getContext().startActivity(intent);
        });
        findViewById(R.id.tv_xmdsggw).setOnClickListener((v)->{
            dismiss();
            Intent intent=new Intent(getContext(), HSPggwydActivity.class);
            intent.putExtra("source","pageant");
            getContext().startActivity(intent);
        });
    }

    /**
     * Shows a second centered list; position 0 opens HSPggwydActivity and 1 opens
     * HDPggwydActivity, each with souce as the source extra, after which this popup is dismissed.
     * Any other position does nothing.
     */
    public void showTypePopup(String souce){
        new XPopup.Builder(getContext()).asCenterList("请选择类型", new String[]{"好产品广告位","好店铺广告位"}, new OnSelectListener() {
            @Override
            public void onSelect(int position, String text) {
                switch (position){
                    case 0:
                        Intent intent=new Intent(getContext(),HSPggwydActivity.class);
                        intent.putExtra("source",souce);
                        getContext().startActivity(intent);
                        dismiss();
                        break;
                    case 1:
                        Intent intent1=new Intent(getContext(), HDPggwydActivity.class);
                        intent1.putExtra("source",souce);
                        getContext().startActivity(intent1);
                        dismiss();
                        break;
                    default:
                        break;
                }
            }
        }).show();
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_ggwyd;
    }
}
