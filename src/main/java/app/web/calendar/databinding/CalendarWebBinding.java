package app.web.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.tencent.smtt.sdk.WebView;
import com.yzs.dorsalin.R;

import app.databinding.base.StaticBinding;

public abstract class CalendarWebBinding extends StaticBinding {
    @Nullable
    public final WebView webView;

    protected CalendarWebBinding(Object _bindingComponent, View _root, int _localFieldCount, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
    }

    @NonNull
    public static CalendarWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.ls4, root, attachToRoot);
    }

    public static CalendarWebBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
