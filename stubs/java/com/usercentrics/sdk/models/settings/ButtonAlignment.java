// Stand-in for the consent SDK (Usercentrics): how the banner's buttons are aligned.
package com.usercentrics.sdk.models.settings;

public enum ButtonAlignment { DEFAULT }
