package app.dp.sdk.core.widget.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over a list of items: each page is made by a {@link Holder} that names its layout, finds
 * its views once and binds the item of its page; the page view carries its holder as tag. Holders of
 * removed pages are kept and reused for pages of the same type.
 */
public abstract class BasePagerAdapter extends PagerAdapter {

    /** One page: its layout, its views and the item bound to it. */
    public abstract static class Holder {
        public int position = -1;
        public int viewType;
        public View itemView;
        public boolean inited;

        /** A layout id or a ready view. */
        public abstract Object getLayoutId();

        public abstract void initView(Object data, int position, @NonNull View itemView);

        public abstract void bindData(boolean releasePlayer, Object data, int position, @NonNull View itemView);

        /** The page left the pager: let go of what it holds. */
        public void recycle() {
        }
    }

    public final Context context;
    public final List<Object> items = new ArrayList<>();
    public final List<Holder> holders = new ArrayList<>();

    public BasePagerAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemViewType(int position);

    public abstract Holder createHolder(int viewType);

    @Override
    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        if (position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int viewType = getItemViewType(position);
        Holder holder = null;
        for (Holder recycled : holders) {
            if (recycled.viewType == viewType && recycled.itemView != null && recycled.itemView.getParent() == null) {
                holder = recycled;
                break;
            }
        }
        boolean reused = holder != null;
        if (holder == null) {
            holder = createHolder(viewType);
            holder.viewType = viewType;
            Object layout = holder.getLayoutId();
            if (layout instanceof View) {
                holder.itemView = (View) layout;
            } else {
                holder.itemView = LayoutInflater.from(container.getContext()).inflate((Integer) layout, container, false);
            }
            holders.add(holder);
        }
        Object data = getItem(position);
        holder.position = position;
        if (!holder.inited) {
            holder.initView(data, position, holder.itemView);
            holder.inited = true;
        }
        holder.bindData(reused, data, position, holder.itemView);
        holder.itemView.setTag(holder);
        container.addView(holder.itemView);
        return holder.itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        container.removeView(view);
        Object tag = view.getTag();
        if (tag instanceof Holder) {
            Holder holder = (Holder) tag;
            holder.recycle();
            holder.position = -1;
        }
    }

    // Pages are rebound after every change: the item at a position may not be the one shown before.
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    public void addData(List<Object> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void setData(List<Object> list, Runnable afterClear) {
        items.clear();
        notifyDataSetChanged();
        if (afterClear != null) {
            afterClear.run();
        }
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        items.remove(position);
        notifyDataSetChanged();
    }

    public void notifyRangeRemoved(int start, int count) {
        notifyDataSetChanged();
    }
}
