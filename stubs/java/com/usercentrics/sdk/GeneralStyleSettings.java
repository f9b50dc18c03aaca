// Stand-in for the consent SDK (Usercentrics): the general style settings that override a theme's colours and fonts.
package com.usercentrics.sdk;

public final class GeneralStyleSettings {
  public final Integer textColor, layerBackgroundColor, layerBackgroundSecondaryColor, tabColor, linkColor, bordersColor;
  public final BannerFont font;
  public final ToggleStyleSettings toggleStyleSettings;

  public GeneralStyleSettings(Integer textColor, Integer layerBackgroundColor, Integer layerBackgroundSecondaryColor,
                              Integer tabColor, Integer linkColor, Integer bordersColor, BannerFont font,
                              ToggleStyleSettings toggleStyleSettings) {
    this.textColor = textColor;
    this.layerBackgroundColor = layerBackgroundColor;
    this.layerBackgroundSecondaryColor = layerBackgroundSecondaryColor;
    this.tabColor = tabColor;
    this.linkColor = linkColor;
    this.bordersColor = bordersColor;
    this.font = font;
    this.toggleStyleSettings = toggleStyleSettings;
  }
}
