package app.databinding.feature;

import app.book.model.Track;

public interface EventCallbacks {

    void onCreate(Track sectionTag);

    void onDestroy(Track sectionTag);

    void onStart(Track sectionTag);

    void onStop(Track sectionTag);

    void onPause(Track sectionTag);

    void onResume(Track sectionTag);

    void onSave(Track sectionTag);

    void onLoad(Track sectionTag);

    void onAttach(Track sectionTag);

    void onDetach(Track sectionTag);

    void onRefresh(Track sectionTag);

    void onClick(Track sectionTag);

    void onFocus(Track sectionTag);

    void onError(Track sectionTag);
}
