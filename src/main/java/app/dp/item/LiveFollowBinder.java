/*
 * Binds a live-follow card by keeping one entrance view inside a FrameLayout and toggling that
 * view and the frame's padding from LiveData exposed by the live API. On the first bind the frame
 * is empty, so a view is created, observed, bound and added. Later binds reuse the frame's first
 * child instead of creating another. A true value hides the view and removes the padding; false
 * shows it with 16dp padding above and below. If BuildFlags.liveApi is null, no observer is
 * attached and bindView is skipped.
 */
package app.dp.item;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.bytedance.sdk.dp.R;

import app.video.bridge.BuildFlags;
import app.feed.core.AppContextHolder;
import app.feed.item.CardViewHolder;
import app.feed.item.DelegateItem;
import app.live.entrance.LiveEntranceApi;
import app.bitmap.util.LogUtils;
import app.bitmap.util.ScreenUtils2;
import app.livecard.core.EmptyHolder;
import app.livecard.core.ViewHolderAlt;
import app.text.StringDecoder;

public class LiveFollowBinder extends DelegateItem<EmptyHolder> {

    public LiveFollowBinder(EmptyHolder holder) {
        super(holder);
    }

    @Override
    public void bind(CardViewHolder viewHolder) {
        final FrameLayout frame = (FrameLayout) viewHolder.findView(R.id.ttdp_live_follow_list_frame);
        int count = frame.getChildCount();
        // The child count picks the path: 0 means this frame never received a view, and any other
        // count means one was added by an earlier bind.
        if (count == 0) {
            Context context = AppContextHolder.appContext;
            // Creates the entrance view with two fixed ARGB colors and a 13dp value converted to
            // pixels.
            View view = BuildFlags.instance.createView(context, StringDecoder.decode(new byte[]{}, 131),
                    0xfff8f8f8, 0xffff4e33, ScreenUtils2.dpToPx(13.0f));
            final ViewHolderAlt holder = new ViewHolderAlt(view);

            LiveEntranceApi api = BuildFlags.liveApi;
            final LiveData liveStatus = api != null ? api.getLiveCount(view) : null;
            if (liveStatus != null) {
                // observeForever ties the observer to no lifecycle, so it stays registered, and
                // every call to bind adds another observer to the data returned by getLiveCount.
                liveStatus.observeForever(new Observer<Boolean>() {

                    @Override
                    public void onChanged(@Nullable Boolean overOneMillion) {
                        // A null value is only logged, and the view keeps its current visibility
                        // and padding.
                        if (overOneMillion == null) {
                            LogUtils.logDebugDefault(StringDecoder.decode(new byte[]{}, 33));
                        } else if (overOneMillion) {
                            if (holder.view != null) {
                                holder.view.setVisibility(View.GONE);
                                // Padding is cleared together with hiding, so the hidden card
                                // takes no vertical space. The else branch restores 16dp top and
                                // bottom.
                                frame.setPadding(0, 0, 0, 0);
                            }
                        } else {
                            if (holder.view != null) {
                                holder.view.setVisibility(View.VISIBLE);
                                frame.setPadding(0, ScreenUtils2.dpToPx(16.0f), 0, ScreenUtils2.dpToPx(16.0f));
                            }
                        }
                    }
                });
            }
            api = BuildFlags.liveApi;
            if (api != null) {
                api.bindView(holder.view);
            }
            // The view is added only when it is non-null. If it is null, the frame stays empty and
            // the next bind takes the creation path again.
            if (holder.view != null) {
                frame.addView(holder.view);
            }
        } else {
            // Reuse path: the child added earlier is wrapped in a new holder, then observed and
            // bound again.
            View view = frame.getChildAt(0);
            final ViewHolderAlt holder = new ViewHolderAlt(view);
            LiveEntranceApi api = BuildFlags.liveApi;
            final LiveData liveStatus = api != null ? api.getLiveCount(view) : null;
            if (liveStatus != null) {
                liveStatus.observeForever(new Observer<Boolean>() {

                    @Override
                    public void onChanged(@Nullable Boolean overOneMillion) {
                        // A null value is ignored here without logging. Unlike the first-bind
                        // observer, this one does not null-check holder.view before using it.
                        if (overOneMillion != null) {
                            if (overOneMillion) {
                                holder.view.setVisibility(View.GONE);
                                frame.setPadding(0, 0, 0, 0);
                            } else {
                                holder.view.setVisibility(View.VISIBLE);
                                frame.setPadding(0, ScreenUtils2.dpToPx(16.0f), 0, ScreenUtils2.dpToPx(16.0f));
                            }
                        }
                    }
                });
            }
            api = BuildFlags.liveApi;
            // Only this reuse path also observes getLiveStatus. Just a true value acts, hiding the
            // view and clearing the padding; false leaves whatever the count observer last set.
            final LiveData entranceState = api != null ? api.getLiveStatus(holder.view) : null;
            if (entranceState != null) {
                entranceState.observeForever(new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean result) {
                        if (result != null) {
                            if (result) {
                                if (holder.view != null) {
                                    holder.view.setVisibility(View.GONE);
                                }
                                frame.setPadding(0, 0, 0, 0);
                            }
                        }
                    }
                });
            }
            api = BuildFlags.liveApi;
            // bindView runs again on every reuse, after the observers are attached.
            if (api != null) {
                api.bindView(holder.view);
            }
        }
    }

    @Override
    public int getViewType() {
        // The layout resource id doubles as the view type, so each layout maps to its own type.
        return R.layout.ttdp_item_live_follow_list;
    }
}
