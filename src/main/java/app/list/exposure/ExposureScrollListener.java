/*
 * Turns RecyclerView scroll callbacks into simpler events that subclasses can override: reaching
 * the end, going idle, reaching the top, an edge offset, and the visibility of single items.
 * onScrolled records the latest dx/dy and the last visible position on every step.
 * onScrollStateChanged reads those values when scrolling stops, so its end and edge decisions
 * depend on the most recent onScrolled call. The layout manager is fetched from the RecyclerView
 * on the first callback and cached in a field. Linear and staggered-grid managers are handled, and
 * staggered edges come from ExposureTracker.findEdgePositions.
 */
package app.list.exposure;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.vg.nativecodec.NativeStringDecoder;

import app.security.common.crypto.text.impl.StringDecoder;

import app.bitmap.util.LogUtils;

/**
 * 滚动监听: 回调到达顶部/底部、停止滚动以及条目可见状态
 */
public abstract class ExposureScrollListener extends RecyclerView.OnScrollListener {
	public RecyclerView.LayoutManager layoutManager;
	public int                        lastVisiblePosition;
    public int                        firstVisiblePosition;
    public   int scrollState;


    //    ==触发加载更多的条目阀值
    public int getLoadThreshold() {
		// Subclasses can override this to set how close to the last item an idle stop must be to
		// count as the end; with 2 and 50 items, a stop with position 48 or later visible
		// qualifies.
		return 2;
	}

	@Override
	public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);
        // Stored so that onScrolled can tell when a settling fling is under way.
        scrollState = newState;
		if (layoutManager == null) {
            // when first scrolled ,layoutManager was null ,need set
            layoutManager = recyclerView.getLayoutManager();
            if (layoutManager == null) {
                return;
            }
        }
		// This is the number of attached child views, so zero means nothing is laid out yet and
		// the end check is skipped.
		int itemCount = layoutManager.getChildCount();
		int totalItemCount = layoutManager.getItemCount();
		//====停止滚动时,回调滚动事件到底部事件===
		if (itemCount > 0 && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition >= totalItemCount - getLoadThreshold() && scrollDy>0) {
			// Fires only when the last scroll step went toward the end (scrollDy > 0), so stopping
			// near the bottom after scrolling up does not trigger it.
			onReachEnd();
		}

        if(newState == RecyclerView.SCROLL_STATE_IDLE){
            onIdle();
            // reset visible position
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                // firstVisiblePosition is refreshed only here at idle, while lastVisiblePosition
                // is refreshed on every scroll step.
                firstVisiblePosition = linearManager.findFirstVisibleItemPosition();
            } else  if (layoutManager instanceof StaggeredGridLayoutManager) {
                try{ // 这里可能会有异常, 不影响
                    // Index 0 is the smallest first-visible position across all spans; on an
                    // exception the previous value is kept.
                    firstVisiblePosition = ExposureTracker.findEdgePositions((StaggeredGridLayoutManager) layoutManager)[0];
                }catch (Exception e){}
                // staggeredGridManager
            }

            // 到达顶端

            if(firstVisiblePosition == 0){
                // Position 0 can be only partly visible, so the top is reported only when the list
                // cannot scroll up any further.
                if(!recyclerView.canScrollVertically(-1)){
                    onReachTop();
                }
            }

            // With 10 items, the edge is reported when firstVisiblePosition is 7 or the last
            // visible position is 9; otherwise a single item's horizontal visibility is checked.
            if(firstVisiblePosition+2 == layoutManager.getItemCount()-1 || lastVisiblePosition == layoutManager.getItemCount() - 1){
                notifyEdge(true);
            }else{
                // After a step to the right, the item after the first visible one is checked;
                // otherwise the first visible item itself is checked.
                if(scrollDx > 0){
                    //   向右滑动
                    reportViewVisibility(layoutManager.findViewByPosition(firstVisiblePosition+1), firstVisiblePosition+1, LinearLayoutManager.HORIZONTAL);
                }else{
                    //   向左滑动
                    reportViewVisibility(layoutManager.findViewByPosition(firstVisiblePosition), firstVisiblePosition, LinearLayoutManager.HORIZONTAL);
                }
            }
        }


	}
    /**
     * 回调最后一个可见条目的左边界
     *
     * @param totalY 最后一个可见条目的左边界
     */
    public void onScrollOffset(int totalY,boolean dowm) {
        // Does nothing by default; it receives the left edge of the last visible item's decorated
        // bounds, with true when it is called from an idle stop and false when it is called from a
        // scroll step.
        return;
    }


    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        scrollDy = dy;
        scrollDx = dx;
        if (layoutManager == null) {
            // when first scrolled ,layoutManager was null ,need set
            layoutManager = recyclerView.getLayoutManager();
            if (layoutManager == null) {
                return;
            }
        }

        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
            // Updated on every step so that the idle handler can compare it with the item count.
            lastVisiblePosition = linearManager.findLastVisibleItemPosition();
        } else  if (layoutManager instanceof StaggeredGridLayoutManager) {
            try{ // 这里可能会有异常, 不影响
                lastVisiblePosition = ExposureTracker.findEdgePositions((StaggeredGridLayoutManager) layoutManager)[1];
            }catch (Exception e){}
        }
        // While the last item is visible, the edge offset is reported on each scroll step, except
        // during a settling fling that moves right.
        if(lastVisiblePosition == layoutManager.getItemCount()-1){
            if(!(scrollState == RecyclerView.SCROLL_STATE_SETTLING && dx >0)){
                notifyEdge(false);
            }
        }
    }


    /**
     * Measures the last visible item including its decorations and margins, and returns without a
     * callback when that view is not attached.
     */
    public final void notifyEdge(boolean isUp){
        Rect mVisibleRect = new Rect();
        View view = layoutManager.findViewByPosition(lastVisiblePosition);
        if (view == null) {
            return;
        }
        layoutManager.getDecoratedBoundsWithMargins(view,mVisibleRect);
        onScrollOffset(mVisibleRect.left,isUp);
    }
    /**
     * The last dx/dy seen by onScrolled; positive values mean scrolling toward the end along that
     * axis.
     */
    public int scrollDx;
    public int scrollDy;

    public void onIdle(){
    }
    public void onReachTop(){

    }
    //    ==到达底部===
	public void onReachEnd() {
        // By default this only writes a debug log entry.
        LogUtils.logDebug(StringDecoder.decode( new byte[]{}, 138), NativeStringDecoder.decodeString( new byte[]{}, 0),null);
	}

    public void onItemVisibilityChanged(boolean isVisible, int position){
        return;
    }
    /**
     * Returns with no callback for a view that is null, not visible, not shown, or has no
     * on-screen area. Otherwise the item counts as visible when its on-screen extent along the
     * given axis is more than a fifth of its measured size; for example, a 300px-wide item needs
     * more than 60px showing horizontally. Any other dimension value reports false.
     */
    public final void reportViewVisibility(View view, int mPosition, int dimension) {
        if (view == null || view.getVisibility() != View.VISIBLE || !view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        Rect mVisibleRect = new Rect();
        // mVisibleRect is filled with the view's visible area in screen coordinates.
        if (view.getVisibility() == View.VISIBLE && view.isShown() && view.getGlobalVisibleRect(mVisibleRect)) {
            view.getGlobalVisibleRect(mVisibleRect); //刷新位置
        }
        // 纵向
        boolean mVerticalVisibility = dimension == LinearLayoutManager.VERTICAL
                && mVisibleRect.height() > view.getMeasuredHeight() / 5; //  可见区域高大于自身的1/5 设定为可见
        // 横向
        boolean mHorizontalVisibility = dimension == LinearLayoutManager.HORIZONTAL
                && mVisibleRect.width() > view.getMeasuredWidth() / 5;  //  可见区域宽大于自身的1/5 设定为可见
        boolean isVisible = mVerticalVisibility || mHorizontalVisibility;
        if (isVisible) {
            onItemVisibilityChanged(true,mPosition);
        } else {
            onItemVisibilityChanged(false,mPosition);
        }
    }

}
