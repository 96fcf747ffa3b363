/*
 * Runs one plugin method call on a background thread and reports through the optional callback.
 * onBegin fires before the call. Then onError receives the status when the first element of the
 * result pair is non-zero, or onEnd receives the second element on success. The call itself goes
 * to PluginInvoker with the stored context, code, method name, parameter types and arguments.
 */
package app.plugin;

import android.content.Context;
import android.util.Pair;

import com.baidu.xenv.ac.Callback;

/***
 * 在后台执行调用并通过回调返回结果的线程
 */
public final class CallbackThread extends Thread {
    // 回调接口实例对象
    public final Callback callback;
    // 应用程序上下文信息
    public final Context context;
    public final int code;
    // 待执行的方法名
    public final String methodName;
    // 待执行方法的参数类型
    public final Class[] parameterTypes;
    // 待执行方法使用的参数对象
    public final Object[] args;

    /***
     *
     * @param callback 回调接口实例化对象，可为null
     * @param context 应用程序上下文对象
     * @param code 调用标识
     * @param methodName 待执行的方法名
     * @param parameterTypes 待执行方法的参数类型
     * @param args 待执行方法使用的参数对象
     */
    public CallbackThread(Callback callback, Context context, int code, String methodName, Class[] parameterTypes, Object[] args) {
        this.callback = callback;
        this.context = context;
        this.code = code;
        this.methodName = methodName;
        this.parameterTypes = parameterTypes;
        this.args = args;
    }

    @Override
    public void run() {
        super.run();
        // 执行onBegin方法
        if (this.callback != null) {
            this.callback.onBegin();
        }
        Pair invokeResult = PluginInvoker.invoke(this.context, this.code, this.methodName, this.parameterTypes, this.args);
        // 执行onError或者onEnd方法
        if (this.callback != null) {
            // Status 0 means success. For example, status 3 calls onError(3), and the second value
            // of the pair is dropped.
            if (((Integer) invokeResult.first).intValue() != 0) {
                this.callback.onError(invokeResult.first);
            } else {
                this.callback.onEnd(invokeResult.second);
            }
        }
    }
}
