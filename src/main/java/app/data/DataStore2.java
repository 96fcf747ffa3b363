/*
 * Holds one process-wide JSON object in memory and tells registered listeners when it is first
 * filled. Callers take the shared instance from getInstance, add to listeners, then call initData.
 */
package app.data;

import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * DataStore2 数据保存到内存中去
 */
public class DataStore2 {

    public JSONObject data;

    public static class Holder {
        public static final DataStore2 INSTANCE = new DataStore2();

        public static DataStore2 getInstance() {
            return INSTANCE;
        }
    }

    public static DataStore2 getInstance() {
        return Holder.getInstance();
    }

    public CopyOnWriteArrayList<DataListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Stores a copy made by a toString round trip; once data is set, later calls return true
     * without copying or notifying.
     */
    public synchronized boolean initData(JSONObject jsonObject) {
        if (data == null) {
            try {
                data = new JSONObject(jsonObject.toString());
                notifyListeners(); // <-- 通知所有监听器数据已更新
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    public final void notifyListeners() {
        for (DataListener listener : listeners) {
            listener.onDataChanged(0);
        }
    }

}
