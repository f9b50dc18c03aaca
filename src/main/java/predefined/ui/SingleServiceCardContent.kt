/*
 * A CardContent variant that wraps one c_2 value for a single card.
 */
package predefined.ui

import com.usercentrics.sdk.models.settings.c_2

data class SingleServiceCardContent(
    val service: c_2
) : CardContent() {
    override fun toString(): String = "PredefinedUISingleServiceCardContent(service=$service)"
}
