package app.ad.base;

import ads.adapter.base.ConfigHolder;

/** A network adapter's SDK initialiser; loads wait until it has finished. */
public abstract class BaseHandler {
    public boolean finished = false;

    public abstract void dispatch(ConfigHolder holder, Listener listener);

    public interface Listener {
        void onSuccess();

        void onError();
    }
}
