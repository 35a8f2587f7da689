package app.log.config;

import androidx.annotation.NonNull;

import app.tracking.callback.Poster;

// Told once the OAID has been read (the event engine keeps it in its preferences). The OAID helper
// posts the id to its listeners (Poster, as AppLog.setOaidObserver takes them); this one hears it
// under its own name.
public interface OaidObserver extends Poster {
    void onOaidLoaded(@NonNull Oaid oaid);

    @Override
    default void post(@NonNull Poster.Message2 message) {
        onOaidLoaded(new Oaid(message.text));
    }

    class Oaid {
        public final String id;

        public Oaid(String id) {
            this.id = id;
        }
    }
}
