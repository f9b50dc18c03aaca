// Stand-in for the consent SDK (Usercentrics): the banner's style variant.
package com.usercentrics.sdk.models.settings;

public enum PredefinedUIVariant { BANNER, POPUP }
