/*
 * Pairs a section title with its content, typed by the sealed content base.
 */
package consent.ui

data class PredefinedUIServiceContentSection(
        val title: String,
        val content: PredefinedUIContentBase
)
