// Stand-in for the consent SDK (Usercentrics): an image for the banner.
package com.usercentrics.sdk;

public abstract class UsercentricsImage {
  public static final class ImageUrl extends UsercentricsImage {
    public ImageUrl(String url) {
    }
  }
}
