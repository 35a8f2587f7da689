package app.log.config;

import androidx.annotation.NonNull;

// Told once the OAID has been read (the event engine keeps it in its preferences).
public interface OaidObserver {
    void onOaidLoaded(@NonNull Oaid oaid);

    class Oaid {
        public final String id;

        public Oaid(String id) {
            this.id = id;
        }
    }
}
