/*
 * Callback contract through which a data holder reports that its contents changed.
 */
package app.data;

// 观察者接口
public interface DataListener {
    void onDataChanged(int itemCount);
}
