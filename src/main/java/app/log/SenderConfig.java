/*
 * Declares accessors for app, channel, version, region, device, SDK and network details, with
 * getLegacyTimestamp deprecated.
 */
package app.log;

public interface SenderConfig {

    String getAppName();

    String getChannel();
    String getUpdateVersion();
    String getAbUri();

    int getVersionCode();

    String getRegion();
    String getDeviceId();

    int getSdkVersion();
    int getSdkType();

    String getAppId();
    String getVersionName();

    int getNetworkType();

    @Deprecated
    long getLegacyTimestamp();
}
