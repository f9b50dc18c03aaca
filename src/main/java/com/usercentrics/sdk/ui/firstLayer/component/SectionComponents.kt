/*
 * Turns the view model's content into a vertical run of expandable cards and section titles
 * appended to the receiver. addCards converts the content with CardContent.toCardContents and then
 * sends each entry by its type to addCard or addSectionTitle. Divider entries create no view.
 * Every card shares the same OnExpandedCardListener, and a card's bottom margin depends on whether
 * it is the final entry.
 */
package com.usercentrics.sdk.ui.firstLayer.component

import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import com.usercentrics.sdk.ui.R
import com.usercentrics.sdk.ui.components.UCSectionTitle
import com.usercentrics.sdk.ui.components.cards.CardContent
import com.usercentrics.sdk.ui.components.cards.CardDivider
import com.usercentrics.sdk.ui.components.cards.ExpandableCard
import com.usercentrics.sdk.ui.components.cards.SectionTitleContent
import com.usercentrics.sdk.ui.components.cards.UCCard
import com.usercentrics.sdk.ui.firstLayer.FirstLayerViewModel
import ie.OnExpandedCardListener
import kb.Theme

internal fun LinearLayoutCompat.addSectionTitle(
    theme: Theme,
    sidePadding: Int,
    verticalPadding: Int,
    content: SectionTitleContent
) {
    val titleView = UCSectionTitle(context).apply {
        // Titles get their spacing as padding inside the view, while cards get theirs as margins.
        setPadding(sidePadding, verticalPadding, sidePadding, verticalPadding)
        I(theme)
        H(content)
    }
    addView(
        titleView, LinearLayoutCompat.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
    )
}

internal fun LinearLayoutCompat.addCard(
    theme: Theme,
    sideMargin: Int,
    topMargin: Int,
    onExpandedCardListener: OnExpandedCardListener,
    isLast: Boolean,
    content: ExpandableCard
) {
    val cardView = UCCard(context).apply {
        n(theme)
        // Cards are built with no bottom divider and no extra top or bottom content.
        e(theme, content, hasBottomDivider = false, topContent = null, bottomContent = null)
        setOnExpandedListener(onExpandedCardListener)
    }
    val params = LinearLayoutCompat.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    ).apply {
        // Between cards the bottom margin equals topMargin, but the last entry ends with
        // sideMargin instead. For example, with a side of 16 and a top of 8, a final card gets a
        // 16 px bottom margin.
        setMargins(sideMargin, topMargin, sideMargin, if (isLast) sideMargin else topMargin)
    }
    addView(cardView, params)
}

internal fun LinearLayoutCompat.addCards(
    verticalPadding: Int,
    theme: Theme,
    viewModel: FirstLayerViewModel,
    onExpandedCardListener: OnExpandedCardListener
) {
    val sidePadding = resources.getDimensionPixelOffset(R.dimen.h)
    val viewModelContent = viewModel.content
    // Null content adds nothing.
    if (viewModelContent != null) {
        val cardContents = CardContent.toCardContents(viewModelContent)
        cardContents.forEachIndexed { index, content ->
            val isLast = index == cardContents.lastIndex
            when (content) {
                is ExpandableCard -> this.addCard(
                    theme, sidePadding, verticalPadding, onExpandedCardListener, isLast, content
                )
                is SectionTitleContent -> this.addSectionTitle(theme, sidePadding, verticalPadding, content)
                is CardDivider -> { }
            }
        }
    }
}
