package draw.push.widget;

import com.bytedance.sdk.dp.DPWidgetInnerPushParams;

public class PushLoadState {

    public boolean loading = false;
    public DPWidgetInnerPushParams pushParams;
    public String sceneKey;
}
