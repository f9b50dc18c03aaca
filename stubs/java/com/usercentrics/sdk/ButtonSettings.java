// Stand-in for the consent SDK (Usercentrics): one banner button: its type and colours.
package com.usercentrics.sdk;

public final class ButtonSettings {
  final ButtonType type;
  final Integer backgroundColor;

  public ButtonSettings(ButtonType type, Object isAllCaps, Integer fontSize, Object font, Integer backgroundColor,
                        Integer textColor, Integer cornerRadius) {
    this.type = type;
    this.backgroundColor = backgroundColor;
  }
}
