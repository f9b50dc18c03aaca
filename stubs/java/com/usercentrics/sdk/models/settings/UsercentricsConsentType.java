// Stand-in for the consent SDK (Usercentrics): how a consent was given.
package com.usercentrics.sdk.models.settings;

public enum UsercentricsConsentType { EXPLICIT, IMPLICIT }
