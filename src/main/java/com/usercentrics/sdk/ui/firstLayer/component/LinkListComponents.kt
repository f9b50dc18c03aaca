/*
 * Shows the view model's link items as clickable text, in rows of up to two, inside a wrapping
 * FlexboxLayout added to the receiver. A tap on a link passes that LinkItem to
 * viewModel.onLinkItemClick. A null link list adds nothing, but an empty list still adds an empty
 * flexbox with its margins.
 */
package com.usercentrics.sdk.ui.firstLayer.component

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import com.google.android.flexbox.AlignContent
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.usercentrics.sdk.ui.R
import com.usercentrics.sdk.ui.components.UCTextView
import com.usercentrics.sdk.ui.firstLayer.FirstLayerViewModel
import ib.ViewUtils
import kb.Theme
import ua.LinkItem

internal fun LinearLayoutCompat.addLinks(theme: Theme, viewModel: FirstLayerViewModel) {
    viewModel.links?.let { links ->
        val verticalPadding = resources.getDimensionPixelOffset(R.dimen.l)
        val horizontalMarginEnd = resources.getDimensionPixelOffset(R.dimen.j)

        val flexbox = FlexboxLayout(context).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            alignItems = AlignItems.FLEX_START
            alignContent = AlignContent.FLEX_START
        }

        // chunked(2) splits the links into pairs, so five links give rows of 2, 2 and 1. Each row
        // is one horizontal layout, and the flexbox wraps whole rows onto a new line when they
        // don't fit side by side.
        links.chunked(2).forEach { rowLinks ->
            val rowLayout = LinearLayoutCompat(context).apply {
                orientation = LinearLayoutCompat.HORIZONTAL
                gravity = Gravity.START
            }

            rowLinks.forEach { link ->
                val textView = UCTextView(context).apply {
                    text = link.text
                    ViewUtils.setTextPadding(this, verticalPadding)
                    C(theme, isClickable = true, isFocusable = true)
                    setOnClickListener { onLinkClick(viewModel, link, it) }

                    // This colour is set after the C call, so when secondaryColor is present it is
                    // the colour the link keeps.
                    viewModel.message?.secondaryColor?.toInt()?.let {
                        setTextColor(it)
                    }
                }
                val textViewParams = LinearLayoutCompat.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Only an end margin separates the links, so the last link in each row carries
                    // that margin too.
                    setMargins(0, 0, horizontalMarginEnd, 0)
                }
                rowLayout.addView(textView, textViewParams)
            }

            flexbox.addView(rowLayout)
        }

        val flexboxParams = LinearLayoutCompat.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            val horizontalPadding = resources.getDimensionPixelOffset(R.dimen.h)
            val topMargin = resources.getDimensionPixelOffset(R.dimen.k)
            val bottomMargin = resources.getDimensionPixelOffset(R.dimen.i)
            setMargins(horizontalPadding, topMargin, horizontalPadding, bottomMargin)
        }
        addView(flexbox, flexboxParams)
    }
}

/**
 * The LinkItem itself is passed on, so the view model decides what each link opens.
 */
private fun onLinkClick(viewModel: FirstLayerViewModel, link: LinkItem, view: View) {
    viewModel.onLinkItemClick(link)
}
