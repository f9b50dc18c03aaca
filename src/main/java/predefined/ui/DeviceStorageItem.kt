package predefined.ui

/**
 * One stored item of a service: its identifier, storage type, domain and maximum age.
 */
data class DeviceStorageItem(
    val identifier: String,
    val type: String,
    val domain: String?,
    val maxAgeSeconds: Long?
)
