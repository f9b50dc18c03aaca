// Stand-in for the consent SDK (Usercentrics): the kinds of banner link.
package com.usercentrics.sdk.models.settings;

public enum PredefinedUILinkType { URL, MANAGE_SETTINGS }
