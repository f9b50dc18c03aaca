// Stand-in for the consent SDK (Usercentrics): one service's consent; b() is its template id, c() its status.
package com.usercentrics.sdk;

public final class UsercentricsServiceConsent {
  private final String templateId;
  private final boolean status;

  public UsercentricsServiceConsent(String templateId, boolean status) {
    this.templateId = templateId;
    this.status = status;
  }

  public String b() {
    return templateId;
  }

  public boolean c() {
    return status;
  }
}
