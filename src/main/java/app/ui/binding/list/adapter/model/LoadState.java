package app.ui.binding.list.adapter.model;

/**
 * Four load states; the constants carry no data or behavior.
 */
public enum LoadState {
    Complete,
    Loading,
    Fail,
    End
}
