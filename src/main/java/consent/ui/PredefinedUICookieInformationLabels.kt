/*
 * Holds the localized labels for cookie information and turns a duration in seconds into readable
 * text. formatDuration picks a branch by size, and each branch peels off units from largest to
 * smallest with floor division and modulo. formatUnit and formatCount render one unit with its
 * singular or plural label.
 */
package consent.ui

import kotlin.math.floor
import util.stringListOf

data class PredefinedUICookieInformationLabels(
        val anyDomain: String,
        val day: String,
        val days: String,
        val domain: String,
        val duration: String,
        val error: String,
        val hour: String,
        val hours: String,
        val identifier: String,
        val loading: String,
        val maximumAge: String,
        val minute: String,
        val minutes: String,
        val month: String,
        val months: String,
        val multipleDomains: String,
        val no: String,
        val nonCookieStorage: String,
        val second: String,
        val seconds: String,
        val session: String,
        val title: String,
        val titleDetailed: String,
        val tryAgain: String,
        val type: String,
        val year: String,
        val years: String,
        val yes: String,
        val storageInformationDescription: String,
        val cookieStorage: String,
        val cookieRefresh: String,
        val purposes: String
) {

    /**
     * Zero or negative durations read as session; from one day (86400 s) upward the text counts
     * years, months and days instead of hours.
     */
    fun formatDuration(durationSeconds: Double): String {
        if (durationSeconds <= 0) {
            return session
        } else if (durationSeconds >= 86400) {
            return formatYearsMonthsDays(durationSeconds)
        } else {
            return formatHoursMinutesSeconds(durationSeconds)
        }
    }

    /**
     * Example: 3725 s gives 1 hour, the remainder 125 gives 2 minutes, and the remainder 5 gives 5
     * seconds.
     */
    fun formatHoursMinutesSeconds(durationSeconds: Double): String {
        val durationComponents = mutableListOf<String>()
        var remainingTime = durationSeconds
        durationComponents.add(formatUnit(remainingTime, 3600.0, hours, hour))
        remainingTime %= 3600.0

        durationComponents.add(formatUnit(remainingTime, 60.0, minutes, minute))
        remainingTime %= 60.0

        // Seconds below one are dropped, and fractions are truncated by toInt.
        durationComponents.add(
                if (remainingTime >= 1) formatCount(remainingTime.toInt(), seconds, second) else ""
        )
        return stringListOf(*durationComponents.toTypedArray()).joinToString(", ")
    }

    fun formatYearsMonthsDays(durationSeconds: Double): String {
        val durationComponents = mutableListOf<String>()
        var remainingTime = durationSeconds
        // Example: 90061 s gives no years or months and 1 day; the leftover 3661 s below a day is
        // not shown.
        durationComponents.add(formatUnit(remainingTime, 365 * 24 * 60.0 * 60, years, year))
        remainingTime %= 365 * 24 * 60 * 60

        // a month counts as a twelfth of a 365-day year
        durationComponents.add(formatUnit(remainingTime, 2628000.0, months, month))
        remainingTime %= 2628000.0

        durationComponents.add(formatUnit(remainingTime, 24 * 60.0 * 60, days, day))
        return stringListOf(*durationComponents.toTypedArray()).joinToString(", ")
    }

    fun formatUnit(
            durationSeconds: Double,
            unitSeconds: Double,
            plural: String,
            singular: String
    ): String {
        val count = floor(durationSeconds / unitSeconds).toInt()
        // A zero count yields an empty string rather than text such as 0 hours.
        if (count <= 0) return ""
        return formatCount(count, plural, singular)
    }

    fun formatCount(count: Int, plural: String, singular: String): String {
        // Only counts above one take the plural label, so 1 gives the singular.
        val unitText = if (count > 1) plural else singular
        return "$count $unitText"
    }

    companion object
}
