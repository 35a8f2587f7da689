/*
 * Wraps one RecyclerView row view and offers chainable helpers that set text, text color and click
 * listeners and load images into child views found by id. Every helper goes through findView,
 * which caches each looked-up child in the views SparseArray, so repeated binds of the same row
 * skip findViewById.
 */
package app.dp.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.R;

import app.image.ImageLoader;
import app.image.ImageRequest;
import app.text.StringDecoder;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    public SparseArray<View> views;
    public View itemView;
    public Context context;

    public ItemViewHolder(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
        this.itemView = itemView;
        this.views = new SparseArray<>();
    }

    /**
     * The id must name a TextView in this row; a null or differently typed view fails here rather
     * than being skipped.
     */
    public ItemViewHolder setText(int id, String text) {
        TextView tv = findView(id);
        tv.setText(text);
        return this;
    }

    /**
     * Builds a center-cropped image request with an RGB_565 bitmap config and a placeholder. It
     * resizes to width by height only when both are positive: 200 by 0 sets skipResize instead.
     */
    public ItemViewHolder loadImage(int id, String url, int width, int height) {
        ImageView iv = findView(id);
        ImageRequest imageRequest = ImageLoader.with(context).load(url);
        imageRequest.setCacheKey(StringDecoder.decode(new byte[]{}, 28));
        imageRequest.options.bitmapConfig = Bitmap.Config.RGB_565;
        imageRequest.placeholder(R.drawable.ttdp_grid_item_bg);
        imageRequest.centerCrop();
        if (width > 0 && height > 0) {
            imageRequest.options.resize(width, height);
        } else {
            imageRequest.skipResize = true;
        }
        imageRequest.into(iv, null);
        return this;
    }

    public ItemViewHolder setTextColor(int id, int colorId) {
        TextView tv = findView(id);
        // The int goes to TextView.setTextColor as a color value, so a color resource id must be
        // resolved before it is passed in.
        tv.setTextColor(colorId);
        return this;
    }

    public static final int DEFAULT_VALUE = 0;

    /**
     * A lookup that finds nothing stores null, so that id is searched again on the next call. The
     * cast is unchecked, so asking for the wrong view type throws ClassCastException at the
     * caller.
     */
    public <T extends View> T findView(int id) {
        View v = views.get(id);
        if (v == null) {
            v = itemView.findViewById(id);
            views.put(id, v);
        }
        return (T)v;
    }

    public ItemViewHolder setOnClickListener(int id, View.OnClickListener onClickListener) {
        View v = findView(id);
        v.setOnClickListener(onClickListener);
        return this;
    }
}
