/*
 * Default IDPElement whose getters return null or zero and whose refresh and showInnerPush do
 * nothing, so subclasses override only the members they need.
 */
package feed.fragment;

import com.bytedance.sdk.dp.IDPElement;
import com.bytedance.sdk.dp.IDPNativeData;

import java.util.List;

public abstract class ElementBase implements IDPElement {

    @Override
    public List<IDPNativeData> getApiDatas() {
        return null;
    }

    @Override
    public void refresh() {

    }

    @Override
    public long getPublishTime() {
        return 0;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getUserName() {
        return null;
    }

    @Override
    public int getCommentCount() {
        return 0;
    }

    @Override
    public void showInnerPush() {

    }
}
