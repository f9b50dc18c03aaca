/*
 * Builds a vertical consent-or-pay screen from a UCConsentOrPayViewModel and ThemeData. Links,
 * description, title, a subscribe card, an accept-all card and further text sit inside a scroll
 * view, while the divider, optional spacer and footer sit below it outside the scroll. The whole
 * view tree is built once in init, and button clicks and language choices are passed back to the
 * view model. After that, the only work done on each layout pass is showing or hiding the divider,
 * depending on whether the scrolled content overflows.
 */
package com.usercentrics.sdk.ui.firstLayer

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import com.usercentrics.sdk.models.settings.PredefinedUILinkType
import com.usercentrics.sdk.ui.R
import com.usercentrics.sdk.ui.components.UCButton
import com.usercentrics.sdk.ui.components.UCButtonSettings
import com.usercentrics.sdk.ui.components.UCButtonType
import com.usercentrics.sdk.ui.components.UCImageView
import com.usercentrics.sdk.ui.components.UCTextView
import com.usercentrics.sdk.ui.firstLayer.component.UCFirstLayerDescription
import com.usercentrics.sdk.ui.firstLayer.component.UCFirstLayerFooter
import com.usercentrics.sdk.ui.firstLayer.component.UCFirstLayerLinks
import com.usercentrics.sdk.ui.firstLayer.component.UCFirstLayerTitle
import com.usercentrics.sdk.ui.firstLayer.component.UCSubscriberLoginView
import com.usercentrics.sdk.ui.firstLayer.component.addMessageAndReadMore
import icons.UCIconDrawables
import language.UCLanguagePicker
import consent.theme.ThemeData
import utils.UCDimens
import utils.UCTintUtils
import views.UCViewHelper

@SuppressLint("ViewConstructor")
internal class UCConsentOrPayFirstLayerView(
    context: Context,
    theme: ThemeData,
    textSize: Float,
    viewModel: UCConsentOrPayViewModel,
) : LinearLayoutCompat(context) {
    /**
     * Assigned in init before any layout pass can happen, so onLayout can read it without a null
     * check.
     */
    private val overflowDivider: View

    /**
     * Lazy, so the scroll view is created on its first use in init; it is exposed through the
     * delegated property below.
     */
    private val scrollViewLazy = lazy {
        NestedScrollView(context).apply {
            id = R.id.c
            orientation = VERTICAL
            isFillViewport = true
        }
    }
    private val scrollView by scrollViewLazy

    private val scrollableContainerLazy = lazy {
        LinearLayoutCompat(context).apply {
            orientation = VERTICAL
        }
    }
    private val scrollableContainer by scrollableContainerLazy

    /**
     * Children are added to this layout in order, so the scroll view comes first, then the
     * divider, the optional spacer and the footer.
     */
    init {
        layoutDirection = resources.configuration.layoutDirection
        orientation = VERTICAL

        // Because the height is WRAP_CONTENT with a weight of 1, the scroll view fills the space
        // left over by the views added after it, which keeps the footer visible below the
        // scrolling content.
        addView(scrollView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        scrollView.addView(scrollableContainer, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        // Only the relative order of the links and the description changes here; both always end
        // up in the scrollable container.
        if (UCFirstLayerPlacement.isBannerFirst(viewModel)) {
            addBanner(theme, viewModel)
            UCFirstLayerDescription.addDescription(scrollableContainer, textSize, viewModel)
        } else {
            UCFirstLayerDescription.addDescription(scrollableContainer, textSize, viewModel)
            addBanner(theme, viewModel)
        }

        // This is the same dimension that addConsentOrPayCard reads for a card's top margin, and
        // here it is used only by addMessageAndReadMore.
        val labelRightPadding = resources.getDimensionPixelOffset(R.dimen.c)
        UCFirstLayerTitle.addTitle(
            container = scrollableContainer,
            theme = theme,
            descriptionLabel = viewModel.title,
            iconRightPadding = 0,
            languageIcon = buildLanguageIcon(theme, viewModel),
        )

        // The button rows are flattened so that each card can pick its button by type, and only
        // the first match is used. If a type is absent, addConsentOrPayCard gets null and adds no
        // card.
        val buttons = viewModel.buttons.flatten()

        scrollableContainer.addConsentOrPayCard(
            theme = theme,
            viewModel = viewModel,
            texts = viewModel.subscribeTexts,
            button = buttons.firstOrNull { it.type == UCButtonType.SUBSCRIBE },
        )

        scrollableContainer.addConsentOrPayCard(
            theme = theme,
            viewModel = viewModel,
            texts = viewModel.acceptAllTexts,
            button = buttons.firstOrNull { it.type == UCButtonType.ACCEPT_ALL },
        )

        scrollableContainer.addMessageAndReadMore(theme, viewModel, labelRightPadding)

        // The subscriber login link is excluded from this list because addConsentOrPayCard already
        // places it inside the subscribe card.
        UCSubscriberLoginView.addSubscriberLogin(
            container = scrollableContainer,
            theme = theme,
            viewModel = viewModel,
            excludedLinks = setOf(PredefinedUILinkType.SUBSCRIBER_LOGIN),
        )

        overflowDivider = addOverflowDivider(theme)

        addSpacer(viewModel)
        UCFirstLayerFooter.addFooter(this, theme, viewModel)

        // Runs last, so it reaches every view added above and converts the relative text gravity
        // of each TextView in the tree.
        if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            this.applyRtlGravity()
        }
    }

    private fun addBanner(theme: ThemeData, viewModel: UCConsentOrPayViewModel) {
        // A non-null privacyLinks takes precedence, and isSimplified only matters when it is null;
        // when neither holds, no links are added.
        if (viewModel.privacyLinks != null) {
            UCFirstLayerLinks.addPrivacyLinks(scrollableContainer, theme, viewModel)
        } else if (viewModel.isSimplified) {
            UCFirstLayerLinks.addLinks(scrollableContainer, theme, viewModel)
        }
    }

    /**
     * Returns null when the view model has no language settings or the theme hides the switcher;
     * otherwise it returns a square, tinted, clickable icon that the title receives as its
     * language icon.
     */
    private fun buildLanguageIcon(theme: ThemeData, viewModel: UCConsentOrPayViewModel): View? {
        val languageSettings = viewModel.language ?: return null
        if (theme.hideLanguageSwitcher) return null

        val size = resources.getDimensionPixelSize(R.dimen.v)
        val padding = resources.getDimensionPixelSize(R.dimen.u)
        return UCImageView(context).apply {
            layoutParams = LayoutParams(size, size)
            setPadding(padding, padding, padding, padding)

            setImageDrawable(
                UCIconDrawables.getDrawable(context)?.apply {
                    UCIconDrawables.applyTheme(this, theme)
                },
            )

            UCTintUtils.applyTint(this, viewModel.iconStyle.tintColor)
            UCViewHelper.prepareView(this)

            // The picker opens anchored to this icon, showing the current language code and the
            // flag URL, and the chosen language is passed to viewModel.changeLanguage.
            setOnClickListener {
                UCLanguagePicker(context, theme)
                    .onLanguageSelected { viewModel.changeLanguage(it) }
                    .show(this@apply, languageSettings.code, languageSettings.flag.url)
            }

            // Posting defers the focus request until the message queue runs, which is after
            // construction has finished and the icon has been added to the hierarchy.
            post { UCViewHelper.requestFocus(this@apply) }
        }
    }

    // The divider is shown only while the content is taller than the scroll view.
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // For example, with a 900px-high scroll view and a 1400px-high container, the divider is
        // shown; if the container were 700px high, it would be hidden.
        overflowDivider.isVisible = scrollView.height < scrollableContainer.height
    }
}

/**
 * Builds one rounded card holding optional headline, description and footer texts, followed by the
 * button. It returns early when the button is null, so a card is never shown without its button.
 */
private fun LinearLayoutCompat.addConsentOrPayCard(
    theme: ThemeData,
    viewModel: UCConsentOrPayViewModel,
    texts: ConsentOrPayTexts?,
    button: UCButtonSettings?,
) {
    if (button == null) return

    val padding = resources.getDimensionPixelOffset(R.dimen.i)
    val margins = resources.getDimensionPixelOffset(R.dimen.c)
    // Half of the card padding, for example 32px padding gives 16px, is used as the gap below each
    // text and above the login link.
    val elementBottomMargin = padding / 2

    val card = LinearLayoutCompat(context).apply {
        orientation = LinearLayoutCompat.VERTICAL
        setPadding(padding, padding, padding, padding)
        background = GradientDrawable().apply {
            // The card background uses a fixed colour rather than one from the theme palette.
            setColor(Color.parseColor("#F2F2F2"))
            cornerRadius = UCDimens.dpToPx(12f, context)
        }
        // Each text part is added only when it is non-null, so a null texts object produces a card
        // that holds just the button.
        texts?.headline?.let {
            addView(
                UCTextView(context).apply {
                    text = it
                    applyTheme(theme)
                    setPadding(0, 0, 0, elementBottomMargin)
                },
            )
        }
        texts?.description?.let {
            addView(
                UCTextView(context).apply {
                    text = it
                    applyStyle(theme)
                    setPadding(0, 0, 0, elementBottomMargin)
                },
            )
        }
        texts?.footer?.let {
            addView(
                UCTextView(context).apply {
                    text = it
                    applyStyle(theme)
                    gravity = Gravity.CENTER_HORIZONTAL
                    setPadding(0, 0, 0, elementBottomMargin)
                },
            )
        }
        addView(
            UCButton(context).apply {
                bind(button) { viewModel.onButtonClick(button.type) }
                // The button's minimum height uses theme.buttonHeightDp when it is set and falls
                // back to 48 dp otherwise.
                minimumHeight = UCDimens.dpToPx(theme.buttonHeightDp ?: 48, context)
            },
            LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT),
        )
        // Only the subscribe card looks for a SUBSCRIBER_LOGIN link, and when it finds one it
        // centres the login view horizontally inside a full-width frame below the button.
        if (button.type == UCButtonType.SUBSCRIBE) {
            viewModel.links?.firstOrNull { it.type == PredefinedUILinkType.SUBSCRIBER_LOGIN }
                ?.let { link ->
                    addView(
                        FrameLayout(context).apply {
                            addView(
                                UCSubscriberLoginView.createSubscriberLogin(context, link, theme, viewModel),
                                FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    Gravity.CENTER_HORIZONTAL,
                                ),
                            )
                        },
                        LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                            topMargin = elementBottomMargin
                        },
                    )
                }
        }
    }

    // The card's side margins reuse the card padding, while its top margin comes from a separate
    // dimension.
    addView(
        card,
        LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            marginStart = padding
            marginEnd = padding
            topMargin = margins
        },
    )
}

private fun LinearLayoutCompat.addSpacer(viewModel: UCConsentOrPayViewModel) {
    // A spacer is added only for non-blank text; a null spacerText gives null == true, which is
    // false. The spacer is an empty view with a fixed height.
    if (viewModel.spacerText?.isNotBlank() == true) {
        addView(View(context), LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimensionPixelOffset(R.dimen.q)))
    }
}

/**
 * Creates a hidden 1 dp line in the theme's background colour, adds it to this layout, and returns
 * it so that onLayout can toggle its visibility.
 */
private fun LinearLayoutCompat.addOverflowDivider(theme: ThemeData): View {
    return View(context).apply {
        isVisible = false
        setBackgroundColor(theme.colorPalette.background)
        addView(this, LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UCDimens.dpToPx(1, context)))
    }
}

// Turns relative (start/end) text gravity into absolute gravity for right-to-left layouts.
private fun View.applyRtlGravity() {
    // Only gravity that uses the relative START or END flags is rewritten. For example, START
    // becomes RIGHT when converted for a right-to-left layout.
    if (this is TextView && gravity and Gravity.RELATIVE_LAYOUT_DIRECTION != 0) {
        gravity = Gravity.getAbsoluteGravity(gravity, View.LAYOUT_DIRECTION_RTL)
    }
    // Recurses depth-first through every child, so nested containers are covered too.
    if (this is ViewGroup) {
        for (i in 0 until childCount) {
            getChildAt(i).applyRtlGravity()
        }
    }
}
