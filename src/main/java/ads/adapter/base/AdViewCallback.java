package ads.adapter.base;

import android.view.ViewGroup;

/** An ActivityHost that also gives the container an ad is shown in. */
public abstract class AdViewCallback implements ActivityHost {
    public abstract ViewGroup getParent();
}
