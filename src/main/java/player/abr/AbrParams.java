/*
 * Holds tuning values as process-wide statics with defaults, read and written through static
 * getters and setters. Every field is public and static, so an AbrParams instance has no state of
 * its own, and any code can also assign the fields directly.
 */
package player.abr;

public class AbrParams {
    public static float bandwidthFactor = 2.0f;
    public static int switchDelayMs = 0;
    public static float smoothFactor = 1.0f;
    public static int maxBufferMs = 2;
    public static int minBufferMs = 1;
    public static int timeoutMs = 0;
    public static float speedFactor = 0.9f;
    public static int retryCount = 0;
    public static float maxSpeed = 9.0f;
    public static int sampleCount = 3;
    public static int lowQualityCount = 0;
    public static int highQualityCount = 0;

    /**
     * The constructor does nothing; all members are static, so no instance is needed.
     */
    public AbrParams() {}

    /**
     * Setters store any value without checks. Nothing keeps minBufferMs at or below maxBufferMs,
     * or keeps the factors and counts positive.
     */
    public static void setMinBufferMs(int v) { minBufferMs = v; }
    public static void setHighQualityCount(int v) { highQualityCount = v; }
    public static void setSmoothFactor(float v) { smoothFactor = v; }
    public static void setTimeoutMs(int v) { timeoutMs = v; }
    public static void setLowQualityCount(int v) { lowQualityCount = v; }
    public static void setSwitchDelayMs(int v) { switchDelayMs = v; }
    public static void setSampleCount(int v) { sampleCount = v; }
    public static void setMaxBufferMs(int v) { maxBufferMs = v; }
    public static void setBandwidthFactor(float v) { bandwidthFactor = v; }
    public static void setMaxSpeed(float v) { maxSpeed = v; }
    public static void setSpeedFactor(float v) { speedFactor = v; }
    public static void setRetryCount(int v) { retryCount = v; }

    /**
     * Getters return the current static value: the latest setter call or direct assignment from
     * any caller, else the default above.
     */
    public static int getSampleCount() { return sampleCount; }
    public static int getRetryCount() { return retryCount; }
    public static int getTimeoutMs() { return timeoutMs; }
    public static int getMinBufferMs() { return minBufferMs; }
    public static int getMaxBufferMs() { return maxBufferMs; }
    public static int getSwitchDelayMs() { return switchDelayMs; }
    public static int getLowQualityCount() { return lowQualityCount; }
    public static int getHighQualityCount() { return highQualityCount; }
    public static float getBandwidthFactor() { return bandwidthFactor; }
    public static float getSmoothFactor() { return smoothFactor; }
    public static float getSpeedFactor() { return speedFactor; }
    public static float getMaxSpeed() { return maxSpeed; }
}
