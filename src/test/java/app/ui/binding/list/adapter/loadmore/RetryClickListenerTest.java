/*
 * Checks that RetryClickListener, wrapping a BaseLoadMoreModule, puts the module back into Loading
 * when clicked after a failed or completed page. After loadMoreEnd it leaves the module at End.
 */
package app.ui.binding.list.adapter.loadmore;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RetryClickListenerTest {

    /**
     * Implementing LoadMoreModule is what makes BaseQuickAdapter create a load-more module; the
     * two items give it a non-empty list.
     */
    static class Adapter extends BaseQuickAdapter<String, BaseViewHolder> implements LoadMoreModule {
        Adapter() {
            super(android.R.layout.simple_list_item_1, new ArrayList<>(Arrays.asList("a", "b")));
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, String item) {
        }
    }

    @Test
    public void clickRetriesAfterAFailedOrCompletedPageButNotAtTheEnd() {
        BaseLoadMoreModule module = new Adapter().getLoadMoreModule();
        // A no-op load callback is registered, so the module has something to call when loading
        // restarts.
        module.setOnLoadMoreListener(() -> { });
        RetryClickListener listener = new RetryClickListener(module);

        module.loadMoreFail();
        // The click is given no view; only the listener's own module state matters.
        listener.onClick(null);
        assertEquals(LoadMoreStatus.Loading, module.getLoadMoreStatus());

        module.loadMoreComplete();
        listener.onClick(null);
        // Completed behaves like failed: the click restarts loading.
        assertEquals(LoadMoreStatus.Loading, module.getLoadMoreStatus());

        module.loadMoreEnd();
        listener.onClick(null);
        // At End there is nothing more to load, so the click leaves the status unchanged.
        assertEquals(LoadMoreStatus.End, module.getLoadMoreStatus());
    }
}
