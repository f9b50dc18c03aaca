// Stand-in for the consent SDK (Usercentrics): the analytics event a link reports.
package com.usercentrics.sdk;

public enum UsercentricsAnalyticsEventType { MORE_INFORMATION_LINK }
