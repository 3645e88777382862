// Stand-in for LikeButton (com.github.like; library not served): written from the app's callers.
package com.github.like;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image that toggles between a liked (filled star) and an unliked (empty star) look. A tap
 * flips the state and tells the listener; {@link #setLiked} sets the state without telling it.
 */
public class LikeButton extends ImageView {

    private boolean liked;
    private OnLikeListener onLikeListener;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        updateImage();
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
        updateImage();
    }

    public void setOnLikeListener(OnLikeListener listener) {
        onLikeListener = listener;
    }

    @Override
    public boolean performClick() {
        setLiked(!liked);
        if (onLikeListener != null) {
            if (liked) {
                onLikeListener.liked(this);
            } else {
                onLikeListener.unLiked(this);
            }
        }
        return super.performClick();
    }

    private void updateImage() {
        setImageResource(liked ? android.R.drawable.btn_star_big_on
                : android.R.drawable.btn_star_big_off);
    }
}
