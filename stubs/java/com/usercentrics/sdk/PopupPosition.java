// Stand-in for the consent SDK (Usercentrics): where a popup banner sits.
package com.usercentrics.sdk;

public enum PopupPosition { TOP, CENTER, BOTTOM }
