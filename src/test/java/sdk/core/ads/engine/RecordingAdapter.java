package sdk.core.ads.engine;

import java.util.ArrayList;
import java.util.List;

import ads.adapter.base.AdRequest;
import ads.adapter.base.BaseAdAdapter;

/** A network adapter for tests: records the requests the engine hands it. */
public class RecordingAdapter extends BaseAdAdapter {
    static final List<AdRequest> loads = new ArrayList<>();

    @Override
    public String getName() {
        return "recording";
    }

    @Override
    public void checkAD(AdRequest request) {
    }

    @Override
    public void loadAD(AdRequest request) {
        loads.add(request);
    }
}
