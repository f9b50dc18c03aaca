// Stand-in for the consent SDK (Usercentrics): the Global Vendor List (only its type is used).
package com.usercentrics.tcf.core;

public final class GVL {
}
