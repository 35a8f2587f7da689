/*
 * Shows a remote image that Glide loads only after the view has been laid out, with one load for
 * each URL that is set.
 */
package ad.bidding;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class AdImageView extends AppCompatImageView {

    /**
     * Holds the URL waiting to be loaded. It is cleared once the Glide request is made, so later
     * layout passes do not load it again.
     */
    public String imageUrl;
    public int imageType;
    /**
     * When imageType equals this value, the image loads without Glide's animation. The value is 1
     * by default.
     */
    public int defaultType = 1;

    public AdImageView(Context context) {
        super(context);
    }

    public AdImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    // 布局完成后加载一次图片，加载后清空地址
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // onLayout runs on every layout pass, so this null check makes the load happen only once
        // per setImageUrl call.
        if(imageUrl != null){
            RequestBuilder<Drawable> request;
            // For example, imageType 1 with defaultType 1 turns animation off. Any other type uses
            // Glide's default transition.
            if(imageType == defaultType){
                request = Glide.with(this).load(imageUrl).dontAnimate();
            }else {
                request = Glide.with(this).load(imageUrl);
            }
            request.into(this);
            imageUrl = null;
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }
}
