/*
 * Declares an empty interface with no methods or constants.
 */
package app.log;

public interface Marker {
}
