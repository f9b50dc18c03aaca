// Stand-in for the consent SDK (Usercentrics): the status handed over when ready; c() is true while no decision is stored, b() the consents.
package com.usercentrics.sdk;

import java.util.List;

public final class UsercentricsReadyStatus {
  private final boolean shouldCollectConsent;
  private final List<UsercentricsServiceConsent> consents;

  public UsercentricsReadyStatus(boolean shouldCollectConsent, List<UsercentricsServiceConsent> consents) {
    this.shouldCollectConsent = shouldCollectConsent;
    this.consents = consents;
  }

  public boolean c() {
    return shouldCollectConsent;
  }

  public List<UsercentricsServiceConsent> b() {
    return consents;
  }
}
