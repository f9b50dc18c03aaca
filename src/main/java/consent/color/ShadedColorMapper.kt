package consent.color

import android.graphics.Color

/**
 * One text colour in the four strengths the theme uses: a() 100%, b() 16%, c() 2% and d() 80% of its opacity.
 */
class ShadedColor(private val color: Int) {
  fun a(): String = shade(100)
  fun b(): String = shade(16)
  fun c(): String = shade(2)
  fun d(): String = shade(80)

  private fun shade(percent: Int): String =
    ColorConverter.toColor(Color.argb(Color.alpha(color) * percent / 100, Color.red(color), Color.green(color), Color.blue(color)))
}

object ShadedColorMapper {
  fun toShadedColor(color: String): ShadedColor = ShadedColor(Color.parseColor(color))
}
