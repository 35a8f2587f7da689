/*
 * Bottom control bar for a video player view: it shows a play/pause button, a fullscreen button,
 * current and total time texts and a seek bar, and refreshes them from player callbacks such as
 * onPrepared, onProgress and onError. Hiding is driven by message 100 on a main-looper
 * WeakHandler, which onMessage turns into GONE. Each time the bar becomes visible, a hide is
 * scheduled 5000 ms later, and completion hides it straight away. Actions arriving through
 * onAction toggle the bar or click the fullscreen button, and each visibility change is reported
 * to the shared DetailMessageHandler bus as an Action wrapped in message 111.
 */
package app.video.controls.layer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.DPSeekBar;
import com.bytedance.sdk.dp.core.vod.DPPlayerView;
import com.vg.nativecodec.NativeStringDecoder;

import news.detail.message.Action;
import news.detail.message.DetailAction;
import news.detail.message.DetailMessageHandler;
import app.media.core.video.common.screen.ScreenHelper;
import app.bitmap.util.AppInfo;
import app.bitmap.util.WeakHandler;
import app.text.codec.internal.impl.TextDecoder;

public class BottomControlLayer extends BaseVideoLayer implements WeakHandler.MessageCallback {
    public TextView currentTimeView;
    public TextView totalTimeView;
    public DPSeekBar seekBar;
    public ImageView fullscreenButton;
    public ImageView playButton;
    public ScreenHelper screenHelper;
    /**
     * Set true by onStarted and onPrepared and never reset in this class; ProgressSeekListener
     * seeks the player only once this is true.
     */
    public boolean prepared = false;
    /**
     * While true, updateProgress leaves the seek bar alone and updateTimeText takes the current
     * time from the bar's progress instead of the player; ProgressSeekListener clears it in its
     * callback.
     */
    public boolean seeking = false;
    /**
     * Runs on the main looper and hands every message to onMessage, where only code 100 is acted
     * on.
     */
    public WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);

    public BottomControlLayer(@NonNull Context context) {
        super(context);
        screenHelper = new ScreenHelper(context);

        View root = LayoutInflater.from(context).inflate(R.layout.ttdp_layer_bottom, this, true);
        playButton = root.findViewById(R.id.ttdp_layer_bottom_play_btn);
        fullscreenButton = root.findViewById(R.id.ttdp_layer_bottom_fullscreen);
        LinearLayout bottomContainer = root.findViewById(R.id.ttdp_layer_bottom_container);
        totalTimeView = root.findViewById(R.id.ttdp_layer_bottom_total);
        currentTimeView = root.findViewById(R.id.ttdp_layer_bottom_current);
        seekBar = root.findViewById(R.id.ttdp_layer_bottom_seekbar);

        fullscreenButton.setImageResource(screenHelper.fullScreen ? R.drawable.ttdp_video_fullscreen_no : R.drawable.ttdp_video_fullscreen);
        playButton.setOnClickListener(new PlayClickListener(this));
        fullscreenButton.setOnClickListener(new FullscreenClickListener(this));

        seekBar.setOnDPSeekBarChangeListener(new ProgressSeekListener(this));

        setVisibility(View.VISIBLE);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onError(int what, String info, Throwable extra) {
        updatePlayButton();
    }

    @Override
    public void onStarted() {
        prepared = true;
        updatePlayButton();
    }

    @Override
    public void onInfo(int what, int extra) {

    }

    @Override
    public void onProgress(long avg) {
        // Called repeatedly during playback, so the button icon, the seek bar and both time texts
        // all follow the same value avg.
        updatePlayButton();
        updateProgress(avg);
        updateTimeText(avg);
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {

    }

    @Override
    public void onPrepared() {
        prepared = true;
        // The position is read from the player rather than passed in, so the bar starts from
        // wherever the player already is.
        updateProgress(player.getCurrentPosition());
        updateTimeText(player.getCurrentPosition());
        updatePlayButton();
    }

    @Override
    public void onCompletion() {
        // Dropping any pending delayed hide before sending an immediate one leaves a single 100 in
        // the queue, and the bar hides on the next main-loop pass.
        handler.removeMessages(100);
        handler.sendEmptyMessage(100);
    }

    @Override
    public void onAction(Action action) {
        if (action instanceof DetailAction) {
            DetailAction detailAction = (DetailAction) action;
            // Code 13 is what GestureLayer posts on a confirmed single tap. It toggles the bar,
            // and clearing message 100 stops a pending auto-hide from undoing the toggle; showing
            // the bar again re-arms the hide through onVisibilityChanged.
            if (detailAction.what == 13) {
                if (isShown()) {
                    handler.removeMessages(100);
                    setVisibility(GONE);
                } else {
                    handler.removeMessages(100);
                    setVisibility(VISIBLE);
                }
            }
        } else {
            // Code 5001 is what LayerClickListener posts. Only while screenHelper reports
            // fullscreen does it fire the fullscreen button's click listener; otherwise the action
            // is ignored.
            if (action.what == 5001) {
                if (screenHelper != null && screenHelper.fullScreen) {
                    if (fullscreenButton != null) {
                        fullscreenButton.performClick();
                    }
                }
            }
        }
    }

    @Override
    public void onMessage(Message msg) {
        // Message 100 hides the control bar
        if (msg.what == 100) {
            handler.removeMessages(100);
            setVisibility(GONE);
        }
    }

    /**
     * Maps a position onto a 0 to 100 scale: position 30000 of duration 120000 gives 30000 * 100 /
     * 120000 = 25.
     */
    public final void updateProgress(long position) {
        if (seeking) {
            return;
        }

        if (seekBar != null) {
            // The guard avoids dividing by a zero duration, so progress is set only once the
            // duration is positive, while the buffered percentage is still updated.
            if (player.getDuration() > 0) {
                seekBar.setProgress(position * 100 / player.getDuration());
            }
            seekBar.setSecondaryProgress(player.getBufferedPercentage());
        }
    }

    /**
     * Both texts are built the same way: each of the two values from AppInfo.toMinutesAndSeconds
     * is zero-padded to two digits when it is 9 or less, with a decoded string between them. For a
     * duration of 125000 the helper receives 125; if it returns {2, 5}, the text is 02, the
     * decoded string, then 05.
     */
    public final void updateTimeText(long position) {
        if (totalTimeView != null) {
            long[] times = AppInfo.toMinutesAndSeconds(player.getDuration() / 1000);
            StringBuilder builder = new StringBuilder();
            if (times[0] > 9) {
                builder.append(times[0]);
                builder.append(TextDecoder.decode(new byte[]{}, 241));
            } else {
                builder.append(0);
                builder.append(times[0]);
                builder.append(TextDecoder.decode(new byte[]{}, 26));
            }
            if (times[1] > 9) {
                builder.append(times[1]);
            } else {
                builder.append(0);
                builder.append(times[1]);
            }
            totalTimeView.setText(builder.toString());
        }

        if (currentTimeView != null) {
            long[] times = AppInfo.toMinutesAndSeconds(position / 1000);
            // While dragging, the shown time follows the thumb rather than playback: duration
            // 200000 at progress 40 gives 200000 * 40 / 100 / 1000 = 80 for the helper.
            if (seeking) {
                times = AppInfo.toMinutesAndSeconds(player.getDuration() * seekBar.getProgress() / 100 / 1000);
            }
            StringBuilder builder = new StringBuilder();
            if (times[0] > 9) {
                builder.append(times[0]);
                builder.append(TextDecoder.decode(new byte[]{}, 84));
            } else {
                builder.append(0);
                builder.append(times[0]);
                builder.append(NativeStringDecoder.decodeString(new byte[]{8}, 73));
            }
            if (times[1] > 9) {
                builder.append(times[1]);
            } else {
                builder.append(0);
                builder.append(times[1]);
            }
            currentTimeView.setText(builder.toString());
        }
    }

    /**
     * Shows the pause icon when the player's O0OO00() returns true and the play icon otherwise; a
     * player that is not a DPPlayerView would make the cast throw ClassCastException.
     */
    public final void updatePlayButton() {
        if (playButton != null) {
            playButton.setImageResource(((DPPlayerView) player).O0OO00() ? R.drawable.ttdp_news_video_pause : R.drawable.ttdp_news_video_play);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Passing null removes every pending callback and message of the helper's handler, so
        // nothing it posted runs after this view leaves the window.
        if (screenHelper != null && screenHelper.handler != null) {
            screenHelper.handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // This callback also fires when an ancestor changes visibility, and changedView is not
        // checked, so those changes post the same bus actions.
        if (visibility == View.VISIBLE) {
            // Auto-hide the controls after 5 seconds
            handler.removeMessages(100);
            handler.sendEmptyMessageDelayed(100, 5000);

            // The bus is told the new state with action 21 when visible and 22 otherwise, each
            // wrapped in message 111 on the bus handler.
            DetailMessageHandler bus = messageHandler;
            Action action = Action.obtain(21);
            Handler busHandler = bus.handler;
            busHandler.sendMessage(busHandler.obtainMessage(111, action));
        }  else {
            DetailMessageHandler bus = messageHandler;
            Action action = Action.obtain(22);
            Handler busHandler = bus.handler;
            busHandler.sendMessage(busHandler.obtainMessage(111, action));
        }
    }
}
