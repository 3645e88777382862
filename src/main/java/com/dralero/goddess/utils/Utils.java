package com.dralero.goddess.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

/** Sharing helpers. */
public class Utils {

    /**
     * Saves the picture to the device's image gallery and offers it to the apps that can share an
     * image (WeChat among them when installed), through the system chooser.
     */
    public static void shareImage(Context context, Bitmap bitmap) {
        String saved = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                "share_" + System.currentTimeMillis(), null);
        if (saved == null) {
            ToastUtils.showToast("图片保存失败", 0);
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("image/*");
        send.putExtra(Intent.EXTRA_STREAM, Uri.parse(saved));
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(send, "分享到");
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
