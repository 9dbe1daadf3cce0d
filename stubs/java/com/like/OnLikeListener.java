// Stand-in for the LikeButton library: told when a tap turns the like on or off.
package com.like;

public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
