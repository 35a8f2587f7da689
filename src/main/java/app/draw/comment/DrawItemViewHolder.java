/*
 * Holds one video page. initView finds the views and sets the listeners, and bindData fills them
 * from a FeedItem and resets the player. Selection and deselection start or release playback. The
 * calls share currentItem, liked, pausedByUser and the inherited active flag. Player callbacks
 * reach the widget's IDPDrawListener through notifyListener, and completion asks the adapter's
 * listener to scroll on.
 */
package app.draw.comment;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.act.DPAuthorActivity;
import com.bytedance.sdk.dp.core.view.like.DPLikeButton;
import com.bytedance.sdk.dp.core.vod.DPPlayerView;

import java.util.HashMap;
import java.util.Map;

import app.dp.sdk.core.main.event.LikeEvent;
import app.event.bus.AdPlayerRegistry;
import app.feed.model.FeedItem;
import app.image.ImageLoader;

/**
 * One video page of the draw feed: cover, author, title and likes of its video, and the player that
 * plays it while the page is the current one. A tap on the page pauses or resumes the video, the share
 * button opens the feed's more-actions sheet, the like count likes or unlikes the video (and tells the
 * other widgets through the bus); the end of a video asks the feed for the next one. The author's name
 * and avatar open the author page, the search bar the search page, the comment button the comment list
 * over the feed; a video that fails to play shows the retry button.
 */
public class DrawItemViewHolder extends BaseDrawHolder<FeedItem> {

    public final FeedAdapter adapter;
    /**
     * Set by bindData and read at click time by like, comments and the share sheet. It is null
     * before the first bind, which is why those methods check it.
     */
    public FeedItem currentItem;
    public DPPlayerView playerView;
    public ImageView coverView;
    public ImageView playIcon;
    public TextView nameView;
    public TextView descView;
    public TextView likeView;
    public DPLikeButton likeButton;
    public ImageView shareView;
    public ImageView avatarView;
    public TextView commentView;
    public TextView searchView;
    public ImageView errorView;
    public View lineBar;
    /**
     * Set when a tap paused the video. It keeps resume() from restarting playback the user
     * stopped, and is cleared on every bind and on selection.
     */
    public boolean pausedByUser;
    /**
     * This is the page's own like state. It starts false on every bind and is not read from the
     * item.
     */
    public boolean liked;

    // The feed's report fields: page mode, scene type, category, scene and extras, and its stat params
    public DPWidgetDrawParams drawParams;
    public int bottomOffset;
    public int episodeIndex;
    public String episodeKey;
    public String cacheKey;
    public Map<String, Object> extraParams;
    public AdClickData dataStore;
    /**
     * The main-looper handler makes showLineBar touch the view on the UI thread from whatever
     * thread posts it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable showLineBar = new Runnable() {
        @Override
        public void run() {
            lineBar.setVisibility(View.VISIBLE);
        }
    };

    public DrawItemViewHolder(FeedAdapter adapter) {
        this.adapter = adapter;
        // These are copies made once, so later reassignments on the adapter don't reach this
        // holder. notifyListener, however, reads adapter.drawParams directly.
        drawParams = adapter.drawParams;
        bottomOffset = adapter.pageMode;
        episodeIndex = adapter.sceneType;
        episodeKey = adapter.categoryId;
        cacheKey = adapter.scenePrefix;
        extraParams = adapter.extras;
        // The fallback keeps dataStore non-null after construction.
        dataStore = adapter.statParams != null ? adapter.statParams : new AdClickData();
    }

    /** Likes or unlikes the video: its count, the like button, and the other widgets through the bus. */
    public void like(boolean like) {
        // Repeated calls with the same state are ignored, so the count can't move twice.
        if (currentItem == null || like == liked) {
            return;
        }
        liked = like;
        likeButton.setLiked(liked);
        // The count can't go below zero; for example, unliking with likes 0 leaves it at 0.
        currentItem.likes = Math.max(0, currentItem.likes + (liked ? 1 : -1));
        likeView.setText(String.valueOf(currentItem.likes));
        LikeEvent event = new LikeEvent();
        // Only slotIndex is filled, from the item's sortOrder.
        event.slotIndex = currentItem.sortOrder;
        AdPlayerRegistry.getInstance().register(event);
    }

    /** A promoted video (its clicks are reported as such first). */
    public boolean isAdType() {
        return currentItem != null && currentItem.isPromo();
    }

    /** Opens the author page of the item's author. */
    public static void openAuthor(DrawItemViewHolder holder, View view, FeedItem item) {
        if (item == null) {
            return;
        }
        DPAuthorActivity.start(item, holder.episodeKey, holder.cacheKey, holder.extraParams);
    }

    /** Shows the loading bar if the video has not started within a moment. */
    public void showLineBarDelayed() {
        errorView.setVisibility(View.GONE);
        // Removing before posting leaves one pending runnable, so each call restarts the 500 ms
        // wait.
        handler.removeCallbacks(showLineBar);
        handler.postDelayed(showLineBar, 500L);
    }

    public void hideLineBar() {
        // Cancelling the pending runnable keeps a late post from showing the bar after playback
        // has started or failed.
        handler.removeCallbacks(showLineBar);
        lineBar.setVisibility(View.GONE);
    }

    /** Opens the video's comment list over the feed; the feed keeps it while it is open. */
    public void openComment() {
        // Only a PageHandler listener gives access to the drawFragment that hosts the comment
        // list.
        if (currentItem == null || !(adapter.listener instanceof PageHandler)) {
            return;
        }
        PageHandler pageHandler = (PageHandler) adapter.listener;
        DrawFragment fragment = pageHandler.drawFragment;
        // The comment list gets the item's createdAt as a string and count, the same number shown
        // on the comment button.
        DrawCommentFragment comment = DrawCommentFragment.newInstance(fragment.hasSupportFragment(), currentItem,
                episodeKey, String.valueOf(currentItem.createdAt), currentItem.count);
        comment.gestureEnabled = true;
        comment.callback = new PreloadPlayerListener(pageHandler);
        // Both the support and the legacy child fragment managers are passed, and the page is
        // placed in the feed's comment frame.
        comment.attachTo(fragment.getSupportChildFragmentManager(), fragment.getLegacyChildFragmentManager(),
                R.id.ttdp_draw_comment_frame);
    }

    @Override
    public Object getLayoutId() {
        return R.layout.ttdp_item_draw_video;
    }

    @Override
    public void initView(Object data, int position, @NonNull View itemView) {
        playerView = itemView.findViewById(R.id.ttdp_draw_item_player);
        coverView = itemView.findViewById(R.id.ttdp_draw_item_cover);
        playIcon = itemView.findViewById(R.id.ttdp_draw_item_play);
        nameView = itemView.findViewById(R.id.ttdp_draw_item_name);
        descView = itemView.findViewById(R.id.ttdp_draw_item_desc);
        likeView = itemView.findViewById(R.id.ttdp_draw_item_like);
        shareView = itemView.findViewById(R.id.ttdp_draw_item_share);
        avatarView = itemView.findViewById(R.id.ttdp_draw_item_avatar);
        commentView = itemView.findViewById(R.id.ttdp_draw_item_comment);
        searchView = itemView.findViewById(R.id.ttdp_search_word);
        errorView = itemView.findViewById(R.id.ttdp_draw_item_error);
        lineBar = itemView.findViewById(R.id.ttdp_draw_item_line_bar);
        // The listeners set here capture the holder, not an item, so they read currentItem at
        // click time and stay correct after every rebind.
        searchView.setOnClickListener(new SearchClickListener(this));
        commentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openComment();
            }
        });
        likeButton = itemView.findViewById(R.id.ttdp_draw_item_like_button);
        likeButton.setOnLikeListener(new LikeButtonListener(this));
        // Tapping the count toggles through like(!liked); the like button uses LikeButtonListener.
        likeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                like(!liked);
            }
        });
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.listener != null) {
                    adapter.listener.showMoreDialog(v, currentItem);
                }
            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle follows the player's real state, not pausedByUser; a tap on a paused
                // page clears the flag and calls resume(), which plays only while active.
                if (playerView.isPlaying()) {
                    pausedByUser = true;
                    pause();
                } else {
                    pausedByUser = false;
                    resume();
                }
            }
        });
        playerView.setVideoListener(new DPPlayerView.Listener() {
            @Override
            public void onPlayStart() {
                // The cover and the pending loading bar are cleared before state 0 is reported, so
                // the first frame is not hidden.
                coverView.setVisibility(View.GONE);
                hideLineBar();
                notifyListener(0);
            }

            @Override
            public void onPlayPause() {
                notifyListener(1);
            }

            @Override
            public void onPlayResume() {
                notifyListener(2);
            }

            @Override
            public void onPlayComplete() {
                notifyListener(3);
                if (adapter.listener != null) {
                    // On completion the listener is asked to scroll with force false.
                    adapter.listener.scrollToNextVideo(false);
                }
            }

            @Override
            public void onPlayError(int code, String message) {
                // On error the cover comes back, the loading bar is cancelled and the retry button
                // is shown.
                coverView.setVisibility(View.VISIBLE);
                hideLineBar();
                errorView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void bindData(boolean releasePlayer, Object data, int position, @NonNull View itemView) {
        // data must be a non-null FeedItem, since its fields are read straight away.
        FeedItem item = (FeedItem) data;
        currentItem = item;
        // Per-page flags are reset so a reused holder carries no like, pause or active state from
        // its previous video.
        active = false;
        liked = false;
        likeButton.setLiked(false);
        pausedByUser = false;
        // The old video is released before the new address is set, so a reused player doesn't keep
        // playing the previous video.
        playerView.release();
        // scale is used when present, and timeline otherwise.
        if (item.scale != null) {
            playerView.setUrl(item.scale);
        } else {
            playerView.setUrl(item.timeline);
        }
        nameView.setText(item.author != null ? item.author.title : null);
        descView.setText(item.title);
        likeView.setText(String.valueOf(item.likes));
        commentView.setText(String.valueOf(item.count));
        searchView.setText(item.tag);
        // The search bar is hidden when tag is null or empty.
        searchView.setVisibility(TextUtils.isEmpty(item.tag) ? View.GONE : View.VISIBLE);
        // These listeners are rebuilt on each bind so they capture this bind's item.
        nameView.setOnClickListener(new AuthorClickListener(this, item));
        avatarView.setOnClickListener(new AvatarClickListener(this, item));
        errorView.setOnClickListener(new PlayRetryListener(this, item));
        errorView.setVisibility(View.GONE);
        hideLineBar();
        playIcon.setVisibility(View.GONE);
        coverView.setVisibility(View.VISIBLE);
        // A null cover address clears the image, so a reused page doesn't show the previous cover.
        if (item.coverUrl != null) {
            ImageLoader.with(itemView.getContext()).load(item.coverUrl).into(coverView, null);
        } else {
            coverView.setImageDrawable(null);
        }
    }

    @Override
    public void onSelected() {
        // The super chain runs BaseDrawHolder, which calls onStop, and onStop is empty in this
        // class.
        super.onSelected();
        // Clearing the flag means a newly selected page always starts, even if the user paused it
        // earlier.
        pausedByUser = false;
        playIcon.setVisibility(View.GONE);
        playerView.start();
    }

    @Override
    public void onUnselected() {
        super.onUnselected();
        // Releasing the player and showing the cover leaves a still image until the page is
        // selected again.
        playerView.release();
        coverView.setVisibility(View.VISIBLE);
    }

    @Override
    public void pause() {
        // This overrides BaseDrawHolder.pause without super, so onRefresh is not called here.
        playerView.pause();
        playIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void resume() {
        // Example: the user taps to pause, so pausedByUser is true; the feed's later resume() then
        // skips start and the video stays paused.
        if (active && !pausedByUser) {
            playIcon.setVisibility(View.GONE);
            playerView.start();
        }
    }

    @Override
    public void recycle() {
        // The player is released and active cleared when the page leaves the pager.
        playerView.release();
        active = false;
    }

    // Tells the widget's listener that the video started (0), paused (1), went on (2) or ended (3).
    public void notifyListener(int state) {
        // With no widget listener or no bound item, nothing is reported.
        IDPDrawListener listener = adapter.drawParams == null ? null : adapter.drawParams.mListener;
        if (listener == null || currentItem == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("group_id", currentItem.createdAt);
        map.put("title", currentItem.title);
        // The state numbers map to play, pause and continue; any other value, including 3, reports
        // completion.
        if (state == 0) {
            listener.onDPVideoPlay(map);
        } else if (state == 1) {
            listener.onDPVideoPause(map);
        } else if (state == 2) {
            listener.onDPVideoContinue(map);
        } else {
            listener.onDPVideoCompletion(map);
        }
    }
}
