/*
 * Reports item visibility in a RecyclerView to a single listener as the list scrolls. attach
 * stores the view and the listener, and registers a scroll listener only if the view is visible at
 * that moment. That scroll listener calls reportVisibleItems on every scroll step and on each
 * state change. reportVisibleItems finds the first and last visible positions for grid, linear or
 * staggered-grid managers and walks that range through updateRange. updateRange keeps the previous
 * edges in fields, reports items that scrolled out as hidden, and reports each position in range
 * as visible again on every pass.
 */
package app.list.exposure;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.vg.nativecodec.NativeStringDecoder;

import app.bitmap.util.LogUtils;

/**
 * 监听 RecyclerView 的滚动, 回调条目的可见状态变化
 */
public class ExposureTracker {

    /**
     * Receives true for each position in the visible range on every pass, and false for positions
     * judged to have scrolled out.
     */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean isVisible, int position);
    }

    public VisibilityListener listener;

    /**
     * These are the edges from the previous pass; both start at 0.
     */
    public int firstVisible ;

    public int lastVisible ;
    public RecyclerView recyclerView;
    public int scrollDx;
    public int scrollDy;

    /**
     * Each span reports its own first and last visible positions, and the result is {smallest
     * first, largest last}; for example, firsts {4, 2} and lasts {9, 11} give {2, 11}.
     */
    public static int[] findEdgePositions(StaggeredGridLayoutManager staggeredGridLayoutManager){
        int[] first = new int[staggeredGridLayoutManager.getSpanCount()];
        int[] end = new int[staggeredGridLayoutManager.getSpanCount()];
        staggeredGridLayoutManager.findFirstVisibleItemPositions(first);
        staggeredGridLayoutManager.findLastVisibleItemPositions(end);
        // 取出最小值
        int fi = first[0];
        for (int i = 1 ; i < first.length ; i++){
            if(fi>first[i]){
                fi = first[i];
            }
        }

        // 取出最大值
        int en = end[0];
        for (int i = 1 ; i < end.length ; i++){
            if(en<end[i]){
                en = end[i];
            }
        }
        return new int[]{fi,en};
    }
    public void attach(RecyclerView recyclerView , VisibilityListener listener){
        this.listener = listener;
        this.recyclerView = recyclerView;
        // If the view is null or not visible when attach runs, no listener is added, and
        // reportVisibleItems runs only when it is called directly.
        if(recyclerView!= null && recyclerView.getVisibility() == View.VISIBLE){
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    // These are the three RecyclerView scroll states, so every state change
                    // reports, using the dx/dy stored by the latest onScrolled.
                    if(newState == RecyclerView.SCROLL_STATE_IDLE ||
                            newState == RecyclerView.SCROLL_STATE_DRAGGING ||
                            newState == RecyclerView.SCROLL_STATE_SETTLING ){
                        reportVisibleItems(scrollDx,scrollDy);
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                // Saved for onScrollStateChanged, which has no delta of its own.
                scrollDx = dx;
                scrollDy = dy;
                reportVisibleItems(dx,dy);
                }
            });
        }
    }
    /**
     *  这个包括 gridview staggeredgrid都能兼容
     *
     *  由于用到了 reyclerview 相关的 可见度判断, 所以仅仅只能用于 reyclerview里面
     * @param dx 横向滚动距离
     * @param dy 纵向滚动距离
     */
    public void reportVisibleItems(int dx, int dy) {
        // For any other layout manager, edgeValues stays {0, 0} and orientation stays -1, so only
        // position 0 is processed, using dx.
        int orientation = -1; // 1 是 纵向,0代表横向
        int spanCount = 1;  //   单列
        // Skips the pass when the RecyclerView is null, hidden, not shown or has no on-screen
        // area.
        if(recyclerView == null || recyclerView.getVisibility() != View.VISIBLE || !recyclerView.isShown() || !recyclerView.getGlobalVisibleRect(new Rect())){
            return;
        }
        try {
            int[] edgeValues = new int[2];
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // GridLayoutManager extends LinearLayoutManager, so it must be tested first; otherwise
            // grids would keep a spanCount of 1.
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                // 多列
                edgeValues = new int[]{gridLayoutManager.findFirstVisibleItemPosition(), gridLayoutManager.findLastVisibleItemPosition()};
                spanCount = gridLayoutManager.getSpanCount();
                orientation = gridLayoutManager.getOrientation();
            } else if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                edgeValues = new int[]{linearLayoutManager.findFirstVisibleItemPosition(), linearLayoutManager.findLastVisibleItemPosition()}; // 单独获取现在可见的第一个和最后一个view;
                orientation = linearLayoutManager.getOrientation();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                // 多列
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                spanCount = staggeredGridLayoutManager.getSpanCount();
                orientation = staggeredGridLayoutManager.getOrientation();
                edgeValues = findEdgePositions(staggeredGridLayoutManager); // 取最小一个,最大一个
            }
            if(edgeValues.length <2){
                return;
            }
            // Horizontal lists pass dx and vertical lists pass dy, so the sign of the offset
            // matches the scroll axis.
            if(orientation  != LinearLayoutManager.VERTICAL){
                // Only the first call of a pass can see changed edges; the later calls just report
                // their position as visible.
                for ( int i = edgeValues[0] ; i<= edgeValues[1] ; i++){
                    updateRange(edgeValues[0],i,edgeValues[1], spanCount,dx);
                }
            }else{
                for ( int i = edgeValues[0] ; i<= edgeValues[1] ; i++){
                    updateRange(edgeValues[0],i,edgeValues[1] , spanCount,dy);
                }

            }
        } catch (Exception e){
            e.printStackTrace();
            LogUtils.logDebug(NativeStringDecoder.decodeString( new byte[]{}, 169), NativeStringDecoder.decodeString( new byte[]{}, 106)+e.getMessage(),null);
        }
    }

    /**
     * When the first edge moved and the offset is positive, span positions starting at the old
     * first edge are reported hidden; for example, span 2 with an old first of 4 reports 4 and 5.
     * When the last edge moved and the offset is negative, span positions ending at the old last
     * edge are reported hidden; for example, an old last of 11 with span 2 reports 11 and 10.
     * Position i is then reported visible.
     */
    public final void updateRange(int firstVisibleItem,int i,int lastVisibleItem,int span,int offset){
        if(firstVisible != firstVisibleItem){
            if(offset > 0) { //  offset 代表的是list移动的 dx 或 dy
                for (int index = 0; index < span; index++) {
                    listener.onVisibilityChanged(false, firstVisible + index);
                }
            }
        }
        firstVisible = firstVisibleItem;

        // Zero is treated as unset, so the first pass records lastVisibleItem instead of comparing
        // against it.
        if(lastVisible == 0){
            lastVisible = lastVisibleItem;
        }
        if(lastVisible != lastVisibleItem) {
            if(offset < 0) { //  offset 代表的是list移动的 dx 或 dy
                for (int index = 0; index < span; index++) {
                    listener.onVisibilityChanged(false, lastVisible - index);
                }
            }
        }
        lastVisible = lastVisibleItem;
        listener.onVisibilityChanged(true, i);

    }
}
