// Stand-in for the consent SDK (Usercentrics): the banner's typefaces and base size.
package com.usercentrics.sdk;

import android.graphics.Typeface;

public final class BannerFont {
  public final Typeface regularFont, boldFont;
  public final float sizeInSp;

  public BannerFont(Typeface regularFont, Typeface boldFont, float sizeInSp) {
    this.regularFont = regularFont;
    this.boldFont = boldFont;
    this.sizeInSp = sizeInSp;
  }
}
