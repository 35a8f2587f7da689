/*
 * Shows a comment page for a feed item in a web view inside a draggable panel, and closes it by
 * removing tagged fragments from the host's fragment managers. initData records the open time and
 * reads the comment count and page url from the arguments. onViewReady binds views, gestures and
 * the web view, and bindPresenter then either loads the url or shows the error view when offline.
 * Close taps play an exit animation, while swipe and drag gestures call dismissFragment directly,
 * which may report a page snapshot and then notifies the listener. Messages from the page arrive
 * through the JS bridge and can open a nested comment fragment, edit or return a shared per-item
 * list of event keys, or send a tracking event.
 */
package app.draw.comment;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bytedance.sdk.dp.DPToastType;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.DPDrawDragView;
import com.bytedance.sdk.dp.core.view.DPErrorView;
import com.bytedance.sdk.dp.core.view.loading.DPDmtLoadingLayout;
import com.bytedance.sdk.dp.core.view.swipe.DPSwipeBackLayout;
import com.bytedance.sdk.dp.core.web.DPWebView;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

import feed.fragment.BaseWidget;
import app.feed.model.FeedItem;
import app.feed.core.AppContextHolder;
import app.bitmap.util.AppInfo;
import app.bitmap.util.JsonHelper;
import app.bitmap.util.NetworkUtils;
import app.bitmap.util.ToastUtils;
import app.bitmap.util.ViewBitmapCapture;
import app.config.remote2.SettingsManager;
import app.web.clients.ThemeColorDetector;
import app.web.clients.WebViewSettings;
import app.web.clients.WebViewUtils;
import sdk.event.EventBuilder;
import app.text.decode.common.impl.StringDecoder;
import app.text.build.common.StringAppender;
import app.jsbridge.JsBridge;
import app.jsbridge.JsBridgeListener;
import app.jsbridge.JsRequest;
import app.jsbridge.JsResponse;
import app.web.event.EventWebChromeClient;
import app.web.event.EventWebViewClient;
import app.web.event.WebEventListener;

/**
 * Fields are public and mostly assigned in onViewReady, so the web callbacks and bridge handlers
 * below rely on views being bound before the page can call them.
 */
public class DrawCommentFragment2 extends BaseWidget {

    /**
     * Holds the nested DrawCommentFragment while it is open; its callback sets this on onOpen and
     * clears it on onClose.
     */
    public DrawCommentFragment childFragment;

    public DPDrawDragView dragView;
    public DPSwipeBackLayout swipeBackLayout;

    public TextView titleView;
    public ImageView closeButton;

    public DPWebView webView;
    public DPDmtLoadingLayout loadingLayout;
    public DPErrorView errorView;

    /**
     * Created over webView in onViewReady; replies to page requests are sent through it, and
     * destroyView destroys it.
     */
    public JsBridge webHelper;

    public FeedItem drawItem;
    public String itemId;
    public String sourceTag;
    public int commentCount;
    /**
     * Loaded by bindPresenter and the retry button, and compared in onReceivedError so that only
     * failures of this page switch to the error view.
     */
    public String url;

    public int reservedInt;
    public int reservedIndex;

    /**
     * Taken from elapsedRealtime in initData; dismissFragment subtracts it to get how long the
     * page was open, e.g. opened at 10000 ms and closed at 13500 ms gives 3500.
     */
    public long openTime;

    public AdClickData dataLoader = new AdClickData();
    public Map<String, Object> params;
    public boolean pendingLoad = false;
    /**
     * Set by the first close tap and never reset in this class, so once the exit animation starts,
     * later taps on the close button or the outside area do nothing.
     */
    public AtomicBoolean clickGuard = new AtomicBoolean(false);

    /**
     * Gets onOpen when bindPresenter starts loading the page and onClose as the last step of
     * dismissFragment.
     */
    public FragmentListener listener;

    public DrawCommentFragment2(Map<String, Object> params) {
        this.params = params;
    }

    /**
     * Static so the swipe and drag callbacks can pass the fragment in. The snapshot comes first,
     * while webView still exists to be captured, then the tagged fragments are removed, then the
     * listener is told.
     */
    public static void dismissFragment(DrawCommentFragment2 fragment) {
        // Report a snapshot of the comment page when the setting is switched on
        if (SettingsManager.getInstance().data.snapshotReportSwitch == 1) {
            ThemeColorDetector detector = ThemeColorDetector.getInstance();
            String itemId = fragment.itemId;
            Map<String, Object> params = fragment.params;
            // Mode 1 with the item id as title, source tag as url, white as the colour and the
            // open duration as timestamp; the work runs inside startDetection.
            ThemeColorDetector.TaskParams taskParams = new ThemeColorDetector.TaskParams();
            taskParams.mode = 1;
            taskParams.title = itemId;
            taskParams.extras = params;
            taskParams.bitmap = ViewBitmapCapture.captureWebViewBitmap(fragment.webView);
            taskParams.url = fragment.sourceTag;
            taskParams.color = AppContextHolder.appContext.getResources().getColor(R.color.ttdp_white_color);
            taskParams.stats = fragment.drawItem;
            taskParams.timestamp = SystemClock.elapsedRealtime() - fragment.openTime;
            detector.startDetection(taskParams);
        }
        // Only one branch runs: the support fragment is used when present, and the legacy fragment
        // only when it is null.
        if (fragment.supportFragment != null) {
            if (fragment.supportFragment.getFragmentManager() != null) {
                Fragment dpFragment = fragment.supportFragment.getFragmentManager()
                        .findFragmentByTag(StringDecoder.decode(new byte[]{}, 2));
                if (dpFragment != null) {
                    // commitAllowingStateLoss lets the removal go through even after the host has
                    // saved its state, where a plain commit would throw.
                    fragment.supportFragment.getFragmentManager().beginTransaction().remove(dpFragment).commitAllowingStateLoss();
                }
            }
            if (fragment.supportFragment.getChildFragmentManager() != null) {
                Fragment movieFragment = fragment.supportFragment.getChildFragmentManager()
                        .findFragmentByTag(NativeStringDecoder.decode(new byte[]{}, 201));
                if (movieFragment != null) {
                    fragment.supportFragment.getChildFragmentManager().beginTransaction().remove(movieFragment).commitAllowingStateLoss();
                }
            }
        } else if (fragment.legacyFragment != null) {
            if (fragment.legacyFragment.getFragmentManager() != null) {
                android.app.Fragment dpFragment = fragment.legacyFragment.getFragmentManager()
                        .findFragmentByTag(NativeStringDecoder.decode(new byte[]{}, 122));
                if (dpFragment != null) {
                    fragment.legacyFragment.getFragmentManager().beginTransaction().remove(dpFragment).commitAllowingStateLoss();
                }
            }
            if (fragment.legacyFragment.getChildFragmentManager() != null) {
                android.app.Fragment movieFragment = fragment.legacyFragment.getChildFragmentManager()
                        .findFragmentByTag(StringDecoder.decode(new byte[]{}, 218));
                if (movieFragment != null) {
                    fragment.legacyFragment.getChildFragmentManager().beginTransaction().remove(movieFragment).commitAllowingStateLoss();
                }
            }
        }
        // Called after both removals are queued, so the listener hears of the close only once
        // teardown has begun.
        if (fragment.listener != null) {
            fragment.listener.onClose(fragment);
        }
    }

    @Override
    public Object provideLayout() {
        return R.layout.ttdp_frag_draw_comment;
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        openTime = SystemClock.elapsedRealtime();
        // Without arguments, commentCount stays 0 and url stays null, and bindPresenter then loads
        // that null url.
        if (getFragmentArguments() != null) {
            commentCount = getFragmentArguments().getInt(StringDecoder.decode(new byte[]{}, 5));
            url = getFragmentArguments().getString(StringDecoder.decode(new byte[]{}, 159));
        }
        // Hands the current item id, source tag and params to the loader before any view exists.
        dataLoader.setData(itemId, sourceTag, params);
    }

    @Override
    public void onViewReady(View view) {
        // Clears any running animation before the enter animation; fillAfter keeps the final frame
        // so the panel stays in place when it ends.
        if (rootView != null) {
            rootView.clearAnimation();
            Animation animation = AnimationUtils.loadAnimation(getHostContext(), R.anim.ttdp_anim_comment_in);
            animation.setFillAfter(true);
            rootView.startAnimation(animation);
        }
        dragView = (DPDrawDragView) findView(R.id.ttdp_draw_comment_container);
        swipeBackLayout = (DPSwipeBackLayout) findView(R.id.ttdp_draw_comment_swipeback);
        webView = (DPWebView) findView(R.id.ttdp_draw_comment_web);
        loadingLayout = (DPDmtLoadingLayout) findView(R.id.ttdp_loading_view);
        errorView = (DPErrorView) findView(R.id.ttdp_draw_comment_error_view);
        titleView = (TextView) findView(R.id.ttdp_draw_comment_title);
        closeButton = (ImageView) findView(R.id.ttdp_draw_comment_close);

        // The count passes through AppInfo.formatCount with 2 before it is placed into the title
        // string resource.
        titleView.setText(getHostResources().getString(R.string.ttdp_str_comment_count, AppInfo.formatCount(commentCount, 2)));
        // The swipe-back layout's own gesture is off and it wraps the drag container; of its
        // callbacks only a() acts, and it dismisses the page.
        swipeBackLayout.setEnableGesture(false);
        swipeBackLayout.setContentView(dragView);
        swipeBackLayout.setEnableShadow(false);
        swipeBackLayout.ooOoOOO(new DPSwipeBackLayout.o00Oo0oo() {
            @Override
            public void a() {
                dismissFragment(DrawCommentFragment2.this);
            }

            @Override
            public void ooOOOoOo(int i, float v) {

            }

            @Override
            public void b() {

            }

            @Override
            public void a(int i) {

            }
        });
        // Dragging the panel away dismisses it the same way as the swipe callback, with no exit
        // animation or clickGuard.
        dragView.setListener(new DPDrawDragView.ooOoOOO() {
            @Override
            public void a() {
                dismissFragment(DrawCommentFragment2.this);
            }
        });

        // The close icon and the area outside the panel share one listener, so both go through
        // clickGuard.
        closeButton.setOnClickListener(closeClickListener);
        findView(R.id.ttdp_draw_comment_out).setOnClickListener(closeClickListener);

        errorView.setBackgroundColor(getHostResources().getColor(R.color.ttdp_white_color));
        errorView.setTipText(getHostResources().getString(R.string.ttdp_str_draw_comment_error));
        errorView.setTipColor(getHostResources().getColor(R.color.ttdp_webview_error_text_color));
        errorView.setBtnTvColor(getHostResources().getColor(R.color.ttdp_draw_comment_error_btn_color));
        errorView.setBtnBackground(R.drawable.ttdp_shape_draw_error_btn_white_bg);
        // Retry reloads the page only when a network is connected; otherwise a toast is shown and
        // the error view stays up.
        errorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkConnected(getHostContext())) {
                    webView.loadUrl(url);
                } else {
                    ToastUtils.showToast(getHostContext(), getHostResources().getString(R.string.ttdp_report_no_network_tip), DPToastType.NONE);
                }
            }
        });

        // The scroll listener wraps this fragment itself.
        webView.setOnScrollListener(new JsBridgeHolder(this));
        Activity activity = getHostActivity();
        WebViewSettings webViewSettings = new WebViewSettings(activity);
        // Hardware acceleration and zoom are turned off in the settings object before
        // applySettings writes them to the web view.
        webViewSettings.hardwareAccelerated = false;
        webViewSettings.supportZoom = false;
        webViewSettings.applySettings(webView);
        // The bridge is made after settings are applied, and its listener routes page calls to
        // jsEventListener.
        webHelper = new JsBridge(webView);
        webHelper.listener = jsEventListener;
        // One callback object serves both clients, so page start, finish and error all land in
        // webCallback.
        webView.setWebViewClient(new EventWebViewClient(webCallback));
        webView.setWebChromeClient(new EventWebChromeClient(webCallback));

        // Stays visible until the page finishes, a matching error arrives, or the page sends the
        // event handled at the end of jsEventListener.
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindPresenter() {
        // Offline path: the web view is hidden and the error view shown, and listener.onOpen is
        // not called.
        if (!NetworkUtils.isNetworkConnected(getHostContext())) {
            webView.setVisibility(View.GONE);
            errorView.ooOoOOO(true);
            loadingLayout.setVisibility(View.INVISIBLE);
        } else {
            webView.loadUrl(url);
            if (listener != null) {
                listener.onOpen(this);
            }
        }
    }

    @Override
    public void destroyView() {
        // The bridge is destroyed before the web view it wraps; references are nulled afterwards.
        if (webHelper != null) {
            webHelper.destroy();
        }
        WebViewUtils.recycleActivityView(getHostContext(), webView);
        WebViewUtils.destroyWebView(webView);
        webView = null;
        titleView = null;
        closeButton = null;
        rootView = null;
    }

    public View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the first tap passes; the listener attached to the exit animation receives this
            // fragment.
            if (clickGuard.get()) {
                return;
            }
            clickGuard.set(true);
            rootView.clearAnimation();
            Animation animation = AnimationUtils.loadAnimation(getHostContext(), R.anim.ttdp_anim_comment_out);
            animation.setFillAfter(true);
            animation.setAnimationListener(new VideoAnimationListener(DrawCommentFragment2.this));
            rootView.startAnimation(animation);
        }
    };

    public WebEventListener webCallback = new WebEventListener() {
        @Override
        public void onReceivedError(String url, int errorCode, String description) {
            // The error code and description are appended to a builder and logged under the
            // decoded tag before the url check.
            String tag = NativeStringDecoder.decode(new byte[]{}, 87);
            StringBuilder builder = new StringBuilder();
            StringAppender.appendInt(new byte[]{}, 54, builder, errorCode);
            StringAppender.appendAndLog(new byte[]{}, 216, builder, description, tag, null);
            // A null url or one that differs from the page url, such as a failed sub-resource, is
            // only logged and leaves the page on screen.
            if (url != null && url.equals(DrawCommentFragment2.this.url)) {
                if (errorView != null) {
                    loadingLayout.setVisibility(View.INVISIBLE);
                    errorView.ooOoOOO(true);
                }
            }
        }

        @Override
        public void onPageFinished(String url) {
            // Only hides the loading view; the error view state is left to onPageStarted and
            // onReceivedError.
            loadingLayout.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onPageStarted(String url) {
            // Hides the error view and shows the web view, which undoes the offline state of
            // bindPresenter once a retry starts loading.
            errorView.ooOoOOO(false);
            webView.setVisibility(View.VISIBLE);
        }
    };

    public JsBridgeListener jsEventListener = new JsBridgeListener() {
        @Override
        public void onRegister(String eventName, JsRequest request) {
        }

        @Override
        public void onInvoke(String eventName, JsRequest request) {
            // When the payload type matches, opens a nested DrawCommentFragment for the same item
            // with a params string and a position read from a nested object, in compact mode,
            // inside the comment container layout.
            if (NativeStringDecoder.decode(new byte[]{}, 125).equals(eventName)) {
                String type = JsonHelper.getString(request.payload, StringDecoder.decode(new byte[]{}, 111));
                if (StringDecoder.decode(new byte[]{}, 229).equals(type)) {
                    String params = JsonHelper.getString(request.payload, StringDecoder.decode(new byte[]{}, 47));
                    JSONObject jsonObject = JsonHelper.getJSONObject(request.payload, StringDecoder.decode(new byte[]{}, 162));
                    int position = JsonHelper.getInt(jsonObject, StringDecoder.decode(new byte[]{}, 42));
                    DrawCommentFragment nestedFragment = DrawCommentFragment.newInstance(hasSupportFragment(), drawItem, sourceTag, params, position);
                    nestedFragment.compactMode = true;
                    nestedFragment.callback = new FragmentListener() {
                        @Override
                        public void onClose(BaseWidget fragment) {
                            // Clears childFragment only if one is tracked; the check on the
                            // fragment type keeps other widgets from changing it.
                            if (fragment instanceof DrawCommentFragment && childFragment != null) {
                                childFragment = null;
                            }
                        }

                        @Override
                        public void onOpen(BaseWidget fragment) {
                            if (fragment instanceof DrawCommentFragment) {
                                childFragment = (DrawCommentFragment) fragment;
                            }
                        }
                    };
                    nestedFragment.attachTo(getSupportChildFragmentManager(), getLegacyChildFragmentManager(),
                            R.id.ttdp_draw_comment_container_layout);
                }
            } else if (StringDecoder.decode(new byte[]{}, 141).equals(eventName)) {
                // Each non-empty payload key is read as a boolean: true adds the key to the list
                // for this item and false or missing removes it. The list is keyed by
                // String.valueOf(drawItem.createdAt), e.g. createdAt 1700 and payload {"k": true}
                // add "k" to list "1700".
                JSONObject payload = request.payload;
                if (payload != null) {
                    Iterator<String> keys = payload.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        if (!TextUtils.isEmpty(key)) {
                            boolean add = JsonHelper.getBoolean(request.payload, key, false);
                            EventListenerStore store = EventListenerStore.getInstance();
                            String groupId = String.valueOf(drawItem.createdAt);
                            // Keep the per-item list of event keys the page subscribed to
                            if (!TextUtils.isEmpty(groupId)) {
                                if (store.listeners.get(groupId) == null) {
                                    // Lists are made on first use and are copy-on-write, so a
                                    // reader copying a list sees a consistent snapshot while keys
                                    // are added or removed.
                                    store.listeners.put(groupId, new CopyOnWriteArrayList<>());
                                }
                                List<String> keyList = store.listeners.get(groupId);
                                if (keyList != null) {
                                    if (add) {
                                        // A key sent true twice is stored twice, and each false
                                        // removes only one occurrence.
                                        keyList.add(key);
                                    } else {
                                        keyList.remove(key);
                                    }
                                }
                            }
                        }
                    }
                }

            } else if (StringDecoder.decode(new byte[]{}, 253).equals(eventName)) {
                // The create time in the payload must equal the string key used when storing, or
                // no list is found.
                String createTime = JsonHelper.getString(request.payload, StringDecoder.decode(new byte[]{}, 234), null);
                EventListenerStore store = EventListenerStore.getInstance();
                List<String> keys = null;
                if (!TextUtils.isEmpty(createTime)) {
                    List<String> storedKeys = store.listeners.get(createTime);
                    if (storedKeys != null) {
                        // Copies the stored list so the reply is built from a snapshot rather than
                        // the shared list.
                        keys = new ArrayList<>(storedKeys);
                    }
                }
                // When no create time is sent or nothing was stored, the reply holds an empty
                // array instead of failing.
                JSONArray eventList = new JSONArray();
                if (keys != null) {
                    for (String key : keys) {
                        eventList.put(key);
                    }
                }
                JsResponse response = new JsResponse();
                response.put(StringDecoder.decode(new byte[]{}, 65), eventList);
                // The reply carries the request's callback id so the page can match it to its
                // call.
                response.callbackId = request.callbackId;
                response.send(webHelper);

            } else if (NativeStringDecoder.decode(new byte[]{}, 214).equals(eventName)) {
                // Hides the loading view first, then sends an event only when the payload has a
                // non-empty identity type.
                loadingLayout.setVisibility(View.INVISIBLE);
                JSONObject payload = request.payload;
                if (payload != null) {
                    String identityType = JsonHelper.getString(payload, StringDecoder.decode(new byte[]{}, 235));
                    if (!TextUtils.isEmpty(identityType)) {
                        JSONObject jsonObject = JsonHelper.getJSONObject(request.payload, NativeStringDecoder.decode(new byte[]{}, 49));
                        // The event starts from the source tag, identity type, item id and params,
                        // then gets every key of the extra object copied into it.
                        EventBuilder event = new EventBuilder(sourceTag, identityType, itemId, params);
                        if (jsonObject != null && jsonObject.length() > 0) {
                            Iterator<String> extraKeys = jsonObject.keys();
                            while (extraKeys.hasNext()) {
                                String extraKey = extraKeys.next();
                                event.putObject(extraKey, JsonHelper.getObject(jsonObject, extraKey));
                            }
                        }
                        event.send();
                    }
                }
            }
        }
    };

    /**
     * Implemented by listeners of this page and by the callback given to each nested
     * DrawCommentFragment.
     */
    public interface FragmentListener {
        void onClose(BaseWidget fragment);

        void onOpen(BaseWidget fragment);
    }
}
