// Stand-in for the consent SDK (Usercentrics): an app the settings are published for; b() is its bundle id.
package com.usercentrics.sdk.v2.settings.data;

public final class PublishedApp {
  private final String bundleId;

  public PublishedApp(String bundleId) {
    this.bundleId = bundleId;
  }

  public String b() {
    return bundleId;
  }
}
