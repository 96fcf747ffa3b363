/*
 * Implements IDPWidgetFactory by passing each call, with its arguments unchanged, to
 * ReflectWidgetFactory.instance and returning whatever that returns. Parameters marked @Nullable
 * are passed through as null, so handling them is up to the delegate. Create methods return the
 * delegate's widget directly. Load methods return nothing and can only report through the supplied
 * callback. The class keeps no state beyond the shared INSTANCE.
 */
package app.storage;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPApiScene;
import com.bytedance.sdk.dp.DPUser;
import com.bytedance.sdk.dp.DPWidgetBannerParams;
import com.bytedance.sdk.dp.DPWidgetBubbleParams;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.DPWidgetInnerPushParams;
import com.bytedance.sdk.dp.DPWidgetLiveCardParams;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.DPWidgetTextChainParams;
import com.bytedance.sdk.dp.DPWidgetUniversalParams;
import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.DPWidgetVideoParams;
import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.IDPWidget;
import com.bytedance.sdk.dp.IDPWidgetFactory;

import org.json.JSONObject;

import app.bridge.ReflectWidgetFactory;

public final class WidgetFactoryImpl implements IDPWidgetFactory {

    /**
     * Created once at class load; volatile, so any reassignment would be visible across threads.
     */
    public static volatile WidgetFactoryImpl INSTANCE = new WidgetFactoryImpl();

    /**
     * createDoubleFeed and createGrid take the same params type but call different delegate
     * methods, so swapping one for the other changes which delegate method builds the widget.
     */
    @Override
    public IDPWidget createDoubleFeed(@Nullable DPWidgetGridParams params) {
        return ReflectWidgetFactory.instance.createDoubleFeed(params);
    }

    @Override
    public IDPWidget createDraw(@Nullable DPWidgetDrawParams params) {
        return ReflectWidgetFactory.instance.createDraw(params);
    }

    @Override
    public IDPWidget createGrid(@Nullable DPWidgetGridParams params) {
        return ReflectWidgetFactory.instance.createGrid(params);
    }

    @Override
    public IDPWidget createLiveCard(@Nullable DPWidgetLiveCardParams params) {
        return ReflectWidgetFactory.instance.createLiveCard(params);
    }

    /**
     * Returns nothing itself; any result can only reach the caller through callback.
     */
    @Override
    public void createLiveEntrance(@NonNull Context context, @NonNull ILiveEntranceCallback callback) {
        ReflectWidgetFactory.instance.createLiveEntrance(context, callback);
    }

    /**
     * createNewsOneTab and createNewsTabs share DPWidgetNewsParams and differ only in which
     * delegate method they call.
     */
    @Override
    public IDPWidget createNewsOneTab(@Nullable DPWidgetNewsParams params) {
        return ReflectWidgetFactory.instance.createNewsOneTab(params);
    }

    @Override
    public IDPWidget createNewsTabs(@Nullable DPWidgetNewsParams params) {
        return ReflectWidgetFactory.instance.createNewsTabs(params);
    }

    /**
     * input and enterListener are not checked or changed here.
     */
    @Override
    public void enterByApi(DPWidgetNewsParams params, String input, IEnterListener enterListener) {
        ReflectWidgetFactory.instance.enterByApi(params, input, enterListener);
    }

    /**
     * groupId and category are passed on without checks, so a zero or negative groupId reaches the
     * delegate as it is.
     */
    @Override
    public void enterNewsDetail(@Nullable DPWidgetNewsParams params, long groupId, String category) {
        ReflectWidgetFactory.instance.enterNewsDetail(params, groupId, category);
    }

    @Override
    public void enterVideoDetail(@Nullable DPWidgetVideoParams params, long groupId, String category) {
        ReflectWidgetFactory.instance.enterVideoDetail(params, groupId, category);
    }

    /**
     * Overloaded below with a DPApiScene variant; each overload forwards to the matching delegate
     * overload.
     */
    @Override
    public String getApiParams() {
        return ReflectWidgetFactory.instance.getApiParams();
    }

    @Override
    public void loadBanner(@Nullable DPWidgetBannerParams params, @Nullable Callback callback) {
        ReflectWidgetFactory.instance.loadBanner(params, callback);
    }

    @Override
    public void loadBubble(@Nullable DPWidgetBubbleParams params, @Nullable Callback callback) {
        ReflectWidgetFactory.instance.loadBubble(params, callback);
    }

    @Override
    public void loadCustomVideoCard(@Nullable DPWidgetVideoCardParams params, @Nullable Callback callback) {
        ReflectWidgetFactory.instance.loadCustomVideoCard(params, callback);
    }

    @Override
    public void loadInnerPush(@Nullable DPWidgetInnerPushParams params, @Nullable Callback callback) {
        ReflectWidgetFactory.instance.loadInnerPush(params, callback);
    }

    /**
     * Native news and native video loads take IDPNativeData.DPNativeDataListener instead of the
     * shared Callback type.
     */
    @Override
    public void loadNativeNews(@Nullable DPWidgetNewsParams params, @Nullable IDPNativeData.DPNativeDataListener callback) {
        ReflectWidgetFactory.instance.loadNativeNews(params, callback);
    }

    @Override
    public void loadNativeVideo(@Nullable DPWidgetVideoParams params, @Nullable IDPNativeData.DPNativeDataListener callback) {
        ReflectWidgetFactory.instance.loadNativeVideo(params, callback);
    }

    @Override
    public void loadSmallVideoCard(@Nullable DPWidgetVideoCardParams params, @Nullable Callback callback) {
        ReflectWidgetFactory.instance.loadSmallVideoCard(params, callback);
    }

    @Override
    public void loadTextChain(@Nullable DPWidgetTextChainParams params, @Nullable Callback callback) {
        ReflectWidgetFactory.instance.loadTextChain(params, callback);
    }

    @Override
    public void loadUniversalVideo(@Nullable DPWidgetUniversalParams params, @Nullable Callback callback) {
        ReflectWidgetFactory.instance.loadUniversalVideo(params, callback);
    }

    @Override
    public void loadVideoCard(@Nullable DPWidgetVideoCardParams params, @Nullable Callback callback) {
        ReflectWidgetFactory.instance.loadVideoCard(params, callback);
    }

    /**
     * loadVideoSingleCard and loadVideoSingleCard4News take the same params and callback types but
     * call different delegate methods.
     */
    @Override
    public void loadVideoSingleCard(@Nullable DPWidgetVideoSingleCardParams params, @Nullable Callback callback) {
        ReflectWidgetFactory.instance.loadVideoSingleCard(params, callback);
    }

    @Override
    public void loadVideoSingleCard4News(@Nullable DPWidgetVideoSingleCardParams params, @Nullable Callback callback) {
        ReflectWidgetFactory.instance.loadVideoSingleCard4News(params, callback);
    }

    /**
     * User info goes straight to the delegate; ConfigHolder.user is not updated here.
     */
    @Override
    public void notifyUserInfo(@NonNull DPUser user) {
        ReflectWidgetFactory.instance.notifyUserInfo(user);
    }

    @Override
    public void pushNews(@Nullable DPWidgetNewsParams params) {
        ReflectWidgetFactory.instance.pushNews(params);
    }

    /**
     * Arguments are forwarded in order with no validation.
     */
    @Override
    public void uploadLog(String s, String s1, JSONObject jsonObject) {
        ReflectWidgetFactory.instance.uploadLog(s, s1, jsonObject);
    }

    @Override
    public String getApiParams(DPApiScene dpApiScene) {
        return ReflectWidgetFactory.instance.getApiParams(dpApiScene);
    }
}
