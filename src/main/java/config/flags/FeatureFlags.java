/*
 * Holds two mutable global switches, both off until code sets them.
 */
package config.flags;

public class FeatureFlags {
    public static boolean enabled = false;
    public static boolean debug = false;
}
