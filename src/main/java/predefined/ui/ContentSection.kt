/*
 * Holds a titled section whose body is one SectionContent variant.
 */
package predefined.ui

data class ContentSection(
    val title: String,
    val content: SectionContent
) {
    override fun toString(): String = "PredefinedUIServiceContentSection(title=$title, content=$content)"
}
