// Stand-in for the consent SDK (Usercentrics): the banner buttons.
package com.usercentrics.sdk;

public enum ButtonType { ACCEPT_ALL, DENY_ALL, MORE, SAVE }
