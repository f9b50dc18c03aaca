// Stand-in for the consent SDK (Usercentrics): the first layer's header image.
package com.usercentrics.sdk;

public abstract class HeaderImageSettings {
  public static final class LogoSettings extends HeaderImageSettings {
    final UsercentricsImage image;
    final SectionAlignment alignment;
    final Float height;

    public LogoSettings(UsercentricsImage image, SectionAlignment alignment, Float height) {
      this.image = image;
      this.alignment = alignment;
      this.height = height;
    }
  }
}
