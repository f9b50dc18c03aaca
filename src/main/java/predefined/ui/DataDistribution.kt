/*
 * Carries two text fields: the processing location and the third-party countries, both stored as
 * plain strings.
 */
package predefined.ui

data class DataDistribution(
    val processingLocation: String,
    val thirdPartyCountries: String
) {
    override fun toString(): String =
        "PredefinedUIDataDistribution(processingLocation=$processingLocation, thirdPartyCountries=$thirdPartyCountries)"
}
