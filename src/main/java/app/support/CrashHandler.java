/*
 * Installs itself as the process-wide uncaught-exception handler, keeps the previous handler and
 * passes crashes on to it. Crashes whose stack trace text mentions the DPSdk package are counted
 * in a properties file in the crash cache directory. Three such crashes within five minutes of the
 * first counted one delete that file, the cache root and all shared preferences.
 */
package app.support;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.dp.DPSdk;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Properties;

import app.storage.AppContext;
import app.storage.SpHelper;

/**
 * 捕获异常
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public Thread.UncaughtExceptionHandler defaultHandler;
    public String cacheDir;

    public CrashHandler() {
        // 绑定
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Installing happens in the constructor, so building an instance is the install step;
        // install() only wraps it.
        Thread.setDefaultUncaughtExceptionHandler(this);
        initCacheDir();
    }

    public static CrashHandler install() {
        return new CrashHandler();
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        boolean isMine;
        try {
            StringWriter writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            e.printStackTrace(printWriter);
            String stack = writer.toString();
            // 判断异常信息
            String pkg = DPSdk.class.getPackage().getName();
            // Crashes from other code are forwarded without counting, and so is a crash whose
            // trace could not be built.
            isMine = stack != null && stack.contains(pkg);
        } catch (Throwable ignored) {
            isMine = false;
        }
        if (isMine) {
            // 本地记录崩溃次数，短时间内多次崩溃时清除本地化数据
            recordCrash(t, e);
        }
        // Avoids calling back into itself; the previous handler still runs after counting, so
        // normal crash handling goes on.
        if (defaultHandler != null && defaultHandler != this) {
            defaultHandler.uncaughtException(t, e);
        }
    }

    public final void recordCrash(Thread t, Throwable e) {
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            if (TextUtils.isEmpty(cacheDir)) {
                // Retried here because the context may not have been available when the handler
                // was built.
                initCacheDir();
            }
            if (TextUtils.isEmpty(cacheDir)) {
                return;
            }
            File path = new File(cacheDir, "dp_crash.pro");
            // A missing or unreadable file starts a fresh count of 1 stamped with the current
            // time.
            if (!path.exists() || !path.isFile() || !path.canRead()) {
                Properties properties = new Properties();
                properties.setProperty("count", String.valueOf(1));
                properties.setProperty("last_time", String.valueOf(System.currentTimeMillis()));
                fos = new FileOutputStream(path);
                properties.store(fos, "dp_crash_info");
                Logger2.info("DPCrash", "==" + "first");
                return;
            }
            Properties props = new Properties();
            fis = new FileInputStream(path);
            props.load(fis);
            String countStr = props.getProperty("count", "0");
            String timeStr = props.getProperty("last_time", "0");
            // Non-numeric stored values throw here; the catch below logs the error and leaves the
            // file unchanged.
            int count = Integer.valueOf(countStr);
            long time = Long.valueOf(timeStr);
            // 5分钟内
            boolean isOverTime = (System.currentTimeMillis() - time) >= 5 * 60 * 1000;
            int currentCount;
            if (isOverTime) {
                currentCount = 1;
            } else {
                currentCount = count + 1;
            }
            boolean needClean = currentCount >= 3;
            if (needClean) {
                currentCount = 0;
            }
            Logger2.info("DPCrash", "==" + currentCount + ", " + needClean + ", " + isOverTime);
            if (!needClean) {
                props.setProperty("count", String.valueOf(currentCount));
                if (isOverTime) {
                    props.setProperty("last_time", String.valueOf(System.currentTimeMillis()));
                }
                fos = new FileOutputStream(path);
                props.store(fos, "dp_crash_info");
            } else {
                // 清空sp、缓存
                try {
                    path.delete();
                } catch (Throwable ignored) {
                }
            }
            if (needClean) {
                cleanCache();
            }
        } catch (Throwable ig) {
            Logger2.warn("DPCrash", "crash count error", ig);
        } finally {
            IoUtils.closeQuietly(fis, fos);
        }
    }

    /**
     * 初始化缓存目录
     */
    public final void initCacheDir() {
        Context context = AppContext.getContext();
        if (context == null) {
            return;
        }
        try {
            File dir = FileUtils.getCrashCacheDir(context);
            cacheDir = dir.getAbsolutePath();
        } catch (Throwable ignored) {
        }
    }

    /**
     * 清空缓存或sp
     */
    public final void cleanCache() {
        // 清除本地化
        Logger2.info("DPCrash", "clean1");
        try {
            String path = FileUtils.getCacheRoot(AppContext.getContext());
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                FileUtils.deleteRecursively(file);
            }
        } catch (Throwable ignored) {
        }
        Logger2.info("DPCrash", "clean2");
        // A separate try block, so a failed cache deletion does not stop the preferences from
        // being cleared.
        try {
            SpHelper.clearAllPrefs();
        } catch (Throwable ignored) {
        }
    }
}
