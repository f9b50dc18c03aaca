// Stand-in for the consent SDK (Usercentrics): the first layer's layout.
package com.usercentrics.sdk;

public abstract class UsercentricsLayout {
  public static final class Popup extends UsercentricsLayout {
    public Popup(PopupPosition position, Integer horizontalMarginDp, Float verticalMarginDp) {
    }
  }
}
