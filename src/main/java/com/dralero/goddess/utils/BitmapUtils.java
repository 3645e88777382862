package com.dralero.goddess.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Bitmap effects for the players' backgrounds. */
public class BitmapUtils {

    /** Loads the picture at url into imageView blurred, showing placeholderRes until it arrives. */
    public static void blurBgPic(Context context, ImageView imageView, String url, int placeholderRes) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .placeholder(placeholderRes)
                .transform(new BlurTransformation())
                .into(imageView);
    }

    /** Shrinks the bitmap by SCALE and box-blurs it; the ImageView scales it back up. */
    private static class BlurTransformation extends BitmapTransformation {
        private static final String ID = "com.dralero.goddess.utils.BitmapUtils.BlurTransformation";
        private static final int SCALE = 8;
        private static final int RADIUS = 6;

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            int width = Math.max(1, toTransform.getWidth() / SCALE);
            int height = Math.max(1, toTransform.getHeight() / SCALE);
            Bitmap small = Bitmap.createScaledBitmap(toTransform, width, height, true);
            int[] pixels = new int[width * height];
            small.getPixels(pixels, 0, width, 0, 0, width, height);
            int[] temp = new int[pixels.length];
            // Two passes of a horizontal then vertical box blur come close to a gaussian blur.
            for (int pass = 0; pass < 2; pass++) {
                boxBlur(pixels, temp, width, height, 1, width);
                boxBlur(temp, pixels, height, width, width, 1);
            }
            Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
            result.setPixels(pixels, 0, width, 0, 0, width, height);
            if (small != toTransform) {
                small.recycle();
            }
            return result;
        }

        /**
         * Averages each pixel with its RADIUS neighbours along one direction. Lines are
         * {@code lines} long rows of {@code length} pixels; step moves along a line and lineStep to
         * the next line.
         */
        private static void boxBlur(int[] in, int[] out, int length, int lines, int step, int lineStep) {
            for (int line = 0; line < lines; line++) {
                int base = line * lineStep;
                for (int i = 0; i < length; i++) {
                    int a = 0, r = 0, g = 0, b = 0, count = 0;
                    int from = Math.max(0, i - RADIUS);
                    int to = Math.min(length - 1, i + RADIUS);
                    for (int k = from; k <= to; k++) {
                        int c = in[base + k * step];
                        a += c >>> 24;
                        r += (c >> 16) & 0xff;
                        g += (c >> 8) & 0xff;
                        b += c & 0xff;
                        count++;
                    }
                    out[base + i * step] = ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
                }
            }
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof BlurTransformation;
        }

        @Override
        public int hashCode() {
            return ID.hashCode();
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
        }
    }
}
