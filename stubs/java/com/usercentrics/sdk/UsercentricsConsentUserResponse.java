// Stand-in for the consent SDK (Usercentrics): what a banner hands back: the consents after the user's choice.
package com.usercentrics.sdk;

import java.util.List;

public final class UsercentricsConsentUserResponse {
  private final List<UsercentricsServiceConsent> consents;

  public UsercentricsConsentUserResponse(List<UsercentricsServiceConsent> consents) {
    this.consents = consents;
  }

  public List<UsercentricsServiceConsent> getConsents() {
    return consents;
  }
}
