/*
 * Shows an alert dialog in debuggable builds when the current Usercentrics settings use the TCF
 * variant with tcfVersion "2". The dialog asks the user to switch to the 2.2 configuration. Any
 * exception while reading the settings is caught and logged as "Usercentrics not initialized", so
 * building the UI goes on.
 */
package com.usercentrics.sdk.ui.firstLayer.component

import android.content.pm.ApplicationInfo
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.LinearLayoutCompat
import com.usercentrics.sdk.UsercentricsInstance
import com.usercentrics.sdk.models.common.UsercentricsVariant
import com.usercentrics.sdk.ui.PredefinedUIDependencyManager

internal fun LinearLayoutCompat.showTcf2Warning() {
    try {
        val settings = UsercentricsInstance.instance().settingsHolder
        // The version is matched as the exact string "2". Any other version string, or a null
        // tcf2Settings, does not show the dialog.
        val isTcf2 = settings.variant == UsercentricsVariant.TCF && settings.settings.tcf2Settings?.tcfVersion == "2"
        // FLAG_DEBUGGABLE comes from the host app's manifest, so apps that are not debuggable
        // never show the dialog.
        val isDebug = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        if (isTcf2 && isDebug) {
            val builder = AlertDialog.Builder(context)
            builder.setMessage(
                "Ooops!!! It seems you are still on the TCF v2.0 configuration. Before proceeding, make sure to " +
                        "switch to TCF 2.2 configuration from your Admin Interface. This will avoid unwanted conflicts " +
                        "and potential issues."
            )
            builder.create()
            builder.show()
        }
    } catch (error: Exception) {
        PredefinedUIDependencyManager.logger().error("Usercentrics not initialized", error)
    }
}
