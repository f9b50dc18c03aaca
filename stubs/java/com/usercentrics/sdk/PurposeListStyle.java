// Stand-in for the consent SDK (Usercentrics): how the purpose list is drawn.
package com.usercentrics.sdk;

public enum PurposeListStyle { BOXED }
