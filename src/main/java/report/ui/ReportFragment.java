/*
 * Shows a report form with a two-column grid of options, an original-link field and a description
 * field, and sends a report request when the commit button is pressed. onViewReady wires the
 * views: the link field switches the commit button on and off, the description field updates a
 * character count, and the click handler checks the input and then builds a signed ApiRequest.
 * presenterState, reportData, drawParams and callback are not set in this class, and they decide
 * what a commit does. notifyReport is the one path that passes a result to drawParams' listener
 * and then to callback. detach and bindPresenter send visibility events for scene to
 * AdPlayerRegistry.
 */
package report.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.applog.AppLog;
import com.bytedance.sdk.dp.DPToastType;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.R;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.HashMap;
import java.util.Objects;

import app.ads.parse.json.StringCallback;
import app.bitmap.util.DeviceInfo;
import app.bitmap.util.HashUtils;
import app.bitmap.util.LogUtils;
import app.bitmap.util.NetworkUtils;
import app.bitmap.util.ScreenUtils2;
import app.bitmap.util.StringUtils;
import app.bitmap.util.ToastUtils;
import app.event.bus.AdPlayerRegistry;
import app.callbacks.ReportClient;
import app.callbacks.ResultCallback;
import app.callbacks.UrlUtils;
import app.events.VisibilityEvent;
import app.feed.core.AppInfoHolder;
import app.feed.core.SdkSettings;
import app.feed.core.ServerClock;
import app.feed.model.FeedItem;
import app.feed.model.TextEntry;
import app.net.client.ApiRequest;
import feed.fragment.BaseWidget;
import feed.fragment.Binder2;
import feed.fragment.PresenterWidget;
import feed.fragment.WidgetHost;
import text.builder.StringAppender;
import text.decoder.StringDecoder;

public class ReportFragment extends PresenterWidget implements WidgetHost {
    public TextView countText;
    public RecyclerView recyclerView;
    public ReportPage adapter;
    /**
     * Sent as the position of every VisibilityEvent posted from detach and bindPresenter.
     */
    public int scene;
    public String sourceId;
    /**
     * Its code picks the validation: 321 demands a valid link. While it is null, pressing commit
     * does nothing once the network check passes.
     */
    public TextEntry presenterState;
    /**
     * When null, a commit skips the request and reports success at once. Otherwise its createdAt
     * is sent as a request parameter and put in the result map.
     */
    public FeedItem reportData;
    public EditText linkInput;
    public EditText complainInput;
    public RelativeLayout linkLayout;
    public Button commitButton;
    /**
     * Read without a null check in onViewReady for the top padding, so it must be set before the
     * view is ready. notifyReport also takes its listener from here.
     */
    public DPWidgetDrawParams drawParams;

    /**
     * Gets register and unregister calls from detach and bindPresenter, and each result from
     * notifyReport, which does not check it for null.
     */
    public ReportCallback callback;

    /**
     * Created with the fragment, so the adapter built in onViewReady gets this same listener.
     */
    public ReportPage.ReportListener reportListener = new Listener(this);

    // The report list's listener: its rows update this page's link field and commit button.
    public static class Listener implements ReportPage.ReportListener {
        public final ReportFragment fragment;

        public Listener(ReportFragment fragment) {
            this.fragment = fragment;
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onViewReady(View root) {
        // Converts drawParams.mReportTopPadding from dp to pixels and applies it only at the top.
        // The other three sides are set to zero.
        root.setPadding(0, ScreenUtils2.dpToPx(drawParams.mReportTopPadding), 0, 0);
        recyclerView = findView(R.id.ttdp_report_list);
        adapter = new ReportPage(getHostContext(), reportListener);
        // Two columns, so the report options sit side by side.
        recyclerView.setLayoutManager(new GridLayoutManager(getHostContext(), 2));
        recyclerView.setAdapter(adapter);
        linkInput = findView(R.id.ttdp_report_original_link);
        linkInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text turns commit on, even a single space. Blank or malformed
                // links are caught later by the click handler, not here.
                if (s != null && !"".equals(s.toString())) {
                    commitButton.setEnabled(true);
                } else {
                    commitButton.setEnabled(false);
                }
            }
        });
        complainInput = findView(R.id.ttdp_report_complain_des);
        countText = findView(R.id.ttdp_report_des_count);
        linkLayout = findView(R.id.ttdp_report_original_link_layout);
        complainInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) {
                    return;
                }
                // Counts every char, spaces and newlines included. For example, "ab c" shows 4.
                countText.setText(String.valueOf(s.toString().length()));
            }
        });
        commitButton = findView(R.id.ttdp_btn_report_commit);
        // Starts disabled. Only text typed into the link field turns it on.
        commitButton.setEnabled(false);
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network check comes first, so while offline the failure tip shows and no
                // other check runs.
                boolean isNetConnected = NetworkUtils.isNetworkConnected(getHostContext());
                if (!isNetConnected) {
                    ToastUtils.showToast(getHostActivity(), getHostActivity().getResources().getString(R.string.ttdp_report_fail_tip), DPToastType.NONE);
                    return;
                }
                if (presenterState == null) {
                    return;
                }
                String originalLink = linkInput.getText().toString();
                // Only code 321 checks the link. Blank text shows one tip, and text that does not
                // match StringUtils.PATTERN shows another. Any other code sends the link text as
                // it is.
                if (presenterState.code == 321) {
                    if (StringUtils.isBlank(originalLink)) {
                        ToastUtils.showToast(getHostActivity(), getHostActivity().getResources().getString(R.string.ttdp_report_original_link_tip), DPToastType.NONE);
                        return;
                    } else if (!(originalLink != null && originalLink.trim().length() != 0
                            && StringUtils.PATTERN.matcher(originalLink).matches())) {
                        ToastUtils.showToast(getHostActivity(), getHostActivity().getResources().getString(R.string.ttdp_report_original_correct_link_tip), DPToastType.NONE);
                        return;
                    }
                }
                // With no reportData, nothing is sent and the listener is told the report
                // succeeded.
                if (reportData == null) {
                    notifyReport(ReportFragment.this, true);
                    return;
                }
                String complainDes = complainInput.getText().toString();
                final ReportClient feedbackApi = ReportClient.getInstance();
                // Both outcomes end in notifyReport, with true on success and false on failure.
                // The failure path also builds a log message from the code i and the text s.
                ResultCallback callback = new ResultCallback() {
                    @Override
                    public void onSuccess(Object itemListResponse) {
                        LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 244), NativeStringDecoder.decodeString(new byte[]{}, 152), null);
                        notifyReport(ReportFragment.this, true);
                    }


                    @Override
                    public void onFailure(int i, String s, @androidx.annotation.Nullable Object data) {
                        notifyReport(ReportFragment.this, false);
                        String tag = StringDecoder.decodeString(new byte[]{}, 224);
                        StringBuilder builder = new StringBuilder();
                        StringAppender.appendInt(new byte[]{}, 103, builder, i);
                        StringAppender.appendString(new byte[]{}, 20, builder, s, tag, null);
                    }
                };
                // Throws NullPointerException if getInstance returned null. feedbackApi is not
                // used after this line.
                Objects.requireNonNull(feedbackApi);
                ApiRequest request = new ApiRequest();
                // The URL is the stored id with a suffix appended by buildString.
                StringBuilder urlBuilder = new StringBuilder().append(UrlUtils.getStoredId());
                request.url = StringAppender.buildString(new byte[]{}, 187, urlBuilder);

                request.addHeader(StringDecoder.decodeString(new byte[]{}, 221), StringDecoder.decodeString(new byte[]{}, 180));
                // A fresh random token is generated on every click.
                request.addHeader(StringDecoder.decodeString(new byte[]{}, 56), HashUtils.randomToken());

                HashMap<String, String> map = new HashMap<>();
                // The same nonce and time string go into the signature and are sent as parameters
                // next to it, so all three values in the request match.
                String nonce = HashUtils.randomShortId();
                String timeFormat = StringAppender.formatTime(ServerClock.getInstance().now(), 1000L);
                String sign = HashUtils.sortAndHash(nonce, SdkSettings.secretKey, timeFormat);
                String channel = AppInfoHolder.getInstance().getChannel();
                map.put(StringDecoder.decodeString(new byte[]{}, 46), StringDecoder.decodeString(new byte[]{}, 159));
                map.put(NativeStringDecoder.decodeString(new byte[]{}, 246), String.valueOf(presenterState.code));
                map.put(NativeStringDecoder.decodeString(new byte[]{}, 119), String.valueOf(reportData.createdAt));
                map.put(StringDecoder.decodeString(new byte[]{}, 51), StringDecoder.decodeString(new byte[]{}, 128));
                // Several parameters are sent as empty strings rather than left out.
                map.put(NativeStringDecoder.decodeString(new byte[]{}, 235), "");
                map.put(StringDecoder.decodeString(new byte[]{}, 94), complainDes);
                map.put(NativeStringDecoder.decodeString(new byte[]{}, 162), originalLink);
                map.put(NativeStringDecoder.decodeString(new byte[]{}, 133), "");
                map.put(NativeStringDecoder.decodeString(new byte[]{}, 124), "");
                map.put(NativeStringDecoder.decodeString(new byte[]{}, 188), SdkSettings.channel);
                map.put(NativeStringDecoder.decodeString(new byte[]{}, 81), "");
                map.put(StringDecoder.decodeString(new byte[]{}, 26), channel);
                map.put(NativeStringDecoder.decodeString(new byte[]{}, 213), StringDecoder.decodeString(new byte[]{}, 253));
                map.put(NativeStringDecoder.decodeString(new byte[]{}, 130), DeviceInfo.getOsVersion());
                map.put(StringDecoder.decodeString(new byte[]{}, 111), "");
                map.put(StringDecoder.decodeString(new byte[]{}, 104), AppLog.getIid());
                map.put(NativeStringDecoder.decodeString(new byte[]{}, 154), timeFormat);
                map.put(NativeStringDecoder.decodeString(new byte[]{}, 221), sign);
                map.put(NativeStringDecoder.decodeString(new byte[]{}, 121), nonce);
                request.params = map;
                // StringCallback wraps the ResultCallback above, and the outcome reaches
                // notifyReport through it.
                request.execute(new StringCallback(callback));
            }
        });
    }

    @Override
    public Object provideLayout() {
        return R.layout.ttdp_frag_report;
    }

    @Override
    public void detach() {
        // After the base detach, and only if callback is set, this page is registered and a
        // visible event (hidden false) is posted for scene.
        super.detach();
        if (callback != null) {
            callback.register(this);
            VisibilityEvent event = new VisibilityEvent();
            event.hidden = false;
            event.position = scene;
            AdPlayerRegistry.getInstance().register(event);
        }
    }

    @Override
    public void bindPresenter() {
        // The reverse of detach: it unregisters this page and posts a hidden event (hidden true)
        // for the same scene.
        super.bindPresenter();
        if (callback != null) {
            callback.unregister(this);
            VisibilityEvent event = new VisibilityEvent();
            event.hidden = true;
            event.position = scene;
            AdPlayerRegistry.getInstance().register(event);
        }

    }

    @Override
    public Binder2 createPresenter() {
        // The presenter is a new ReportListAdapter on every call.
        return new ReportListAdapter();
    }

    /**
     * Notifies in a fixed order: onDPReportResult(boolean), then onDPReportResult(boolean, map),
     * then callback. If drawParams or its listener is null, it returns early and callback is not
     * told either.
     */
    public static void notifyReport(ReportFragment fragment, boolean isSuccess) {
        if (fragment.drawParams == null) {
            return;
        }
        if (fragment.drawParams.mListener == null) {
            return;
        }
        // Stays 0 when reportData is null. For example, a commit without reportData passes a map
        // holding 0.
        long creatTime = 0;
        if (fragment.reportData != null) {
            creatTime = fragment.reportData.createdAt;
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put(NativeStringDecoder.decodeString(new byte[]{}, 209), creatTime);
        if (fragment.drawParams != null && fragment.drawParams.mListener != null) {
            fragment.drawParams.mListener.onDPReportResult(isSuccess);
            fragment.drawParams.mListener.onDPReportResult(isSuccess, map);

            String tag = StringDecoder.decodeString(new byte[]{}, 149);
            StringBuilder builder = new StringBuilder();
            StringAppender.appendBoolean(new byte[]{}, 13, builder, isSuccess);
            StringAppender.appendMap(new byte[]{}, 8, builder, map, tag, null);
        }
        // Runs only when the listener exists, and dereferences fragment.callback without a null
        // check.
        fragment.callback.onReportResult(isSuccess);
    }

    @Override
    public void resume() {
        super.resume();
    }

    /**
     * register is called from detach, unregister from bindPresenter, and onReportResult from
     * notifyReport after the drawParams listener.
     */
    public interface ReportCallback {
        void register(BaseWidget fragment);

        void unregister(BaseWidget fragment);

        void onReportResult(boolean success);
    }
}
