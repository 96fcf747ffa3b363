/*
 * Builds non-daemon threads whose names join the given name, a process-wide factory counter and a
 * per-factory thread counter. For example, "dpsdk-log-thread-" as the second factory made gives
 * "dpsdk-log-thread-2-thread-1". An empty name uses a fixed prefix instead. The type argument only
 * chooses the priority.
 */
package app.executor;

import android.text.TextUtils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {

    public static final AtomicInteger poolNumber = new AtomicInteger(1);
    public final ThreadGroup group;
    public final AtomicInteger threadNumber = new AtomicInteger(1);
    public final String namePrefix;
    public final int priority;

    public NamedThreadFactory(int type, String name) {
        priority = type;
        SecurityManager securityManager = System.getSecurityManager();
        // Uses the security manager's thread group when one is installed, and otherwise the
        // creating thread's group.
        group = securityManager != null ? securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
        if (TextUtils.isEmpty(name)) {
            namePrefix = "dpsdk-factory-" + poolNumber.getAndIncrement() + "-" + "thread-";
        } else {
            namePrefix = name + poolNumber.getAndIncrement() + "-" + "thread-";
        }
    }

    @Override
    @SuppressWarnings("AlibabaModifierOrder")
    public Thread newThread(Runnable r) {
        Thread t = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0L);
        if (t.isDaemon()) {
            t.setDaemon(false);
        }
        // A factory built with MIN_PRIORITY gives minimum priority. Otherwise, a thread that
        // inherited a non-normal priority gets NORM_PRIORITY - 2 (that is, 3), and one that
        // inherited normal keeps 5.
        if (priority == Thread.MIN_PRIORITY) {
            t.setPriority(Thread.MIN_PRIORITY);
        } else if (t.getPriority() != Thread.NORM_PRIORITY) {
            t.setPriority(Thread.NORM_PRIORITY - 2);
        } else {
            t.setPriority(Thread.NORM_PRIORITY);
        }
        return t;
    }

}
