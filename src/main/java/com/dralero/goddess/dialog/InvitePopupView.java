/*
 * Invite sheet that fills a share card from MyTeamMode data (background, avatar, nickname, QR
 * code) and offers three actions: share the card as an image, copy the invite link, or close.
 * setMyTeamMode must be called before the sheet is shown, because onCreate reads it straight away.
 * Sharing turns the card view into a bitmap at tap time, then reports the share to the server
 * without using the response.
 */
package com.dralero.goddess.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.core.BottomPopupView;
import com.dralero.goddess.R;
import com.dralero.goddess.api.ApiManager;
import com.dralero.goddess.api.MyHttpCallback;
import com.dralero.goddess.api.MyOkHttpUtils;
import com.dralero.goddess.model.MyTeamMode;
import com.dralero.goddess.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONObject;

/**
 * 邀请好友的弹窗UI
 */
public class InvitePopupView extends BottomPopupView {

    private MyTeamMode myTeamMode;
    /**
     * Constructor context, used for Glide loads, the share helper and the toast.
     */
    private Context context;

    public InvitePopupView(@NonNull Context context) {
        super(context);
        this.context = context;
    }
    public InvitePopupView setMyTeamMode(MyTeamMode myTeamMode) {
        this.myTeamMode = myTeamMode;
        return this;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        CardView shareCardView = findViewById(R.id.invite_share_cardview);
        ImageView shareBgImageView = findViewById(R.id.share_bg_imageview);
        // If the share image cannot load, a bundled background is shown instead, so the captured
        // card still has a backdrop.
        Glide.with(context).load(myTeamMode.getData().getShare_image()).error(R.mipmap.pop_invite_background_icon).into(shareBgImageView);
        CircleImageView headImageView = findViewById(R.id.pop_invite_head_iv);
        TextView nicknameTextView = findViewById(R.id.pop_invite_nickname_tv);
        ImageView qrCodeImageView = findViewById(R.id.pop_invite_qr_code_iv);

        // The avatar falls back to a bundled image; the QR code load has no error image.
        Glide.with(context).load(myTeamMode.getData().getAvatar()).error(R.mipmap.icon_cat).into(headImageView);
        nicknameTextView.setText(myTeamMode.getData().getNickname());
        Glide.with(context).load(myTeamMode.getData().getQrcode()).into(qrCodeImageView);

        findViewById(R.id.pop_invite_share_wechat_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bitmap is made from the card as it is drawn at the moment of the tap.
                Utils.shareImage(context, ImageUtils.view2Bitmap(shareCardView));

                // The share is reported to USER_SHARE after the share call; both callbacks are
                // empty, so a failed report shows nothing to the user.
                MyOkHttpUtils.post(ApiManager.USER_SHARE).execute(new MyHttpCallback() {
                    @Override
                    public void onError(String e) {

                    }

                    @Override
                    public void onSuccess(JSONObject json) {

                    }
                });
            }
        });
        findViewById(R.id.pop_invite_copy_link_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the invite URL to the clipboard and confirms with a short toast.
                ClipboardUtils.copyText(myTeamMode.getData().getUrl());
                Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
            }
        });

        findViewById(R.id.pop_invite_cancel_cardview).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_invite_layout;
    }
}
