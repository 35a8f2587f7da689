// Stand-in for the content SDK's horizontal list com.bytedance.sdk.dp.core.view.rv.DPHorizontalRecyclerView:
// a plain RecyclerView (the SDK's version only settles nested horizontal drags).
package com.bytedance.sdk.dp.core.view.rv;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class DPHorizontalRecyclerView extends RecyclerView {

    public DPHorizontalRecyclerView(Context context) {
        this(context, null);
    }

    public DPHorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
