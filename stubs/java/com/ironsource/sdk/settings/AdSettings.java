// Stand-in for the IronSource SDK's internal banner settings (com.ironsource.sdk.settings.AdSettings, not served).
package com.ironsource.sdk.settings;

public class AdSettings {
}
