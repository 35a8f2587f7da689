/*
 * Holds one static, mutable load-more view, a SimpleLoadMoreView by default, that any code can
 * read or replace.
 */
package app.ui.binding.list.adapter.loadmore;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;

public final class StateHolder {

    /**
     * Shared default instance.
     */
    public static BaseLoadMoreView instance = new SimpleLoadMoreView();
}
