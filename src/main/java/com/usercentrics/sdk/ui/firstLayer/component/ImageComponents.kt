/*
 * Puts either a header image or an invisible spacer into the first-layer container, depending on
 * the view model's image content. Whether text follows, meaning a text or a description, decides
 * the spacing: with text, the gap before it is dropped. The image's alignment picks a fit scale
 * type, and START is used when no alignment is set.
 */
package com.usercentrics.sdk.ui.firstLayer.component

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import com.usercentrics.sdk.HeaderImage.ImageContent
import com.usercentrics.sdk.HeaderImage.NoneContent
import com.usercentrics.sdk.SectionAlignment
import com.usercentrics.sdk.ui.R
import com.usercentrics.sdk.ui.components.UCImageView
import com.usercentrics.sdk.ui.firstLayer.FirstLayerViewModel
import ib.DimensionUtils

private val DEFAULT_ALIGNMENT = SectionAlignment.START

internal fun LinearLayoutCompat.addImage(verticalPadding: Float, viewModel: FirstLayerViewModel?) {
    // With a null view model both checks fail, so hasText is false and the null branch below adds
    // a spacer.
    val hasText = viewModel?.text != null || viewModel?.hasDescription == true
    val imageAltText = viewModel?.section?.imageAltText
    when (val content = viewModel?.image) {
        is ImageContent -> {
            addImageView(content, hasText, imageAltText)
        }
        NoneContent, null -> {
            addSpacer(hasText, verticalPadding)
        }
    }
}

private fun LinearLayoutCompat.addImageView(content: ImageContent, hasText: Boolean, altText: String?) {
    val alignment = content.alignment ?: DEFAULT_ALIGNMENT
    val imageHeight = content.height
    // A height given by the content is in dp and is converted to pixels, so 80 dp at density 2
    // gives 160 px. With no height, a dimension resource is used.
    val height = if (imageHeight == null) {
        resources.getDimensionPixelOffset(R.dimen.g)
    } else {
        DimensionUtils.dpToPxF(imageHeight, context).toInt()
    }
    val params = LinearLayoutCompat.LayoutParams(
        LinearLayoutCompat.LayoutParams.MATCH_PARENT,
        height
    ).apply {
        val padding = resources.getDimensionPixelOffset(R.dimen.h)
        // The top margin is dropped when text follows.
        setMargins(padding, if (hasText) 0 else padding, padding, padding)
    }
    val imageView = UCImageView(context).apply {
        setImage(content.image)
        scaleType = toScaleType(alignment)
        contentDescription = altText
    }

    addView(imageView, params)
}

private fun LinearLayoutCompat.addSpacer(hasText: Boolean, verticalPadding: Float) {
    val params = LinearLayoutCompat.LayoutParams(
        LinearLayoutCompat.LayoutParams.MATCH_PARENT,
        verticalPadding.toInt()
    ).apply {
        val bottomPadding = resources.getDimensionPixelOffset(R.dimen.h)
        // The spacer's height is verticalPadding cut to whole pixels, so 12.7 gives 12. A bottom
        // margin is added only when no text follows.
        setMargins(0, 0, 0, if (hasText) 0 else bottomPadding)
    }
    val imageView = View(context)
    // INVISIBLE, unlike GONE, keeps the spacer's height in the layout.
    imageView.visibility = View.INVISIBLE
    addView(imageView, params)
}

private fun toScaleType(alignment: SectionAlignment): ImageView.ScaleType = when (alignment) {
    SectionAlignment.START -> ImageView.ScaleType.FIT_START
    SectionAlignment.CENTER -> ImageView.ScaleType.FIT_CENTER
    SectionAlignment.END -> ImageView.ScaleType.FIT_END
}
