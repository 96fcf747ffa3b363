/*
 * Keeps the offset between server and local clocks in a preference store and adds it to local time
 * to give server time. The constructor reads the saved offset on a pool thread, so until that task
 * runs, the offset reads 0.
 */
package app.storage;

import app.executor.PriorityTask;
import app.executor.ThreadPoolManager;
import app.support.PrefsStore;

public class TimeDiffManager {
    public long timeDiff;
    public PrefsStore prefs;
    public static TimeDiffManager mInstance = new TimeDiffManager();

    public TimeDiffManager() {
        prefs = SpHelper.getTimeDiffPrefs();
        ThreadPoolManager.getInstance().execute(new PriorityTask() {

            @Override
            public void run() {
                timeDiff = prefs.getLong("time_diff", 0);
            }
        });
    }

    public static TimeDiffManager getInstance() {
        return mInstance;
    }

    public void setTimeDiff(long timeDiff) {
        this.timeDiff = timeDiff;
        // Storing the value here lets the next process start from it.
        prefs.putLong("time_diff", timeDiff);
    }

    public long getTimeDiff() {
        return timeDiff;
    }


    /**
     * For example, local 1000 with offset 250 gives 1250.
     */
    public long getServerTimeMillis() {
        return System.currentTimeMillis() + getTimeDiff();
    }
}
