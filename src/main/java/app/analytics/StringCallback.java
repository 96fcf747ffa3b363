/*
 * Single-method callback that receives one string message.
 */
package app.analytics;

public interface StringCallback {
    void onMessage(String msg);
}
