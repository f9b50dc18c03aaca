// Stand-in for the consent SDK (Usercentrics): how a layer lays out its buttons.
package com.usercentrics.sdk;

import java.util.List;

public abstract class ButtonLayout {
  public static final class Row extends ButtonLayout {
    final List<ButtonSettings> buttons;

    public Row(List<ButtonSettings> buttons) {
      this.buttons = buttons;
    }
  }
}
