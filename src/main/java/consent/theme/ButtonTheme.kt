/*
 * Groups the five button styles of the consent UI (accept all, deny all, manage, save and ok),
 * each built by ButtonCustomization.create from the matching style accessor of a
 * ColorCustomizationSource. Equality and hashing delegate to the five ButtonCustomization values,
 * so two themes are equal only when every button's text color, background and corner radius match.
 */
package consent.theme

import predefined.ui.ColorCustomizationSource

class ButtonTheme(

  val acceptAll: ButtonCustomization,

  val denyAll: ButtonCustomization,

  val manage: ButtonCustomization,

  val save: ButtonCustomization,

  val ok: ButtonCustomization
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ButtonTheme) return false
    if (acceptAll != other.acceptAll) return false
    if (denyAll != other.denyAll) return false
    if (manage != other.manage) return false
    if (save != other.save) return false
    if (ok != other.ok) return false
    return true
  }

  /**
   * Combines the five hashes in declaration order with the usual multiplier 31, over the same
   * fields that equals compares.
   */
  override fun hashCode(): Int =
    (((acceptAll.hashCode() * 31 + denyAll.hashCode()) * 31 + manage.hashCode()) * 31 + save.hashCode()) * 31 +
      ok.hashCode()

  override fun toString(): String =
    "UCButtonTheme(acceptAll=" + acceptAll + ", denyAll=" + denyAll + ", manage=" + manage + ", save=" + save +
      ", ok=" + ok + ")"

  companion object {
    fun create(customization: ColorCustomizationSource): ButtonTheme {
      return ButtonTheme(
        acceptAll = ButtonCustomization.create(customization.acceptAllButtonStyle()),
        denyAll = ButtonCustomization.create(customization.denyAllButtonStyle()),
        manage = ButtonCustomization.create(customization.manageButtonStyle()),
        save = ButtonCustomization.create(customization.saveButtonStyle()),
        ok = ButtonCustomization.create(customization.okButtonStyle())
      )
    }
  }
}
