/*
 * Stores one service's decision as a map of named values, read through typed consent and
 * legitimateInterest accessors.
 */
package predefined.ui

data class ServiceDecision internal constructor(
    val serviceId: String,
    val values: Map<String, Any?>
) {
    /**
     * Null if the key is absent; a non-Boolean value throws ClassCastException.
     */
    val consent: Boolean?
        get() = this.values["consent"] as Boolean?

    val legitimateInterest: Boolean?
        get() = this.values["legitimateInterest"] as Boolean?

    override fun toString(): String = "PredefinedUIDecision(serviceId=$serviceId, values=$values)"

    companion object
}
