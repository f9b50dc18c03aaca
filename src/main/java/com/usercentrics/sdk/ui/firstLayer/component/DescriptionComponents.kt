/*
 * Adds the first layer's description as centred text below the views already in the receiver, with
 * side margins and a bottom margin taken from dimension resources.
 */
package com.usercentrics.sdk.ui.firstLayer.component

import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import com.usercentrics.sdk.ui.R
import com.usercentrics.sdk.ui.components.UCTextView
import com.usercentrics.sdk.ui.firstLayer.FirstLayerViewModel
import kb.Theme

internal fun LinearLayoutCompat.addDescription(theme: Theme, viewModel: FirstLayerViewModel) {
    // A null or blank description adds nothing, so no empty gap is left.
    viewModel.description?.let {
        if (it.isNotBlank()) {
            val descriptionView = UCTextView(context).apply {
                text = it
                gravity = Gravity.CENTER
                E(theme)
            }
            val descriptionParams = LinearLayoutCompat.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                val sidePadding = resources.getDimensionPixelOffset(R.dimen.h)
                // The top margin is zero, so the text sits directly under the previous view; only
                // the sides and the bottom get spacing.
                setMargins(
                    sidePadding,
                    0, sidePadding, resources.getDimensionPixelOffset(R.dimen.n)
                )
            }
            addView(descriptionView, descriptionParams)
        }
    }
}
