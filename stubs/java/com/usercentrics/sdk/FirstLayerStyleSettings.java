// Stand-in for the consent SDK (Usercentrics): the first layer's style (the dialog uses its button layout; layout and image are not drawn).
package com.usercentrics.sdk;

public final class FirstLayerStyleSettings {
  final ButtonLayout buttonLayout;

  public FirstLayerStyleSettings(UsercentricsLayout layout, HeaderImageSettings headerImage, Object title, Object message,
                                 ButtonLayout buttonLayout, Integer backgroundColor, Integer cornerRadius, Integer overlayColor) {
    this.buttonLayout = buttonLayout;
  }
}
