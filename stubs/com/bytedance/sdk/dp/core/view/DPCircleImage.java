// Stand-in for the content SDK's round image view com.bytedance.sdk.dp.core.view.DPCircleImage (the author
// avatar of a detail page): a plain ImageView; the image request crops the picture to a circle.
package com.bytedance.sdk.dp.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class DPCircleImage extends ImageView {

    public DPCircleImage(Context context) {
        this(context, null);
    }

    public DPCircleImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
