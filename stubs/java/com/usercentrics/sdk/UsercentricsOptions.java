// Stand-in for the consent SDK (Usercentrics): init options; t() sets the settings id.
package com.usercentrics.sdk;

public final class UsercentricsOptions {
  private String settingsId = "";

  public void t(String settingsId) {
    this.settingsId = settingsId;
  }

  public String getSettingsId() {
    return settingsId;
  }
}
