/*
 * Builds the two tappable deny-all controls that the first layer can add to a vertical
 * LinearLayoutCompat: an icon-only button and a text row that ends in an arrow. Both read colours
 * from the view model's message. When tapped, both report PredefinedUIHtmlLinkType.DENY_ALL_LINK
 * through viewModel.onLinkTypeClick, so the view model decides what denying does. Each extension
 * creates fresh views and appends them to the receiver, so calling one twice adds a second
 * control.
 */
package com.usercentrics.sdk.ui.firstLayer.component

import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import com.usercentrics.sdk.models.settings.PredefinedUIHtmlLinkType
import com.usercentrics.sdk.ui.R
import com.usercentrics.sdk.ui.components.UCImageView
import com.usercentrics.sdk.ui.components.UCTextView
import com.usercentrics.sdk.ui.firstLayer.FirstLayerViewModel
import hb.IconResources
import ib.DimensionUtils
import kb.Theme

internal fun LinearLayoutCompat.addDenyAllButton(theme: Theme, viewModel: FirstLayerViewModel) {
    val resourcesUtils = IconResources
    val imageDrawable = resourcesUtils.getDenyAllIcon(context)

    // The icon can be null, so theming and tinting are skipped then. The primaryColor tint is set
    // after applyTheme, so it is the last colour change made to the drawable.
    imageDrawable?.let { resourcesUtils.applyTheme(imageDrawable, theme) }
    viewModel.message?.primaryColor?.toInt()?.let {
        imageDrawable?.colorFilter = PorterDuffColorFilter(it, PorterDuff.Mode.SRC_IN)
    }

    val imageView = UCImageView(context).apply {
        // 13 dp becomes pixels for the screen density, about 39 px at density 3, widening the
        // touch area around the small icon.
        val padding = DimensionUtils.dpToPx(13, context)
        setPadding(padding, padding, padding, padding)

        setOnClickListener { onDenyAllButtonClick(viewModel, it) }
        setImageDrawable(imageDrawable)
        // Resolving the borderless selectable background gives the button the theme's press
        // feedback. With resolveRefs set to true, resourceId points at the final resource.
        val outValue = TypedValue()
        context.theme.resolveAttribute(
            android.R.attr.selectableItemBackgroundBorderless,
            outValue,
            true
        )
        setBackgroundResource(outValue.resourceId)

        // The deny-all label serves as the accessibility description, because the button shows no
        // text.
        contentDescription = viewModel.section.denyAllText
    }

    val denyAllButtonParams = LinearLayoutCompat.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    ).apply {
        // END gravity inside the vertical parent pushes the button to the trailing edge, with a 4
        // dp end margin.
        gravity = Gravity.END
        setMargins(0, 0, DimensionUtils.dpToPx(4, context), 0)
    }
    addView(imageView, denyAllButtonParams)
}

/**
 * The icon and the row report the same link type, so the view model handles them the same way.
 */
private fun onDenyAllButtonClick(viewModel: FirstLayerViewModel, view: View) {
    viewModel.onLinkTypeClick(PredefinedUIHtmlLinkType.DENY_ALL_LINK)
}

/**
 * The whole horizontal row is the click target, not only its text, and the row is aligned to the
 * receiver's trailing edge.
 */
internal fun LinearLayoutCompat.addDenyAllRow(theme: Theme, viewModel: FirstLayerViewModel) {
    val actionRow = LinearLayoutCompat(context).apply {
        orientation = LinearLayoutCompat.HORIZONTAL

        val outValue = TypedValue()
        context.theme.resolveAttribute(
            android.R.attr.selectableItemBackground,
            outValue,
            true
        )
        setBackgroundResource(outValue.resourceId)

        val padding = resources.getDimensionPixelOffset(R.dimen.h)
        setPadding(padding, padding, padding, padding)
        setOnClickListener { onDenyAllRowClick(viewModel, it) }
    }

    val textView = UCTextView(context).apply {
        text = viewModel.text
        C(theme, isFocusable = true)
        includeFontPadding = false

        // An underline is added only when isUnderlined is true; false or null leaves the paint
        // flags as they were.
        viewModel.message?.isUnderlined?.let {
            if (it) {
                setPaintFlags(paintFlags or Paint.UNDERLINE_TEXT_FLAG)
            }
        }

        // The colours are applied in order, so when the message has both, the text keeps
        // secondaryColor.
        viewModel.message?.primaryColor?.toInt()?.let {
            setTextColor(it)
        }

        viewModel.message?.secondaryColor?.toInt()?.let {
            setTextColor(it)
        }
    }
    actionRow.addView(
        textView,
        LinearLayoutCompat.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
    )

    val resourcesUtils = IconResources
    val imageDrawable = resourcesUtils.getArrowIcon(context)

    imageDrawable?.let { resourcesUtils.applyTheme(imageDrawable, theme) }
    // The arrow is tinted only with secondaryColor, which matches the text whenever that colour is
    // set.
    viewModel.message?.secondaryColor?.toInt()?.let {
        imageDrawable?.colorFilter = PorterDuffColorFilter(it, PorterDuff.Mode.SRC_IN)
    }
    // The rotation reads textView.textLocale, so the text view must be configured before this view
    // is built.
    val imageView = UCImageView(context).apply {
        setImageDrawable(imageDrawable)
        // The arrow is flipped unless the text locale is right-to-left
        rotationY =
            if (TextUtils.getLayoutDirectionFromLocale(textView.textLocale) == View.LAYOUT_DIRECTION_RTL) {
                0f
            } else {
                180f
            }
    }
    // A MATCH_PARENT height lets the arrow take the row's height, which the text sets.
    actionRow.addView(
        imageView,
        LinearLayoutCompat.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
    )

    val params = LinearLayoutCompat.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    ).apply {
        gravity = Gravity.END
    }
    addView(actionRow, params)
}

private fun onDenyAllRowClick(viewModel: FirstLayerViewModel, view: View) {
    viewModel.onLinkTypeClick(PredefinedUIHtmlLinkType.DENY_ALL_LINK)
}
