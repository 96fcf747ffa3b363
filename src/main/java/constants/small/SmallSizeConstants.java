/*
 * Holds the same two size constants, small and large, for this package.
 */
package constants.small;

public class SmallSizeConstants {
    public static final int SIZE_SMALL = 2;
    public static final int SIZE_LARGE = 5;
}
