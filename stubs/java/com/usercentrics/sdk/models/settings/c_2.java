// Stand-in for the consent SDK (Usercentrics): a service of the settings, under its shortened name (only its type is used).
package com.usercentrics.sdk.models.settings;

public final class c_2 {
}
