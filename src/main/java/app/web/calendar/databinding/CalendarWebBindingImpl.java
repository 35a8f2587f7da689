package app.web.calendar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.smtt.sdk.WebView;
import com.yzs.dorsalin.R;

public class CalendarWebBindingImpl extends CalendarWebBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.m5f, 1);
    }

    public CalendarWebBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2,
                INCLUDES, sViewsWithIds));
    }

    private CalendarWebBindingImpl(DataBindingComponent bindingComponent, View view, Object[] rootTags) {
        super(bindingComponent, view, 0, (WebView) rootTags[1]);
        ((View) rootTags[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
