// Stand-in for the consent SDK (Usercentrics): how a banner section is aligned.
package com.usercentrics.sdk;

public enum SectionAlignment { START, CENTER, END }
