// Stand-in for the consent SDK (Usercentrics): the first layer's header image.
package com.usercentrics.sdk;

public abstract class HeaderImageSettings {
  public static final class LogoSettings extends HeaderImageSettings {
    public LogoSettings(UsercentricsImage image, SectionAlignment alignment, Float height) {
    }
  }
}
