/*
 * Adapts a fragment-style lifecycle onto an AdInterDelegate. Each lifecycle callback forwards to
 * delegate.dispatch with an event name from StringDecoder or NativeStringDecoder, plus the
 * callback's arguments where it has any. The AdLifecycle getters and setTarget pass straight
 * through to the same delegate. setListener must be called with a non-null listener before any
 * other call, because it is the only place the delegate field is assigned.
 */
package com.baidu.mobads.sdk.internal.event;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.IAdInterListener;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.Map;

import runtime.strings.decoder.internal.core.StringDecoder;

public class AdInterFragment implements AdLifecycle {
    /**
     * Built by setListener from the listener and this instance, and stays null until a non-null
     * listener arrives.
     */
    private AdInterDelegate delegate;

    public void setListener(IAdInterListener listener) {
        if (listener != null) {
            // A later non-null listener replaces the delegate, while a null one keeps the previous
            // delegate.
            delegate = AdInterDelegate.create(listener, this);
        }
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The saved state bundle is passed on as is, so the delegate may receive null here.
        delegate.dispatch(StringDecoder.decode(new byte[]{}, 167), savedInstanceState);
    }

    public void onStart() {
        delegate.dispatch(StringDecoder.decode(new byte[]{}, 47));
    }

    public void onResume() {
        delegate.dispatch(NativeStringDecoder.decodeString(new byte[]{}, 93));
    }

    public void onPause() {
        delegate.dispatch(StringDecoder.decode(new byte[]{}, 235));
    }

    public void onStop() {
        delegate.dispatch(StringDecoder.decode(new byte[]{}, 76));
    }

    public void onDestroy() {
        delegate.dispatch(StringDecoder.decode(new byte[]{}, 238));
    }

    @Override
    public int getCode() {
        return delegate.getCode();
    }

    @Override
    public Map<String, Object> getData() {
        return delegate.getData();
    }

    @Override
    @NonNull
    public IAdInterListener getDelegator() {
        return delegate.getDelegator();
    }

    @Override
    public String getMessage() {
        return delegate.getMessage();
    }

    @Override
    public Object getTarget() {
        return delegate.getTarget();
    }

    @Override
    public String getType() {
        return delegate.getType();
    }

    @Override
    public void setTarget(Object target) {
        delegate.setTarget(target);
    }

    @Override
    public Object handleEvent(String methodName, String portName, Object[] args) {
        // Always returns null without touching the delegate, whatever method name, port name or
        // arguments are passed.
        return null;
    }

    public void onAttach(Context context) {
        delegate.dispatch(NativeStringDecoder.decodeString(new byte[]{}, 103), context);
    }

    public void onDetach() {
        delegate.dispatch(StringDecoder.decode(new byte[]{}, 171));
    }

    public void onSaveInstanceState(@Nullable Bundle outState) {
        delegate.dispatch(NativeStringDecoder.decodeString(new byte[]{}, 144), outState);
    }

    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The dispatch result is typed Object, so it is returned only when it is a View; any other
        // result, including null, gives no view.
        Object view = delegate.dispatch(StringDecoder.decode(new byte[]{}, 206), inflater, container, savedInstanceState);
        return view instanceof View ? (View)view : null;
    }

    public void onActivityCreated() {
        delegate.dispatch(NativeStringDecoder.decodeString(new byte[]{}, 73));
    }
}
