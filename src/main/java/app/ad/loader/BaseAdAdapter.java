/*
 * Base adapter that gives ad data a neutral default for every member, so an SDK-specific adapter
 * overrides only what its SDK supports. Getters return null or zero, and action and listener
 * methods do nothing. The one real state is the feed item, which is returned as the interaction
 * callback.
 */
package app.ad.loader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import app.feed.model.FeedItem;

public abstract class BaseAdAdapter implements AdData {

    /**
     * Set by subclasses or callers; getInteractionCallback returns it as is, so it stays null
     * until assigned.
     */
    public FeedItem adInfo;

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getButtonText() {
        return null;
    }

    @Override
    public Bitmap getImage() {
        return null;
    }

    @Override
    public long getCreateTime() {
        return 0;
    }

    @Override
    public long getExpirationTime() {
        return 0;
    }

    @Override
    public FeedItem getInteractionCallback() {
        return this.adInfo;
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public void attach(Context context) {

    }

    @Override
    public View getAdView() {
        return null;
    }

    @Override
    public AdTypeMarker getOwner() {
        return null;
    }

    @Override
    public void destroy() {

    }

    @Override
    public void setInteractionCallback(AdInteractionCallback adInteractionCallback) {

    }

    @Override
    public void render() {

    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public String getCoverUrl() {
        return null;
    }

    @Override
    public void registerDislike(Activity activity, AdDislikeListener adDislikeListener) {

    }

    @Override
    public void showDislike(Activity activity, AdDislikeListener adDislikeListener) {

    }

    @Override
    public void setVideoListener(AdVideoListener adVideoListener) {

    }

    @Override
    public void registerViewForInteraction(ViewGroup viewGroup, List<View> list, List<View> list1, AdClickListener adClickListener) {

    }

    @Override
    public void setTouchListener(AdTouchListener adTouchListener) {

    }

    @Override
    public void setInteractionListener(AdInteractionListener adInteractionListener) {

    }
}
