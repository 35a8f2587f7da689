/*
 * Receives main-looper messages through a WeakHandler and reacts only to code 111 carrying an
 * Action. Action 31 puts the detail video into full-screen layout and action 32 restores the
 * normal layout. Each such action is then handed to the player's event listener. The listener must
 * be a DPPlayerView$ooOOOoOo, and any host it holds must be a SearchWordsCallbackHolder.
 */
package news.detail.message;

import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.bytedance.sdk.dp.act.DPNewsDetailActivity;
import com.bytedance.sdk.dp.core.view.DPDetailVideoLayout;
import com.bytedance.sdk.dp.core.vod.DPPlayerView$ooOOOoOo;

import app.bitmap.util.WeakHandler;
import app.feed.ad.loader.NewsDetailVideoFragment;
import app.feed.ad.loader.SearchWordsCallbackHolder;
import app.feed.host.DetailHostBase;
import app.player.callback.PlayerEventListener;

public final class DetailMessageHandler implements WeakHandler.MessageCallback {

    /**
     * Until this is set, every message is ignored.
     */
    public ActionListener listener;

    public final WeakHandler handler;

    public interface ActionListener {
    }

    public DetailMessageHandler() {
        // Tying the handler to the main looper makes onMessage run on the UI thread, where the
        // view changes below are allowed.
        handler = new WeakHandler(Looper.getMainLooper(), this);
    }

    @Override
    public void onMessage(Message msg) {
        if (listener != null && msg.what == 111 && msg.obj instanceof Action) {
            Action action = (Action) msg.obj;
            // Any other ActionListener implementation makes this cast throw ClassCastException.
            DPPlayerView$ooOOOoOo listener = (DPPlayerView$ooOOOoOo) this.listener;
            DetailHostBase hostBase = listener.this$0.oo0Oo0oO_4;
            // Without a host the layout changes are skipped, but the action still reaches the
            // event listener.
            if (hostBase != null) {
                SearchWordsCallbackHolder holder = (SearchWordsCallbackHolder) hostBase;
                // Full screen: sets the presenter flag and the layout's ooOoOOO flag, requests a
                // new layout pass, hides the close image, then notifies the activity with false
                // and reports the orientation change as true.
                if (action.what == 31) {
                    holder.presenter.isFullScreen = true;
                    DPDetailVideoLayout videoLayout = holder.presenter.detailVideoLayout;
                    videoLayout.ooOoOOO = true;
                    videoLayout.requestLayout();
                    holder.presenter.closeImage.setVisibility(View.GONE);
                    NewsDetailVideoFragment.updateAdTitle(holder.presenter);
                    if (holder.presenter.getHostActivity() instanceof DPNewsDetailActivity) {
                        ((DPNewsDetailActivity) holder.presenter.getHostActivity()).oO00O0O0(false);
                    }
                    NewsDetailVideoFragment.notifyOrientationChanged(holder.presenter, true);
                } else if (action.what == 32) {
                    holder.presenter.isFullScreen = false;
                    DPDetailVideoLayout videoLayout = holder.presenter.detailVideoLayout;
                    videoLayout.ooOoOOO = false;
                    videoLayout.requestLayout();
                    // The close image comes back only if playback has not completed, so a finished
                    // video keeps it hidden.
                    if (!holder.presenter.isPlayCompleted) {
                        holder.presenter.closeImage.setVisibility(View.VISIBLE);
                    }
                    NewsDetailVideoFragment.updateAdTitle(holder.presenter);
                    if (holder.presenter.getHostActivity()  instanceof DPNewsDetailActivity) {
                        ((DPNewsDetailActivity) holder.presenter.getHostActivity()).oO00O0O0(true);
                    }
                    // Mirrors the full-screen branch, with true passed to the activity and false
                    // reported as the orientation state.
                    NewsDetailVideoFragment.notifyOrientationChanged(holder.presenter, false);
                }
            }
            // Every action is also passed on to the player's event listener
            PlayerEventListener eventListener = listener.this$0.oO000oO;
            if (eventListener != null) {
                eventListener.onPlayerEvent(action);
            }
        }
    }
}
