/*
 * Integer codes for playback modes: loop is 3, single is 1.
 */
package app.constants;

public class PlaybackModes {
    public static final int MODE_LOOP = 3;
    public static final int MODE_SINGLE = 1;
}
