/*
 * Static settings holder: an enabled flag with getter and setter, and a count that this class only
 * reads.
 */
package com.xyz.qingtian.svgaplayer;

public final class SVGAConfig {
  private static int count;
  private static boolean enabled;

  public static final int getCount() {
    return count;
  }

  public static final void setEnabled(boolean enabled) {
    SVGAConfig.enabled = enabled;
  }

  public static final boolean isEnabled() {
    return enabled;
  }
}
