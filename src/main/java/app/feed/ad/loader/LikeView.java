/*
 * A FrameLayout that fills itself from a like layout and keeps direct references to that layout's
 * text and image views, so callers can update them.
 */
package app.feed.ad.loader;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.dp.R;

import app.feed.core.AppContextHolder;

public class LikeView extends FrameLayout {

    public TextView textView;
    public ImageView imageView;

    public LikeView(Context context) {
        super(context);
        // Passing this as the root attaches the inflated children to this view. The lookups below
        // rely on that, so inflation must come first.
        View.inflate(AppContextHolder.appContext, R.layout.ttdp_news_detail_like_layout, this);

        this.textView = (TextView) findViewById(R.id.ttdp_news_detail_like_text);
        this.imageView = (ImageView) findViewById(R.id.ttdp_news_detail_like_img);
    }
}
