/*
 * Adds an optional title text view with margins to the receiver. After the F call, each non-null
 * field of TextContent overrides the alignment, typeface, colour or text size.
 */
package com.usercentrics.sdk.ui.firstLayer.component

import android.util.TypedValue
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import com.usercentrics.sdk.SectionAlignment
import com.usercentrics.sdk.ui.R
import com.usercentrics.sdk.ui.components.UCTextView
import com.usercentrics.sdk.ui.firstLayer.TextContent
import kb.Theme

internal fun LinearLayoutCompat.addTitle(theme: Theme, content: TextContent?) {
    // Null content adds nothing.
    if (content != null) {
        val textView = UCTextView(context).apply {
            text = content.text
            F(theme)

            // Each override is applied only when its field is non-null; a null field keeps
            // whatever value was set before.
            if (content.alignment != null) {
                gravity = SectionAlignment.toGravity(content.alignment)
            }
            if (content.typeface != null) {
                setTypeface(content.typeface)
            }
            if (content.color != null) {
                setTextColor(content.color)
            }
            if (content.textSize != null) {
                // textSize is read as sp, so a value of 20 becomes 20 sp and scales with the
                // user's font size setting.
                setTextSize(TypedValue.COMPLEX_UNIT_SP, content.textSize.toFloat())
            }
        }

        val params = LinearLayoutCompat.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            val horizontalPadding = resources.getDimensionPixelOffset(R.dimen.h)
            // The top margin is zero, and only the bottom margin separates the title from the next
            // view.
            setMargins(
                horizontalPadding,
                0,
                horizontalPadding,
                resources.getDimensionPixelOffset(R.dimen.o)
            )
        }

        addView(textView, params)
    }
}
