/*
 * Declares no members; a type implements it only to carry the tag.
 */
package app.log;

public interface SendableMarker {
}
