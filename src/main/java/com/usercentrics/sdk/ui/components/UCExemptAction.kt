/*
 * Card view with a title, a description and one button that opts in or out of all items at once.
 * bind copies the model's texts and starting opt-in state, and each tap then flips the local flag,
 * reports it through the model's onClick and relabels the button. applyTheme sets the card
 * background and text styles independently of bind.
 */
package com.usercentrics.sdk.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.usercentrics.sdk.ui.R
import com.usercentrics.sdk.ui.components.cards.ExemptActionModel
import com.usercentrics.sdk.ui.components.cards.cardBackground
import consent.theme.ThemeData

internal class UCExemptAction @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle) {

    /**
     * Lazy, so the lookups run only after init has inflated the layout.
     */
    private val ucExemptActionTitle: UCTextView by lazy { findViewById(R.id.Q) }
    private val ucExemptActionDescription: UCTextView by lazy { findViewById(R.id.P) }
    private val ucExemptActionButton: UCButton by lazy { findViewById(R.id.O) }
    /**
     * Local toggle state, reset from the model on every bind.
     */
    private var optedIn: Boolean = false

    init {
        LayoutInflater.from(context).inflate(R.layout.i, this)
    }

    fun bind(model: ExemptActionModel) {
        ucExemptActionTitle.text = model.title
        ucExemptActionDescription.text = model.description
        this.optedIn = model.optedIn
        updateButtonText()
        ucExemptActionButton.setOnClickListener {
            handleClick(model)
        }
    }

    fun applyTheme(themeData: ThemeData) {
        val colorPalette = themeData.colorPalette
        background = cardBackground(colorPalette, context)
        ucExemptActionTitle.applyTheme(themeData, isUCSectionTitle = true)
        ucExemptActionDescription.applyTheme(themeData)
    }

    private fun handleClick(model: ExemptActionModel) {
        // Flipped before the callback so onClick gets the new state: false becomes true, then
        // onClick(true).
        optedIn = !optedIn
        model.onClick(optedIn)
        updateButtonText()
    }

    fun updateButtonText() {
        ucExemptActionButton.text = if (optedIn) "Opt out all" else "Opt in all"
    }
}
