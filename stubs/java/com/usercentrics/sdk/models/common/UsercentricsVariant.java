// Stand-in for the consent SDK (Usercentrics): the legal framework the settings follow.
package com.usercentrics.sdk.models.common;

public enum UsercentricsVariant { DEFAULT, CCPA, TCF }
