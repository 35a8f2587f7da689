package ads.adapter.base;

/** A view that renders a placement's ad and is told of its events by AdManager3. */
public interface AdRender {
    String getKey();

    int getLoadId();

    void onClick();

    void onShow();

    void onOpenSuccess();

    void onOpenFail(UserProfile error);

    void onLoadEnd(AdRequest item);

    void onLoadFail(UserProfile error);

    void onClose();

    void onLoaded(AdRequest item);
}
