/*
 * A marker interface that declares no methods for implementers to provide.
 */
package tracking;

public interface TrackerCallback {
}
