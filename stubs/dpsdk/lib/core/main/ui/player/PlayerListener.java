// Stand-in for the content SDK's player listener (relocated as dpsdk.lib.core.main.ui.player.PlayerListener):
// a player view tells it each playback step (prepare, start, info codes -41 playing / -42 paused,
// progress, size, completion, error).
package dpsdk.lib.core.main.ui.player;

public interface PlayerListener {

    void onPrepare();

    void onPlayStart();

    void onPlayComplete();

    void onPlayError(int code, String msg, Throwable error);

    void onPlayInfo(int what, int extra);

    void onProgress(long position);

    void onVideoSizeChanged(int width, int height);
}
