/*
 * Resolves a device identifier once per instance. It tries the in-memory copy first, then this
 * app's stored value, then a sibling app's provider, and finally a fresh random UUID.
 */
package com.lantatra.providermanager;

import android.content.Context;

import java.util.UUID;

public class DeviceUuidHolder {

    public String uuid;

    public String getOrCreateUuid(Context context) {
        if (uuid != null)
            return uuid;

        IdentifierPrefs identifierPrefs = new IdentifierPrefs(context);
        String uuid = identifierPrefs.getStoredId();

        if (uuid == null) {
            uuid = new JudiContentResolver(context).findInstalledId();
            if (uuid == null) {
                uuid = UUID.randomUUID().toString().toLowerCase();
            }
            // The value is saved only when it was not already stored, so later instances skip the
            // provider scan.
            identifierPrefs.storeId(uuid);
        }

        this.uuid = uuid;

        return uuid;
    }
}
