// Stand-in for the consent SDK (Usercentrics): a banner's response (only its type is used).
package com.usercentrics.sdk.ui;

public final class PredefinedUIResponse {
}
