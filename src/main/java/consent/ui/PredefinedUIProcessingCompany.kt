/*
 * Holds a processing company's name, address and data protection officer as text.
 */
package consent.ui

data class PredefinedUIProcessingCompany(
        val address: String,
        val dataProtectionOfficer: String,
        val name: String
)
