// Stand-in for LikeButton's OnLikeListener (library not served): written from the app's callers.
package com.github.like;

/** Told when a tap on a LikeButton turns it on (liked) or off (unLiked). */
public interface OnLikeListener {

    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
