/*
 * Removes plugins whose validity window has passed. It walks every ApkInfo in the registry, skips
 * entries with a zero duration, and removes by package name each one whose start time plus
 * duration is earlier than now. Any error stops the sweep and is only logged.
 */
package app.plugin;

import android.content.Context;

import com.baidu.xenv.core.ApkInfo;

import java.util.Iterator;

import logging.ErrorLogger;
import process.PluginProcessHelper;
import registry.PluginRegistry;

/**
 *插件本地清理者
 */
public final class PluginCleaner {
    // 清除已过期的插件
    public static void clearExpired(Context context) {
        try {
            PluginRegistry registry = null;
            registry = PluginRegistry.getInstance(context);
            PluginStore store = null;
            store = PluginStore.getInstance(context);
            PluginProcessHelper.init();
            // 遍历注册表中的插件，找出有效期超时的插件
            Iterator iterator = registry.getApkInfos().iterator();

            while(true) {
                ApkInfo item;
                // Entries with duration 0 are skipped and so never expire. For example, duration
                // 30 puts expiry at startTime + 1,800,000 ms.
                do {
                    if(!iterator.hasNext()) {
                        return;
                    }

                    item = (ApkInfo)iterator.next();
                } while(item.duration == 0);

                // 是否过期,单位是分钟，转换毫秒的时差
                if(item.startTime + item.duration * 60L * 1000 < System.currentTimeMillis()) {
                    // 移除过期插件
                    store.removePlugin(item.packageName);
                }
            }
        } catch (Throwable e) {
            ErrorLogger.log();
        }

    }
}
