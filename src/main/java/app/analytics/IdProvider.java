/*
 * Supplies the current device id and session id as strings.
 */
package app.analytics;

public interface IdProvider {

    String getDeviceId();

    String getSessionId();

}
