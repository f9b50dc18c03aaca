package consent.color

import android.graphics.Color

/**
 * Colour strings ("#RRGGBB", "#AARRGGBB" or a colour name) to ARGB ints and back.
 */
object ColorConverter {
  /**
   * Null for a null or unparsable string.
   */
  fun toColorInt(color: String?): Int? = color?.let { runCatching { Color.parseColor(it) }.getOrNull() }

  fun toColor(color: Int): String = String.format("#%08X", color)

  /**
   * Mixes the two colours half and half; with one of them missing the other is returned.
   */
  fun blend(first: String?, second: String?): String? {
    val a = toColorInt(first) ?: return second
    val b = toColorInt(second) ?: return first
    return toColor(
      Color.argb(
        (Color.alpha(a) + Color.alpha(b)) / 2, (Color.red(a) + Color.red(b)) / 2,
        (Color.green(a) + Color.green(b)) / 2, (Color.blue(a) + Color.blue(b)) / 2
      )
    )
  }
}
