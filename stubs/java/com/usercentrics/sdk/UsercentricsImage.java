// Stand-in for the consent SDK (Usercentrics): an image for the banner.
package com.usercentrics.sdk;

public abstract class UsercentricsImage {
  public static final class ImageUrl extends UsercentricsImage {
    final String url;

    public ImageUrl(String url) {
      this.url = url;
    }
  }
}
