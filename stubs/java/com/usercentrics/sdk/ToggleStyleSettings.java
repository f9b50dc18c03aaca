// Stand-in for the consent SDK (Usercentrics): the toggle colours of the style settings.
package com.usercentrics.sdk;

/**
 * Holds the six toggle colours exactly as passed; any of them may be null.
 */
public final class ToggleStyleSettings {
  public final Integer activeBackgroundColor, inactiveBackgroundColor, disabledBackgroundColor;
  public final Integer activeThumbColor, inactiveThumbColor, disabledThumbColor;

  public ToggleStyleSettings(Integer activeBackgroundColor, Integer inactiveBackgroundColor, Integer disabledBackgroundColor,
                             Integer activeThumbColor, Integer inactiveThumbColor, Integer disabledThumbColor) {
    this.activeBackgroundColor = activeBackgroundColor;
    this.inactiveBackgroundColor = inactiveBackgroundColor;
    this.disabledBackgroundColor = disabledBackgroundColor;
    this.activeThumbColor = activeThumbColor;
    this.inactiveThumbColor = inactiveThumbColor;
    this.disabledThumbColor = disabledThumbColor;
  }
}
