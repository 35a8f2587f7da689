package app.ad.core;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

import app.ads.manager.AdManager;
import app.book.Tagged;
import app.book.model.Metadata;
import app.book.model.Track;
import app.callback.Callback2;
import app.target.ViewGroupTarget;

/**
 * A dialog that shows the ad of one placement: the ad module is loaded into the dialog's container,
 * the listener hears the ad view once it is there, each event of the ad (under the A/B key) and the
 * show; the dialog closes when the ad ends or fails.
 */
public class AdDialog extends Dialog {

    public interface AdDialogListener {
        void onViewReady(View adView);

        void onAction(String adId, String eventType);

        void onShown(AdDialog dialog);
    }

    private final Activity activity;
    private final String adModule;
    private final String adAbKey;
    private final FrameLayout container;
    private AdDialogListener listener;

    public AdDialog(Activity activity, String adModule, String adAbKey) {
        super(activity);
        this.activity = activity;
        this.adModule = adModule;
        this.adAbKey = adAbKey;
        this.container = new FrameLayout(activity);
        setContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setListener(AdDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        LifecycleOwner owner = activity instanceof LifecycleOwner ? (LifecycleOwner) activity : null;
        Track track = new Track(adModule, owner, null, 0L, 0);
        AdManager.getInstance().dispatchRequest(track, new ViewGroupTarget(container), new Callback2<Tagged<Track>>() {
            @Override
            public void accept(Tagged<Track> result) {
                onResult(result.getInfo());
            }
        });
    }

    private void onResult(Metadata info) {
        if (listener != null) {
            if (info == Metadata.LOADED) {
                listener.onViewReady(container);
            } else if (info == Metadata.SHOW) {
                listener.onShown(this);
            }
            listener.onAction(adAbKey, info.name());
        }
        if (info == Metadata.FINISH || info == Metadata.ERROR || info == Metadata.FAILED) {
            dismiss();
        }
    }
}
