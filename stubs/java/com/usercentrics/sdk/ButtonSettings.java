// Stand-in for the consent SDK (Usercentrics): one banner button (the dialog uses its type).
package com.usercentrics.sdk;

public final class ButtonSettings {
  final ButtonType type;

  public ButtonSettings(ButtonType type, Object isAllCaps, Integer fontSize, Object font, Integer backgroundColor,
                        Integer textColor, Integer cornerRadius) {
    this.type = type;
  }
}
