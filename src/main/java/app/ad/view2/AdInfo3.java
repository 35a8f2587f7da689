/*
 * Concrete ad record that extends AdInfo2 with setters and getters for its inherited fields:
 * title, description, image URLs, button text, icon URL, package name, render type, media view,
 * logo bitmap, opaque data, extra info and listeners. An adapter fills the record through the
 * setters. The app later calls registerView, which hands the app's views to whichever registration
 * listeners the adapter installed. Fields are set by plain assignment, so a later setter call
 * replaces the earlier value.
 */
package app.ad.view2;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import java.util.HashMap;
import java.util.List;

import ads.adapter.base.AdRequest;

public class AdInfo3 extends AdInfo2 {

    public AdInfo3(Context mContext, AdRequest adParam) {
        super(mContext, adParam);
    }


    @Override
    public String getDesc() {
        return mDesc;
    }

    public AdInfo2.DownloadListener getDownloadListener(){
        return mDownloadListener;
    }

    /**
     * Appends to the inherited image list rather than replacing it, so repeated calls add up. A
     * null list makes addAll throw.
     */
    public void addImages(List<String> list){
        mImageList.addAll(list);
    }

    public AdRequest getAdParam() {
        return mADParam;
    }


    @Override
    public View getMediaView() {

        return mediaView;
    }

    public void setRegisterViewClickListener(AdInfo2.ViewClickListener mRegisterViewClickListener) {
        this.mRegisterViewClickListener = mRegisterViewClickListener;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    /**
     * Single-URL form of addImages, adding to the same inherited list.
     */
    public void addImage(String imageUrl) {

        mImageList.add(imageUrl);
    }

    public void setButtonText(String buttonText) {
        mButtonText = buttonText;
    }

    public void setDesc(String desc) {
        this.mDesc = desc;
    }

    public String getPackageName() {
        return mPackageName;
    }


    @Override
    public String getTitle() {
        return mTitle;
    }

    public void setRegisterListener(AdInfo2.RegisterListener mRegisterListener) {
        this.mRegisterListener = mRegisterListener;
    }

    public void setIconUrl(String mIconUrl) {
        this.mIconUrl = mIconUrl;
    }

    /**
     * The layout name is stored as the render type.
     */
    public void setRenderType(String layoutName) {
        renderType = layoutName;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setPackageName(String packageName) {
        mPackageName = packageName;
    }


    @Override
    public String getButtonText() {
        return mButtonText;
    }

    public HashMap getExtInfo() {
        return extInfo;
    }

    public AdInfo2.MediaListener getMediaListener(){
        return mMediaListener;
    }

    /**
     * The map is kept by reference, so later changes the caller makes to it show through
     * getExtInfo.
     */
    public void setExtInfo(HashMap extInfo) {
        this.extInfo = extInfo;
    }

    /** The app has put the ad in its views: the network's listeners bind their ad to them. */
    public void registerView(AdBinderView view, List<View> clickViews, android.widget.FrameLayout.LayoutParams params) {
        // Both listeners run when both are set: the binder-based one first, then the one that
        // receives the AdBinderView itself. With neither set the call does nothing. view is
        // dereferenced only when mRegisterViewListener is set.
        if (mRegisterViewListener != null) {
            mRegisterViewListener.registerAd(view.getViewBinder(), clickViews, params);
        }
        if (mRegisterListener != null) {
            mRegisterListener.registerAd(view, clickViews, params);
        }
    }

    public void setRegisterViewListener(AdInfo2.RegisterViewListener mRegisterViewListener) {
        this.mRegisterViewListener = mRegisterViewListener;
    }

    public Object getData() {
        return data;
    }


    public void setLogoBitmap(Bitmap bitmap){
        mLogoBitmap=bitmap;
    }

    public void setMediaView(View view){
        this.mediaView=view;
    }
}
