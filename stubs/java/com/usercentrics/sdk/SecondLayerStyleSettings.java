// Stand-in for the consent SDK (Usercentrics): the second layer's style (its button layout is used).
package com.usercentrics.sdk;

public final class SecondLayerStyleSettings {
  final ButtonLayout buttonLayout;

  public SecondLayerStyleSettings(ButtonLayout buttonLayout, boolean showCloseButton) {
    this.buttonLayout = buttonLayout;
  }
}
