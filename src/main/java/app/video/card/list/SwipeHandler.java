/*
 * Turns horizontal scroll offsets of the video card list into a swipe progress and snaps the list
 * to items when their visibility changes. onScrollOffset stores the progress in host.swipeProgress
 * while scrolling. When flag is set, it either springs back or fires a swipe-enter sequence,
 * depending on that stored value. onItemVisibilityChanged picks the item to scroll to and its
 * offset. Items near the end of the list snap to the last item instead.
 */
package app.video.card.list;

import com.bytedance.sdk.dp.R;

import app.bitmap.util.ScreenUtils2;
import app.event.model.ComponentMatcher;
import app.feed.core.AppContextHolder;
import app.list.exposure.ExposureScrollListener;

public class SwipeHandler extends ExposureScrollListener {
    public final VideoCardRecyclerView host;

    public SwipeHandler(VideoCardRecyclerView videocardrecyclerview) {
        host = videocardrecyclerview;
    }

    @Override
    public void onScrollOffset(int i, boolean flag) {
        ScreenUtils2.updateMetrics(host.getContext());
        // Distance the offset leaves before the edge inset. For example, with screenWidth 1080, i
        // 900 and 20dp at 60px, f is 120. With 65dp at 195px, the progress f1 is about 0.62.
        float f = (ScreenUtils2.screenWidth - i) - ScreenUtils2.dpToPx(20F);
        float f1;
        // While flag is set, progress is not updated, so the value stored by earlier scroll events
        // decides which branch runs. Below 0.5 it posts a reset to 0; at 0.5 or more the block
        // below runs.
        if (flag) {
              if(host.swipeProgress<0.5F)
                  host.postDelayed(new AdEngine(host,0F),0L);
              f1 = 0F;
        } else{
            f1 =  f / ScreenUtils2.dpToPx(65F);
            host.swipeProgress = f1;
            ComponentMatcher matcher = new ComponentMatcher();
            matcher.progress = f1;
            matcher.dispatch();
        }
        if(host.swipeProgress>=0.5F && flag)
        {

           VideoCardRecyclerView.dispatchSwipe(host,VideoCardRecyclerView.buildSwipeItems(host,null),16);
           // The progress is reset before the listener and the animation run, so a second flagged
           // event does not repeat the swipe.
           host.swipeProgress = 0.0F;
           if(host.cardParams!=null && host.cardParams.mListener!=null)
               host.cardParams.mListener.onDPLSwipeEnter();
           VideoCardRecyclerView.animateSwipeBack(host,1000L,f1);
        }
    }

    @Override
    public void onItemVisibilityChanged(boolean flag, int targetIndex) {
         int count=host.layoutManager.getItemCount();
         if(flag){
             // With count 10, targetIndex 7 gives 9, the last index, so the list jumps to the last
             // item with a screen-width-minus-20dp offset.
             if(targetIndex+2==count-1){
                 ScreenUtils2.updateMetrics(AppContextHolder.appContext);
                 host.layoutManager.scrollToPositionWithOffset(count-1, ScreenUtils2.screenWidth- ScreenUtils2.dpToPx(20F));
             }else{
                 VideoCardRecyclerView.scrollItemInto(host,targetIndex,(int) host.getResources().getDimension(R.dimen.ttdp_video_card_item_offset));
             }
         }else{
             // When the item after the target is the last or second-to-last item, the list snaps
             // to the end instead of scrolling that item in.
             if(targetIndex+1==count-1 || targetIndex+1==count-2){
                 ScreenUtils2.updateMetrics(AppContextHolder.appContext);
                 host.layoutManager.scrollToPositionWithOffset(count-1, ScreenUtils2.screenWidth- ScreenUtils2.dpToPx(20F));
             }else{
                 VideoCardRecyclerView.scrollItemInto(host,targetIndex+1,(int) host.getResources().getDimension(R.dimen.ttdp_video_card_item_offset));
             }
         }
    }
}
