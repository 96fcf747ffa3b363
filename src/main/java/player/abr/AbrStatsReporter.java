/*
 * Setters for a timestamp, duration and reason; none keeps its value.
 */
package player.abr;

public class AbrStatsReporter {
    public void setTimestamp(long ts) {}
    public void setDuration(long dur) {}
    public void setReason(String reason) {}
}
