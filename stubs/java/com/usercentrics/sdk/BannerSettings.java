// Stand-in for the consent SDK (Usercentrics): the banner's settings (only the two layers' styles are read).
package com.usercentrics.sdk;

public final class BannerSettings {
  final FirstLayerStyleSettings firstLayerStyleSettings;
  final SecondLayerStyleSettings secondLayerStyleSettings;

  public BannerSettings(GeneralStyleSettings generalStyleSettings, FirstLayerStyleSettings firstLayerStyleSettings,
                        SecondLayerStyleSettings secondLayerStyleSettings, Object variantName, Object font) {
    this.firstLayerStyleSettings = firstLayerStyleSettings;
    this.secondLayerStyleSettings = secondLayerStyleSettings;
  }
}
