/*
 * Shares two integer size constants, a small size and a large size.
 */
package constants.large;

public class BindingVariables {
    public static final int SIZE_SMALL = 2;
    public static final int SIZE_LARGE = 5;
}
