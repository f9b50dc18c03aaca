// Stand-in for the consent SDK (Usercentrics): the log level.
package com.usercentrics.sdk.models.common;

public enum UsercentricsLoggerLevel { NONE, ERROR, WARNING, DEBUG }
