// Stand-in for the consent SDK (Usercentrics): where the first layer shows the logo.
package com.usercentrics.sdk.v2.settings.data;

public enum FirstLayerLogoPosition { LEFT, CENTER, RIGHT }
