/*
 * Holds a title string together with a separate title description string.
 */
package predefined.ui

class TitleBlock(
    val titleDescription: String,
    val title: String
)
