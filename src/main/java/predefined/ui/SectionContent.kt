/*
 * Sealed root type for the content a ContentSection holds; it declares no members.
 */
package predefined.ui

sealed class SectionContent private constructor()
