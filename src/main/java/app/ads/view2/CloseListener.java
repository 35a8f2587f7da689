package app.ads.view2;

/** Told when a self-rendered ad view has closed. */
public interface CloseListener {
    void onClose();
}
