package ads.adapter.base;

/** Told whether each network's SDK has initialised. */
public interface AdInitListener {
    void onInitState(boolean state, String type);
}
