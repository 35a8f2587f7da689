// Stand-in for the content SDK's like button com.bytedance.sdk.dp.core.view.like.DPLikeButton: a heart that
// a tap switches on or off, telling its listener. The SDK's burst animation is left out; the button shows
// its state as the view's selected state.
package com.bytedance.sdk.dp.core.view.like;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import app.like.OnLikeListener;

public class DPLikeButton extends ImageView {

    public boolean liked;
    public OnLikeListener likeListener;

    public DPLikeButton(Context context) {
        this(context, null);
    }

    public DPLikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setLiked(!liked);
                if (likeListener != null) {
                    if (liked) {
                        likeListener.onLike(DPLikeButton.this);
                    } else {
                        likeListener.onUnlike(DPLikeButton.this);
                    }
                }
            }
        });
    }

    public void setOnLikeListener(OnLikeListener listener) {
        likeListener = listener;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
        setSelected(liked);
    }

    public boolean isLiked() {
        return liked;
    }
}
