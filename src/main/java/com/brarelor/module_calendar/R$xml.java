/*
 * Gives int IDs for XML resources under their @xml names, so code can pass a compile-checked
 * constant to Android's XML resource loaders, such as Resources.getXml, instead of a string key.
 */
package com.brarelor.module_calendar;

/**
 * Final and made only of static int constants, which the compiler inlines into every class that
 * reads them.
 */
public final class R$xml {
  /**
   * @xml/bd_file_paths
   */
  public static final int bd_file_paths=0x7f140000;
  /**
   * @xml/gdt_file_path
   */
  public static final int gdt_file_path=0x7f140002;
  /**
   * @xml/standalone_badge
   */
  public static final int standalone_badge=0x7f140004;
  /**
   * @xml/standalone_badge_gravity_bottom_end
   */
  public static final int standalone_badge_gravity_bottom_end=0x7f140005;
  /**
   * @xml/standalone_badge_gravity_bottom_start
   */
  public static final int standalone_badge_gravity_bottom_start=0x7f140006;
  /**
   * @xml/standalone_badge_gravity_top_start
   */
  public static final int standalone_badge_gravity_top_start=0x7f140007;
  /**
   * @xml/standalone_badge_offset
   */
  public static final int standalone_badge_offset=0x7f140008;
  /**
   * @xml/tt_file_paths
   */
  public static final int tt_file_paths=0x7f140009;
  /**
   * @xml/xhwnl_file_paths
   */
  public static final int xhwnl_file_paths=0x7f14000a;
  /**
   * Private and never called here, so the class is never instantiated or extended.
   */
  private R$xml() {
  }
}
