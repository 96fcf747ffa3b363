/*
 * Holds nine int constants whose values, from 2132017152 to 2132017162, skip 2132017153 and
 * 2132017155 and lie above every value in R$string, so the two tables never share a number.
 */
package com.brarelor.module_mine;

public final class R$xml {

    private R$xml() {
    }

    public static final int bd_file_paths = 2132017152;

    public static final int gdt_file_path = 2132017154;

    public static final int standalone_badge = 2132017156;

    public static final int standalone_badge_gravity_bottom_end = 2132017157;

    public static final int standalone_badge_gravity_bottom_start = 2132017158;

    public static final int standalone_badge_gravity_top_start = 2132017159;

    public static final int standalone_badge_offset = 2132017160;

    public static final int tt_file_paths = 2132017161;

    public static final int xhwnl_file_paths = 2132017162;
}
