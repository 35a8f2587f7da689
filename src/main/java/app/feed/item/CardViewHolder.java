/*
 * RecyclerView view holder that caches child views by id and offers chainable setters for text,
 * colour, size, visibility and images. findView looks each id up in itemView once and keeps it in
 * a SparseArray for later setters. Every setter returns the holder so calls can be chained.
 */
package app.feed.item;

import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.R;

import app.common.decode.StringDecoder;
import app.image.ImageLoader;
import app.image.ImageRequest;

public class CardViewHolder extends RecyclerView.ViewHolder {
    public final SparseArray<View> views = new SparseArray<>();
    public DelegateItem item;

    public CardViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public CardViewHolder setTextSize(int id, float textSize) {
        TextView textView = findView(id);
        textView.setTextSize(textSize);
        return this;
    }

    public CardViewHolder setTextColor(int textViewId, int color) {
        TextView textView = findView(textViewId);
        textView.setTextColor(color);
        return this;
    }

    public CardViewHolder setText(int id, String text) {
        TextView textView = findView(id);
        textView.setText(text);
        return this;
    }

    public CardViewHolder loadImage(int imageViewId, String url, int requestWidth, int requestHeight) {
        ImageView imageView = findView(imageViewId);
        ImageRequest request = ImageLoader.with(itemView.getContext()).load(url);
        request.setTag(StringDecoder.decode(new byte[]{}, 12));
        // RGB_565 stores two bytes per pixel and has no alpha, half the memory of ARGB_8888.
        request.options.bitmapConfig = Bitmap.Config.RGB_565;
        request.placeholder(R.drawable.ttdp_grid_item_bg);
        request.prepare();
        // The image is resized only when both sizes are positive; for example, 300 by 0 sets
        // skipResize instead.
        if (requestWidth > 0 && requestHeight > 0) {
            request.options.resize(requestWidth, requestHeight);
        } else {
            request.skipResize = true;
        }
        request.into(imageView, null);
        return this;
    }

    public CardViewHolder setVisible(int viewId, boolean visible) {
        View view = findView(viewId);
        // Hidden views use GONE, so they take no layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        // An id that is not in the layout is cached as null, so it is looked up again on every
        // call, and the setters then fail with NullPointerException.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked; asking for the wrong view type fails with ClassCastException at
        // the caller's assignment.
        return (T) view;
    }
}
