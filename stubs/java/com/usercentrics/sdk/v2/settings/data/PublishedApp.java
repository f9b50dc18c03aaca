// Stand-in for the consent SDK (Usercentrics): an app the settings are published for; b() is its bundle id.
package com.usercentrics.sdk.v2.settings.data;

public final class PublishedApp {
  private final String bundleId;
  private final String platform;

  public PublishedApp(String bundleId, String platform) {
    this.bundleId = bundleId;
    this.platform = platform;
  }

  public String b() {
    return bundleId;
  }

  public String getPlatform() {
    return platform;
  }
}
