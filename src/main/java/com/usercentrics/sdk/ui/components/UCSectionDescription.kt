/*
 * Text view for a section's description. init sets start and end padding from one dimension and
 * top padding from another, with zero bottom padding. bindModel sets the text, and applyTheme only
 * passes the theme to UCTextView.
 */
package com.usercentrics.sdk.ui.components

import android.content.Context
import android.util.AttributeSet
import com.usercentrics.sdk.ui.R
import com.usercentrics.sdk.ui.components.cards.SectionDescriptionModel
import consent.theme.ThemeData

internal class UCSectionDescription @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : UCTextView(context, attributeSet, defStyle) {

    init {
        // getDimension returns pixels as a float, and toInt truncates the fraction.
        val horizontalPadding = context.resources.getDimension(R.dimen.a).toInt()
        val topPadding = context.resources.getDimension(R.dimen.b).toInt()
        setPaddingRelative(
            horizontalPadding,
            topPadding,
            horizontalPadding,
            0
        )
    }

    fun bindModel(model: SectionDescriptionModel) {
        text = model.text
    }

    fun applyTheme(theme: ThemeData) {
        super.applyTheme(theme)
    }
}
