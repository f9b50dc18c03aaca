// Stand-in for the consent SDK (Usercentrics): the first layer's style (its button layout is used).
package com.usercentrics.sdk;

public final class FirstLayerStyleSettings {
  final UsercentricsLayout layout;
  final HeaderImageSettings headerImage;
  final ButtonLayout buttonLayout;

  public FirstLayerStyleSettings(UsercentricsLayout layout, HeaderImageSettings headerImage, Object title, Object message,
                                 ButtonLayout buttonLayout, Integer backgroundColor, Integer cornerRadius, Integer overlayColor) {
    this.layout = layout;
    this.headerImage = headerImage;
    this.buttonLayout = buttonLayout;
  }
}
