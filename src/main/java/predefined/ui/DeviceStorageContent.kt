/*
 * Groups a list of DeviceStorageItem entries under a single title.
 */
package predefined.ui

data class DeviceStorageContent(
    val title: String,
    val content: List<DeviceStorageItem>
) {
    override fun toString(): String = "PredefinedUIDeviceStorageContent(title=$title, content=$content)"
}
