/*
 * Gives every IDPElement method an empty default: no view, empty title and user name, zero comment
 * count and publish time, no API data, and show, destroy and push calls that do nothing.
 */
package widget;

import android.view.View;

import com.bytedance.sdk.dp.IDPElement;
import com.bytedance.sdk.dp.IDPNativeData;

import java.util.Collections;
import java.util.List;

/**
 * The card the widget factory hands the host: each card kind overrides what it has.
 */
public abstract class BaseCard implements IDPElement {
    @Override
    public View getView() {
        return null;
    }

    @Override
    public void reportShow() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public int getCommentCount() {
        return 0;
    }

    @Override
    public String getUserName() {
        return "";
    }

    @Override
    public long getPublishTime() {
        return 0;
    }

    @Override
    public List<IDPNativeData> getApiDatas() {
        // The shared empty list is immutable, so a caller that adds to it gets an exception.
        return Collections.emptyList();
    }

    @Override
    public void showInnerPush() {
    }

    /**
     * refresh belongs to this class, not to IDPElement, and does nothing here.
     */
    public void refresh() {
    }
}
