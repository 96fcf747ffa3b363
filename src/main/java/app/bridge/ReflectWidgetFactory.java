/*
 * Implements the widget factory interface by forwarding each call to a DPWidgetFactoryProxy object
 * held in a static field. About half the methods call that object directly through the interface.
 * The rest use ReflectionHelper to look up the same-named method on the proxy class by its exact
 * parameter types, invoke it, and catch any Throwable. On failure the reflective methods log under
 * one fixed tag and return null or nothing, so the exception does not reach the caller. The eager
 * static instance runs the constructor when the class is initialized, which is when the delegate
 * is first set.
 */
package app.bridge;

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

import app.support.Logger2;
import util.ReflectionHelper;

public class ReflectWidgetFactory implements IDPWidgetFactory {

    /**
     * Created eagerly, so initializing the class builds the delegate before any factory method
     * runs.
     */
    public static volatile ReflectWidgetFactory instance = new ReflectWidgetFactory();

    /**
     * Static and shared by every instance; each successful construction overwrites it, and it
     * stays null if the first construction fails.
     */
    public static IDPWidgetFactory delegate;

    public ReflectWidgetFactory() {
        // Any Throwable while loading or instantiating the proxy is swallowed and the delegate is
        // left unchanged, so a failure here shows up later as a NullPointerException in the
        // direct-call methods.
        try {
            delegate = (IDPWidgetFactory) ReflectionHelper.forClass("com.bytedance.sdk.dp.DPWidgetFactoryProxy").create().get();
        } catch (Throwable e) {
        }
    }

    @Override
    public IDPWidget createDoubleFeed(@Nullable DPWidgetGridParams params) {
        String method = "createDoubleFeed";
        try {
            // The method is resolved on every call by name and exact parameter classes, then
            // invoked on the delegate; any failure during lookup or invocation lands in the catch,
            // and the caller gets null instead of a widget.
            return (IDPWidget) ReflectionHelper.forClass("com.bytedance.sdk.dp.DPWidgetFactoryProxy").method(method, DPWidgetGridParams.class).invoke(delegate, params);
        } catch (Throwable e) {
            Logger2.error("RWidgetFactoryHelper", method + " reflect error: ", e);
        }
        return null;
    }

    @Override
    public IDPWidget createDraw(@Nullable DPWidgetDrawParams params) {
        // Called straight through the interface with no guard, so a null delegate or an exception
        // from the proxy reaches the caller.
        return delegate.createDraw(params);
    }

    @Override
    public IDPWidget createGrid(@Nullable DPWidgetGridParams params) {
        return delegate.createGrid(params);
    }

    @Override
    public IDPWidget createLiveCard(@Nullable DPWidgetLiveCardParams params) {
        String method = "createLiveCard";
        try {
            // As with createDoubleFeed, a lookup or invocation failure yields a null widget that
            // the caller must check.
            return (IDPWidget) ReflectionHelper.forClass("com.bytedance.sdk.dp.DPWidgetFactoryProxy").method(method, DPWidgetLiveCardParams.class).invoke(delegate, params);
        } catch (Throwable e) {
            Logger2.error("RWidgetFactoryHelper", method + " reflect error: ", e);
        }
        return null;
    }

    @Override
    public void createLiveEntrance(@NonNull Context context, @NonNull IDPWidgetFactory.ILiveEntranceCallback callback) {
        delegate.createLiveEntrance(context, callback);
    }

    @Override
    public IDPWidget createNewsOneTab(@Nullable DPWidgetNewsParams params) {
        String method = "createNewsOneTab";
        try {
            return (IDPWidget) ReflectionHelper.forClass("com.bytedance.sdk.dp.DPWidgetFactoryProxy").method(method, DPWidgetNewsParams.class).invoke(delegate, params);
        } catch (Throwable e) {
            Logger2.error("RWidgetFactoryHelper", "createNewsOneTab reflect error: ", e);
        }
        return null;
    }

    @Override
    public IDPWidget createNewsTabs(@Nullable DPWidgetNewsParams params) {
        // Direct call, unlike createNewsOneTab above, which goes through reflection with the same
        // parameter type.
        return delegate.createNewsTabs(params);
    }

    @Override
    public void enterByApi(DPWidgetNewsParams params, String from, IDPWidgetFactory.IEnterListener listener) {
        String method = "enterByApi";
        try {
            // The listener is passed through untouched; if lookup or invocation fails, only a log
            // line is written, and this class does not call the listener on that path.
            ReflectionHelper.forClass("com.bytedance.sdk.dp.DPWidgetFactoryProxy").method(method, DPWidgetNewsParams.class, String.class, IDPWidgetFactory.IEnterListener.class).invoke(delegate, params, from, listener);
        } catch (Throwable e) {
            Logger2.error("RWidgetFactoryHelper", "enterByApi reflect error: ", e);
        }
    }

    @Override
    public void enterNewsDetail(@Nullable DPWidgetNewsParams params, long groupId, String source) {
        // Direct call, whereas enterVideoDetail below is reflective and catches every Throwable.
        delegate.enterNewsDetail(params, groupId, source);
    }

    @Override
    public void enterVideoDetail(@Nullable DPWidgetVideoParams params, long groupId, String source) {
        String method = "enterVideoDetail";
        try {
            // The lookup uses the primitive long.class to match the declared parameter, while
            // invoke receives groupId boxed.
            ReflectionHelper.forClass("com.bytedance.sdk.dp.DPWidgetFactoryProxy").method(method, DPWidgetVideoParams.class, long.class, String.class).invoke(delegate, params, groupId, source);
        } catch (Throwable e) {
            Logger2.error("RWidgetFactoryHelper", "enterVideoDetail reflect error: ", e);
        }
    }

    @Override
    public String getApiParams() {
        String method = "getApiParams";
        try {
            // The no-argument overload; a failed call returns null, so callers must handle a
            // missing parameter string.
            return (String) ReflectionHelper.forClass("com.bytedance.sdk.dp.DPWidgetFactoryProxy").method(method).invoke(delegate);
        } catch (Throwable e) {
            Logger2.error("RWidgetFactoryHelper", method + " reflect error: ", e);
        }
        return null;
    }

    @Override
    public String getApiParams(DPApiScene scene) {
        String method = "getApiParams";
        try {
            return (String) ReflectionHelper.forClass("com.bytedance.sdk.dp.DPWidgetFactoryProxy").method(method, DPApiScene.class).invoke(delegate, scene);
        } catch (Throwable e) {
            // The extra 2 in the message separates this overload's failures from the no-argument
            // one in the log.
            Logger2.error("RWidgetFactoryHelper", method + "2 reflect error: ", e);
        }
        return null;
    }

    @Override
    public void loadBanner(@Nullable DPWidgetBannerParams params, @Nullable IDPWidgetFactory.Callback callback) {
        String method = "loadBanner";
        try {
            // On failure this class does not invoke the callback, so a caller waiting on it hears
            // nothing unless the proxy already reported.
            ReflectionHelper.forClass("com.bytedance.sdk.dp.DPWidgetFactoryProxy").method(method, DPWidgetBannerParams.class, IDPWidgetFactory.Callback.class).invoke(delegate, params, callback);
        } catch (Throwable e) {
            Logger2.error("RWidgetFactoryHelper", method + " reflect error: ", e);
        }
    }

    @Override
    public void loadBubble(@Nullable DPWidgetBubbleParams params, @Nullable IDPWidgetFactory.Callback callback) {
        String method = "loadBubble";
        try {
            ReflectionHelper.forClass("com.bytedance.sdk.dp.DPWidgetFactoryProxy").method(method, DPWidgetBubbleParams.class, IDPWidgetFactory.Callback.class).invoke(delegate, params, callback);
        } catch (Throwable e) {
            Logger2.error("RWidgetFactoryHelper", method + " reflect error: ", e);
        }
    }

    @Override
    public void loadCustomVideoCard(@Nullable DPWidgetVideoCardParams params, @Nullable IDPWidgetFactory.Callback callback) {
        String method = "loadCustomVideoCard";
        try {
            ReflectionHelper.forClass("com.bytedance.sdk.dp.DPWidgetFactoryProxy").method(method, DPWidgetVideoCardParams.class, IDPWidgetFactory.Callback.class).invoke(delegate, params, callback);
        } catch (Throwable e) {
            Logger2.error("RWidgetFactoryHelper", method + " reflect error: ", e);
        }
    }

    @Override
    public void loadInnerPush(@Nullable DPWidgetInnerPushParams params, @Nullable IDPWidgetFactory.Callback callback) {
        String method = "loadInnerPush";
        try {
            ReflectionHelper.forClass("com.bytedance.sdk.dp.DPWidgetFactoryProxy").method(method, DPWidgetInnerPushParams.class, IDPWidgetFactory.Callback.class).invoke(delegate, params, callback);
        } catch (Throwable e) {
            Logger2.error("RWidgetFactoryHelper", method + " reflect error: ", e);
        }
    }

    @Override
    public void loadNativeNews(@Nullable DPWidgetNewsParams params, @Nullable IDPNativeData.DPNativeDataListener listener) {
        // The news variant is called directly while loadNativeVideo below goes through reflection,
        // so the two fail differently: this one throws, that one logs and returns.
        delegate.loadNativeNews(params, listener);
    }

    @Override
    public void loadNativeVideo(@Nullable DPWidgetVideoParams params, @Nullable IDPNativeData.DPNativeDataListener listener) {
        String method = "loadNativeVideo";
        try {
            // Same reflective pattern as the callback loaders, with a native-data listener in
            // place of the callback.
            ReflectionHelper.forClass("com.bytedance.sdk.dp.DPWidgetFactoryProxy").method(method, DPWidgetVideoParams.class, IDPNativeData.DPNativeDataListener.class).invoke(delegate, params, listener);
        } catch (Throwable e) {
            Logger2.error("RWidgetFactoryHelper", method + " reflect error: ", e);
        }
    }

    @Override
    public void loadSmallVideoCard(@Nullable DPWidgetVideoCardParams params, @Nullable IDPWidgetFactory.Callback callback) {
        // This loader and the plain and single video card loaders below call the delegate
        // directly, while loadCustomVideoCard above is reflective.
        delegate.loadSmallVideoCard(params, callback);
    }

    @Override
    public void loadTextChain(@Nullable DPWidgetTextChainParams params, @Nullable IDPWidgetFactory.Callback callback) {
        String method = "loadTextChain";
        try {
            ReflectionHelper.forClass("com.bytedance.sdk.dp.DPWidgetFactoryProxy").method(method, DPWidgetTextChainParams.class, IDPWidgetFactory.Callback.class).invoke(delegate, params, callback);
        } catch (Throwable e) {
            Logger2.error("RWidgetFactoryHelper", method + " reflect error: ", e);
        }
    }

    @Override
    public void loadUniversalVideo(@Nullable DPWidgetUniversalParams params, @Nullable IDPWidgetFactory.Callback callback) {
        String method = "loadUniversalVideo";
        try {
            ReflectionHelper.forClass("com.bytedance.sdk.dp.DPWidgetFactoryProxy").method(method, DPWidgetUniversalParams.class, IDPWidgetFactory.Callback.class).invoke(delegate, params, callback);
        } catch (Throwable e) {
            Logger2.error("RWidgetFactoryHelper", method + " reflect error: ", e);
        }
    }

    @Override
    public void loadVideoCard(@Nullable DPWidgetVideoCardParams params, @Nullable IDPWidgetFactory.Callback callback) {
        delegate.loadVideoCard(params, callback);
    }

    @Override
    public void loadVideoSingleCard(@Nullable DPWidgetVideoSingleCardParams params, @Nullable IDPWidgetFactory.Callback callback) {
        delegate.loadVideoSingleCard(params, callback);
    }

    @Override
    public void loadVideoSingleCard4News(@Nullable DPWidgetVideoSingleCardParams params, @Nullable IDPWidgetFactory.Callback callback) {
        delegate.loadVideoSingleCard4News(params, callback);
    }

    @Override
    public void notifyUserInfo(@NonNull DPUser user) {
        // The user info, push and log calls here go straight to the delegate, so they share the
        // direct-call behaviour when the delegate is null.
        delegate.notifyUserInfo(user);
    }

    @Override
    public void pushNews(@Nullable DPWidgetNewsParams params) {
        delegate.pushNews(params);
    }

    @Override
    public void uploadLog(String category, String tag, JSONObject extra) {
        delegate.uploadLog(category, tag, extra);
    }
}
