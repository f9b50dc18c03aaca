/*
 * Each test builds its inputs inline and compares the results with fixed expected values, and no
 * state is shared between tests. The one shared helper is style, which returns a customization in
 * which only the toggle's active colour and one optional integer change from call to call.
 */
package consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.usercentrics.gpp.core.errors.GppDecodingError;
import com.usercentrics.gpp.core.errors.GppFieldError;
import com.usercentrics.sdk.GeneralStyleSettings;
import com.usercentrics.sdk.PurposeListStyle;
import com.usercentrics.sdk.ToggleStyleSettings;
import com.usercentrics.sdk.models.common.UsercentricsVariant;
import com.usercentrics.sdk.models.settings.ButtonAlignment;
import com.usercentrics.sdk.services.tcf.TCFDecisionUILayer;

import consent.decision.DecisionState;
import consent.decision.DecisionStateResolver;
import consent.theme.ContentPadding;
import consent.theme.UCThemeData;
import consent.ui.PredefinedUICookieInformationLabels;
import gpp.GppSectionNames;
import gpp.GppSections;
import gpp.sections.UsUtSection;
import gpp.sections.UsVaSection;
import predefined.ui.ColorCustomizationSource;
import predefined.ui.FontStyle;
import predefined.ui.TextStyle;
import predefined.ui.ToggleCustomizationColor;
import predefined.ui.UiStyle;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The consent library parts' rules: theme mapping, GPP strings, duration labels, TCF decision state. */
@RunWith(RobolectricTestRunner.class)
public class ConsentLibraryTest {

  /**
   * Every button slot gets the same TextStyle, which is why the accept-all background below is
   * expected to be 0xFFEC386B. The second argument decides whether a content padding appears: 8
   * gives ContentPadding(8, 0, 0, 0), and null gives none.
   */
  private static UiStyle style(String toggleActive, Integer titleSize) {
    TextStyle button = new TextStyle("#FFFFFF", "#EC386B", 8);
    ColorCustomizationSource colors = new ColorCustomizationSource("#FF112233", "#FFFFFF", "#F2F2F2", "#0000FF",
        "#00FF00", "#FF0000", "#0000FF", "#CCCCCC", button, button, button, button, button,
        new ToggleCustomizationColor(toggleActive, "#222222", "#333333", "#444444", "#555555", "#666666"));
    return new UiStyle(colors, new FontStyle("", 14, null, null, null, null), null, 12, ButtonAlignment.DEFAULT,
        titleSize, null, null, null, PurposeListStyle.BOXED, null, null, null, null, null, null, null, null, null,
        null, null, null, null, "not a colour", null, null, null, null);
  }

  /**
   * With no settings, the lighter text colours keep the RGB of #FF112233 and change only the
   * alpha. 80% of 255 is 204 (0xCC) and 16% is about 40 (0x28), giving 0xCC112233 and 0x28112233.
   * A six-digit hex such as #EC386B is read as fully opaque, 0xFFEC386B.
   */
  @Test
  public void themeMapsCustomizationAndLetsSettingsWin() {
    UCThemeData theme = UCThemeData.Companion.fromCustomization(style("#111111", 8), null);
    assertEquals(Integer.valueOf(0xFF112233), theme.getColorPalette().getText100());
    assertEquals(Integer.valueOf(0xCC112233), theme.getColorPalette().getText80());
    assertEquals(Integer.valueOf(0x28112233), theme.getColorPalette().getText16());
    assertEquals(Integer.valueOf(0xFF7F007F), theme.getColorPalette().getOverlayColor());
    assertEquals(Integer.valueOf(0xFF00FF00), theme.getColorPalette().getLinkColor());
    assertEquals(Integer.valueOf(0xFFEC386B), theme.getButtonTheme().getAcceptAll().getBackground());
    assertEquals(16f, theme.getFonts().getSizes().getTitle(), 0f);
    assertEquals(10f, theme.getFonts().getSizes().getTiny(), 0f);
    assertEquals(new ContentPadding(8, 0, 0, 0), theme.getContentPadding());
    assertEquals(0xFF111111, theme.getToggleTheme().getActiveBackground());

    // Settings override the customization field by field. The text colour 0xFF000000 replaces
    // #FF112233, so text80 becomes 0xCC000000. The settings toggle's active colour wins, while its
    // null inactive colour falls back to the customization's #222222.
    GeneralStyleSettings settings = new GeneralStyleSettings(0xFF000000, null, null, null, null, 0xFF123456, null,
        new ToggleStyleSettings(0xFFABCDEF, null, null, null, null, null));
    // A null second argument to style is what leaves the content padding null here.
    UCThemeData overridden = UCThemeData.Companion.fromCustomization(style("#111111", null), settings);
    assertEquals(Integer.valueOf(0xCC000000), overridden.getColorPalette().getText80());
    assertEquals(0xFF123456, overridden.getColorPalette().getTabsBorderColor());
    assertEquals(0xFFABCDEF, overridden.getToggleTheme().getActiveBackground());
    assertEquals(0xFF222222, overridden.getToggleTheme().getInactiveBackground());
    assertNull(overridden.getContentPadding());

    // A toggle active colour that cannot be parsed gives no toggle theme at all, not a partly
    // filled one.
    assertNull(UCThemeData.Companion.fromCustomization(style("no colour", null), null).getToggleTheme());
  }

  @Test
  public void gppSectionsEncodeAndDecode() throws Exception {
    assertEquals("BAAAAAA.QA", new UsVaSection().encode());

    // Parsing and then encoding again must give back the input exactly. The fields read back as
    // numbers, or as a list of eight values for the multi-value field.
    UsVaSection va = UsVaSection.Companion.parse("BZkYABI.YA");
    assertEquals(2, va.getField("SaleOptOutNotice"));
    assertEquals(Arrays.asList(0, 1, 2, 0, 0, 0, 0, 0), va.getField("SensitiveDataProcessing"));
    assertEquals(2, va.getField("MspaServiceProviderMode"));
    assertTrue(va.getGpc());
    assertEquals("BZkYABI.YA", va.encode());
    // A string without the dotted segment still parses, and it encodes back without that segment.
    assertEquals("BZkYABI", UsVaSection.Companion.parse("BZkYABI").encode());

    GppSections sections = new GppSections();
    sections.addSection(new UsUtSection());
    sections.addSection(va);
    // The combined form starts with a header and joins the section strings with '~'. va is written
    // before ut even though ut was added first, so the encoding order does not follow the order of
    // insertion.
    assertEquals("DBACRmA~BZkYABI.YA~" + new UsUtSection().encode(), sections.encode());

    // An illegal character and a too-short string both fail as decoding errors, while an unknown
    // field name raises a separate field error.
    assertThrows(GppDecodingError.class, () -> UsVaSection.Companion.parse("BZk*ABI"));
    assertThrows(GppDecodingError.class, () -> UsVaSection.Companion.parse("BZk"));
    assertThrows(GppFieldError.class, () -> va.getField("Nope"));
    // The id and name tables map both ways: id 13 is usfl, and usva is id 9.
    assertEquals("usfl", GppSectionNames.idToName.get(13));
    assertEquals(9, GppSectionNames.nameToId.get("usva"));
  }

  /**
   * formatDuration takes seconds, and 0 means a session cookie. 3725 = 3600 + 2·60 + 5 lists every
   * non-zero unit, and 3600.5 drops the half second. 90000 is 86400 + 3600, yet only the day is
   * expected. The two-year case shows that a year is 31,536,000 s, so 40,000,000 leaves 8,464,000
   * s, which is expected to read as 3 months and 6 days.
   */
  @Test
  public void cookieDurationLabels() {
    PredefinedUICookieInformationLabels labels = new PredefinedUICookieInformationLabels("", "day", "days", "", "",
        "", "hour", "hours", "", "", "", "minute", "minutes", "month", "months", "", "", "", "second", "seconds",
        "session", "", "", "", "", "year", "years", "", "", "", "", "");
    assertEquals("session", labels.formatDuration(0));
    assertEquals("1 hour, 2 minutes, 5 seconds", labels.formatDuration(3725));
    assertEquals("1 hour", labels.formatDuration(3600.5));
    assertEquals("1 day", labels.formatDuration(90000));
    assertEquals("1 year, 3 months, 6 days", labels.formatDuration(40_000_000));
    assertEquals("2 years", labels.formatDuration(2 * 31_536_000));
  }

  /**
   * The first supplier's value decides the result. With false, TCF asking for its second layer
   * gets SecondLayerState. The first layer, a non-TCF variant, or true from the first supplier
   * each give DefaultState. The second supplier is true in every case, so its effect is not
   * covered.
   */
  @Test
  public void tcfSecondLayerStateOnlyWithoutStoredDecision() {
    DecisionStateResolver resolver = new DecisionStateResolver(() -> false, () -> true);
    assertEquals(DecisionState.SecondLayerState.INSTANCE, resolver.create(UsercentricsVariant.TCF, TCFDecisionUILayer.SECOND_LAYER));
    assertEquals(DecisionState.DefaultState.INSTANCE, resolver.create(UsercentricsVariant.TCF, TCFDecisionUILayer.FIRST_LAYER));
    assertEquals(DecisionState.DefaultState.INSTANCE, resolver.create(UsercentricsVariant.CCPA, TCFDecisionUILayer.SECOND_LAYER));
    assertEquals(DecisionState.DefaultState.INSTANCE,
        new DecisionStateResolver(() -> true, () -> true).create(UsercentricsVariant.TCF, TCFDecisionUILayer.SECOND_LAYER));
  }
}
