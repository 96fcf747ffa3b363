/*
 * Empty class with no fields, methods or behavior.
 */
package draw;

public class Marker {}
