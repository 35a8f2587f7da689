/*
 * Shows a sliding comment panel that loads one web page, with a title holding the comment count, a
 * close button, drag and swipe-back gestures, and an error view with retry. newInstance stores the
 * url and count and creates the host fragment, and attachTo puts that host into a container.
 * onViewReady must run before bindPresenter, because bindPresenter uses the webView and errorView
 * that onViewReady looks up. Every close path reaches closeComment: swipe-back and drag call it
 * directly, while the close button and the outside area first play an exit animation guarded by
 * the closing flag. destroyView tears down the web view and drops view references.
 */
package app.draw.comment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bytedance.sdk.dp.DPToastType;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.DPDrawDragView;
import com.bytedance.sdk.dp.core.view.DPErrorView;
import com.bytedance.sdk.dp.core.view.swipe.DPSwipeBackLayout;
import com.bytedance.sdk.dp.core.web.DPWebView;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.concurrent.atomic.AtomicBoolean;

import app.bitmap.util.NetworkUtils;
import app.bitmap.util.ScreenUtils2;
import app.bitmap.util.ToastUtils;
import app.feed.model.FeedItem;
import app.logging.DebugLogger;
import app.web.clients.WebViewSettings;
import app.web.clients.WebViewUtils;
import app.web.event.EventWebChromeClient;
import app.web.event.EventWebViewClient;
import app.web.event.WebEventListener;
import feed.fragment.BaseWidget;

public class DrawCommentFragment  extends BaseWidget {
    /**
     * Notified with onOpen when the page starts loading and with onClose at the end of
     * closeComment; it may be null, and both calls check for that.
     */
    public DrawCommentFragment2.FragmentListener callback;
    /**
     * Read in onViewReady: true gives a 13sp title, a 43dp header, no divider and weight 230 for
     * the outside area; false gives 17sp, 54dp, a visible divider and weight 0.
     */
    public boolean compactMode = false;
    /**
     * Passed to swipeBackLayout.setEnableGesture in onViewReady, so it only takes effect if set
     * before the view is built.
     */
    public boolean gestureEnabled = false;
    public int commentCount;
    /**
     * Loaded by bindPresenter and by retry, and compared in onReceivedError so that only failures
     * of this page show the error view.
     */
    public String url;

    public DPDrawDragView dragView;
    public DPSwipeBackLayout swipeBackLayout;
    public DPErrorView errorView;
    public DPWebView webView;
    public TextView titleView;
    public ImageView closeButton;
    public View dividerLine;

    /**
     * Set on the first close click and never cleared by this class, so one exit animation runs per
     * fragment and later clicks are ignored.
     */
    public AtomicBoolean closing = new AtomicBoolean(false);

    /**
     * Only url and commentCount are kept from the arguments; newApi picks whether getFragment or
     * getFragment2 creates the host fragment now, which decides which branch attachTo and
     * closeComment can use later.
     */
    public static DrawCommentFragment newInstance(boolean newApi, FeedItem item, String extra, String url, int commentCount) {
        DrawCommentFragment fragment = new DrawCommentFragment();
        fragment.url = url;
        fragment.commentCount = commentCount;
        if (newApi) {
            fragment.getFragment();
        } else {
            fragment.getFragment2();
        }
        return fragment;
    }

    /**
     * Works on whichever host fragment exists, support first, then legacy, and removes the tagged
     * fragment from both its parent manager and its child manager; commitAllowingStateLoss lets
     * the removal go through even after the host's state was saved.
     */
    public static void closeComment(DrawCommentFragment frag) {
        if (frag.supportFragment != null) {
            Fragment fragment;
            if (frag.supportFragment.getFragmentManager() != null) {
                fragment = frag.supportFragment.getFragmentManager().findFragmentByTag(NativeStringDecoder.decodeString(new byte[]{},75));
                if (fragment != null) {
                    FragmentTransaction transaction = frag.supportFragment.getFragmentManager().beginTransaction();
                    transaction.remove(fragment).commitAllowingStateLoss();
                }
            }
            if (frag.supportFragment.getChildFragmentManager() != null) {
                fragment = frag.supportFragment.getChildFragmentManager().findFragmentByTag(NativeStringDecoder.decodeString(new byte[]{},106));
                if (fragment != null) {
                    FragmentTransaction childTransaction = frag.supportFragment.getChildFragmentManager().beginTransaction();
                    childTransaction.remove(fragment).commitAllowingStateLoss();
                }
            }
        } else if (frag.legacyFragment != null) {
            android.app.Fragment legacyTagged;
            if (frag.legacyFragment.getFragmentManager() != null) {
                legacyTagged = frag.legacyFragment.getFragmentManager().findFragmentByTag(NativeStringDecoder.decodeString(new byte[]{},61));
                if (legacyTagged != null) {
                    android.app.FragmentTransaction legacyTransaction = frag.legacyFragment.getFragmentManager().beginTransaction();
                    legacyTransaction.remove(legacyTagged).commitAllowingStateLoss();
                }
            }
            if (frag.legacyFragment.getChildFragmentManager() != null) {
                legacyTagged = frag.legacyFragment.getChildFragmentManager().findFragmentByTag(NativeStringDecoder.decodeString(new byte[]{},58));
                if (legacyTagged != null) {
                    android.app.FragmentTransaction legacyChildTransaction = frag.legacyFragment.getChildFragmentManager().beginTransaction();
                    legacyChildTransaction.remove(legacyTagged).commitAllowingStateLoss();
                }
            }
        }
        // Runs even when no host fragment exists or no tagged fragment was found, so the callback
        // always hears about the close.
        if (frag.callback != null) {
            frag.callback.onClose(frag);
        }
    }

    @Override
    public void onViewReady(View root) {
        // setFillAfter keeps the panel where the enter animation ends instead of snapping back to
        // its start.
        if (rootView != null) {
            rootView.clearAnimation();
            Animation anim = AnimationUtils.loadAnimation(getHostContext(), R.anim.ttdp_anim_comment_in);
            anim.setFillAfter(true);
            rootView.startAnimation(anim);
        }

        dragView = (DPDrawDragView) findView(R.id.ttdp_draw_comment_container);
        swipeBackLayout = (DPSwipeBackLayout) findView(R.id.ttdp_draw_comment_swipeback);
        webView = (DPWebView) findView(R.id.ttdp_draw_comment_web);
        errorView = (DPErrorView) findView(R.id.ttdp_draw_comment_error_view);
        titleView = (TextView) findView(R.id.ttdp_draw_comment_title);
        closeButton = (ImageView) findView(R.id.ttdp_draw_comment_close);
        dividerLine = findView(R.id.ttdp_draw_comment_line);

        // For a commentCount of 12, the format string receives the text "12".
        String title = getHostResources().getString(R.string.ttdp_str_comment_count2, String.valueOf(commentCount));
        titleView.setText(title);

        swipeBackLayout.setEnableGesture(gestureEnabled);
        swipeBackLayout.setContentView(dragView);
        swipeBackLayout.setEnableShadow(false);
        // The no-argument a() closes the panel directly, with no exit animation; the other
        // callbacks are left empty.
        swipeBackLayout.ooOoOOO(new DPSwipeBackLayout.o00Oo0oo() {
            @Override
            public void a(int edge) { }
            @Override
            public void a() { closeComment(DrawCommentFragment.this); }
            @Override
            public void ooOOOoOo(int edge, float offsetPx) { }
            @Override
            public void b() { }
        });
        // Dragging the panel closes it the same way, through closeComment.
        dragView.setListener(new DPDrawDragView.ooOoOOO() {
            @Override
            public void a() {
                closeComment(DrawCommentFragment.this);
            }
        });
        closeButton.setOnClickListener(closeClickListener);

        // 适应紧凑布局模式
        if (compactMode) {
            dividerLine.setVisibility(View.GONE);
            titleView.setTextSize(13);
            // The cast assumes the title's parent is a FrameLayout; the header height is set on
            // that parent in pixels obtained from ScreenUtils2.dpToPx.
            FrameLayout parent = (FrameLayout)titleView.getParent();
            ViewGroup.LayoutParams params = parent.getLayoutParams();
            params.height = ScreenUtils2.dpToPx(43f);
            parent.setLayoutParams(params);
        } else {
            dividerLine.setVisibility(View.VISIBLE);
            titleView.setTextSize(17);
            FrameLayout parent = (FrameLayout)titleView.getParent();
            ViewGroup.LayoutParams params = parent.getLayoutParams();
            params.height = ScreenUtils2.dpToPx(54f);
            parent.setLayoutParams(params);
        }
        // The area outside the panel shares the close button's listener, so tapping it runs the
        // exit animation.
        View v = findView(R.id.ttdp_draw_comment_out);
        v.setOnClickListener(closeClickListener);
        // If the outside view's params are not LinearLayout params, the cast throws and is
        // swallowed, leaving the weight as laid out while the click listener stays set.
        try {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)v.getLayoutParams();
            if (compactMode) {
                params.weight = 230f;
            } else {
                params.weight = 0f;
            }
            v.setLayoutParams(params);
        } catch (Throwable ignored) { }

        errorView.setBackgroundColor(getHostResources().getColor(R.color.ttdp_white_color));
        errorView.setTipText(getHostResources().getString(R.string.ttdp_str_draw_comment_error));
        errorView.setTipColor(getHostResources().getColor(R.color.ttdp_webview_error_text_color));
        errorView.setBtnTvColor(getHostResources().getColor(R.color.ttdp_draw_comment_error_btn_color));
        errorView.setBtnBackground(R.drawable.ttdp_shape_draw_error_btn_white_bg);
        // Retry reloads only when a network is connected; otherwise it shows a toast and the error
        // view stays up.
        errorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkConnected(getHostContext())) {
                    webView.loadUrl(url);
                } else {
                    ToastUtils.showToast(
                            getHostContext(),
                            getHostResources().getString(R.string.ttdp_report_no_network_tip),
                            DPToastType.NONE);
                }
            }
        });

        // Hardware acceleration and zoom are turned off before applySettings, and both clients
        // forward to webEventListener so that errors and page finishes reach it.
        Activity activity = getHostActivity();
        WebViewSettings settings = new WebViewSettings(activity);
        settings.hardwareAccelerated = false;
        settings.supportZoom = false;
        settings.applySettings(webView);
        webView.setWebViewClient(new EventWebViewClient(webEventListener));
        webView.setWebChromeClient(new EventWebChromeClient(webEventListener));
    }

    @Override
    public Object provideLayout() {
        return R.layout.ttdp_frag_draw_comment2;
    }

    /**
     * When offline, the web view is hidden and the error view shown; onOpen is sent only in the
     * online branch, after loadUrl.
     */
    @Override
    public void bindPresenter() {
        if (!NetworkUtils.isNetworkConnected(getHostContext())) {
            webView.setVisibility(View.GONE);
            errorView.ooOoOOO(true);
        } else {
            webView.loadUrl(url);

            if (callback != null) {
                callback.onOpen(this);
            }
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) { }

    @Override
    public void destroyView() {
        // The web view is recycled before it is destroyed; with closeButton nulled, a later
        // updateVisibility does nothing.
        WebViewUtils.recycleActivityView(getHostContext(), webView);
        WebViewUtils.destroyWebView(webView);
        webView = null;
        titleView = null;
        closeButton = null;
        rootView = null;
    }

    /**
     * The support manager wins when both are given; if both are null nothing is attached. replace
     * swaps out whatever the container id held.
     */
    public void attachTo(FragmentManager fm, android.app.FragmentManager afm, @IdRes int id) {
        if (fm != null) {
            fm.beginTransaction()
                    .replace(id, getFragment(), NativeStringDecoder.decodeString(new byte[]{},146)).commitAllowingStateLoss();
        } else if (afm != null) {
            afm.beginTransaction()
                    .replace(id, getFragment2(),NativeStringDecoder.decodeString(new byte[]{},153)).commitAllowingStateLoss();
        }
    }

    /**
     * Simulates a close-button click, so it runs the animated close, and it is a no-op once the
     * views are gone or a close is already running.
     */
    public void updateVisibility() {
        if (closeButton != null) {
            closeButton.performClick();
        }
    }

    public View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (closing.get()) {
                return;
            }
            closing.set(true);

            rootView.clearAnimation();
            Animation anim = AnimationUtils.loadAnimation(getHostContext(), R.anim.ttdp_anim_comment_out);
            anim.setFillAfter(true);
            // AdReporter receives the exit animation's events along with this fragment.
            anim.setAnimationListener(new AdReporter(DrawCommentFragment.this));
            rootView.startAnimation(anim);
        }
    };

    public WebEventListener webEventListener = new WebEventListener() {
        @Override
        public void onReceivedError(String url, int i, String error) {
            // The error code and message are appended to a builder and logged under a decoded tag.
            String tag = NativeStringDecoder.decodeString(new byte[]{},221);
            StringBuilder builder = new StringBuilder();
            DebugLogger.appendInt(new byte[]{}, 152, builder, i);
            DebugLogger.appendAndLog(new byte[]{}, 227, builder, error, tag, null);
            // An error for any other URL, such as a resource inside the page, is only logged and
            // leaves the page visible.
            if (url != null && url.equals(DrawCommentFragment.this.url)) {
                if (DrawCommentFragment.this.errorView != null) {
                    DrawCommentFragment.this.errorView.ooOoOOO(true);
                }
            }
        }

        @Override
        public void onPageFinished(String url) {
            // Runs for any finished load, so a successful retry hides the error view and reveals
            // the web view that bindPresenter hid while offline.
            errorView.ooOoOOO(false);
            webView.setVisibility(View.VISIBLE);
        }
    };

}
