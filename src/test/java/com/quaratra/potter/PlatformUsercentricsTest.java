/*
 * Calls the consent bridge's static methods and reads its answers back from the
 * PlatformUsercentrics lines that NativeCalls records. last finds the latest line for one call and
 * keeps only its arguments. consents pulls the quoted JSON out of those arguments and rewrites it
 * in the key order of NONE and ALL. click presses a button on the newest dialog. Each test first
 * sets up the game activity, and choices stored by one step are seen by later init calls in the
 * same test.
 */
package com.quaratra.potter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.usercentrics.sdk.errors.NotReadyException;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import testsupport.NativeCalls;

/** The consent bridge, as the engine calls it, against the consent SDK's stand-in and the shipped settings. */
@RunWith(RobolectricTestRunner.class)
public class PlatformUsercentricsTest {
  /**
   * Expected consents with every service off or on, with keys in the order consents writes them.
   */
  private static final String NONE = "{\"firebase-analytics\":false,\"adjust\":false,\"ironsource\":false}";
  private static final String ALL = "{\"firebase-analytics\":true,\"adjust\":true,\"ironsource\":true}";

  @Before
  public void startGame() {
    Robolectric.buildActivity(HPGameActivity.class).setup();
    NativeCalls.clear();
  }

  /** The last native call named call: its arguments as the stand-in logged them. */
  private static String last(String call) {
    List<String> lines = NativeCalls.lines();
    for (int i = lines.size() - 1; i >= 0; i--) {
      String line = lines.get(i);
      // call.length() + 22 skips PlatformUsercentrics., which is 21 characters, plus the opening
      // bracket, and the closing bracket is cut off; for ApplyReadiness(true, "{...}") this leaves
      // true, "{...}".
      if (line.startsWith("PlatformUsercentrics." + call + "(")) return line.substring(call.length() + 22, line.length() - 1);
    }
    throw new AssertionError("no " + call + " in " + lines);
  }

  /** The consents JSON of a logged call's arguments, keys in a fixed order. */
  private static String consents(String args) throws Exception {
    // Only the text between the first and last double quote is parsed, and the count check fails
    // if a fourth service appears.
    JSONObject in = new JSONObject(args.substring(args.indexOf('"') + 1, args.lastIndexOf('"')));
    JSONObject out = new JSONObject();
    for (String key : new String[] {"firebase-analytics", "adjust", "ironsource"}) out.put(key, in.get(key));
    assertEquals(3, in.length());
    return out.toString();
  }

  private static void click(int which) {
    // Idling after the click lets its handling, and any dialog it opens, take effect before the
    // next check.
    AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
    dialog.getButton(which).performClick();
    shadowOf(android.os.Looper.getMainLooper()).idle();
  }

  @Test
  public void initReportsReadinessWithStoredConsentsOrTheError() throws Exception {
    PlatformUsercentrics.init("potter");
    // First init with nothing stored: the first argument is true and every consent is off.
    assertTrue(last("ApplyReadiness").startsWith("true, "));
    assertEquals(NONE, consents(last("ApplyReadiness")));

    PlatformUsercentrics.acceptAllImplicit();
    // After an implicit accept-all, a new init reports false and every consent on.
    PlatformUsercentrics.init("potter");
    assertTrue(last("ApplyReadiness").startsWith("false, "));
    assertEquals(ALL, consents(last("ApplyReadiness")));

    // An implicit deny-all after that is stored as well, and the next init reports every consent
    // off.
    PlatformUsercentrics.denyAllImplicit();
    PlatformUsercentrics.init("potter");
    assertEquals(NONE, consents(last("ApplyReadiness")));

    PlatformUsercentrics.acceptAllImplicit();
    // reset on the shared instance drops the stored choice, so readiness returns to true with
    // every consent off, although all were accepted just before.
    PlatformUsercentrics.shared().reset();
    assertTrue(last("ApplyReadiness").startsWith("true, "));
    assertEquals(NONE, consents(last("ApplyReadiness")));

    PlatformUsercentrics.init("unknown");
    // An unknown settings id reports an error string instead, and the region check afterwards
    // throws NotReadyException.
    assertTrue(last("ApplyError"), last("ApplyError").startsWith("\"Settings 'unknown' could not be loaded"));
    assertThrows(NotReadyException.class, () -> PlatformUsercentrics.isCmpRegion("com.quaratra.potter"));
  }

  @Test
  public void regionCheckComparesThePublishedApp() {
    PlatformUsercentrics.init("potter");
    assertTrue(PlatformUsercentrics.isCmpRegion("com.quaratra.potter"));
    assertFalse(PlatformUsercentrics.isCmpRegion("com.example.other"));
  }

  @Test
  public void bannerChoicesReachNativeAndAreStored() throws Exception {
    PlatformUsercentrics.init("potter");
    PlatformUsercentrics.showFirstLayer();
    AlertDialog first = (AlertDialog) ShadowAlertDialog.getLatestDialog();
    // The first layer is an AlertDialog whose positive button accepts all and whose neutral button
    // opens more options.
    assertEquals("Accept all", first.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    assertEquals("More", first.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
    click(DialogInterface.BUTTON_POSITIVE);
    assertEquals(ALL, consents(last("ApplyConsents")));

    PlatformUsercentrics.showFirstLayer();
    // More opens the second layer, whose negative button is expected to deny all.
    click(DialogInterface.BUTTON_NEUTRAL);
    click(DialogInterface.BUTTON_NEGATIVE);
    assertEquals(NONE, consents(last("ApplyConsents")));

    PlatformUsercentrics.showSecondLayer();
    // Toggling the list item at index 1 turns on adjust alone; the neutral button then saves that
    // mix.
    shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
    click(DialogInterface.BUTTON_NEUTRAL);
    assertEquals("{\"firebase-analytics\":false,\"adjust\":true,\"ironsource\":false}", consents(last("ApplyConsents")));

    PlatformUsercentrics.showSecondLayer();
    click(DialogInterface.BUTTON_POSITIVE);
    assertEquals(ALL, consents(last("ApplyConsents")));

    // The choice is kept: a later init reports false and the last choice, which accepted all.
    PlatformUsercentrics.init("potter");
    assertTrue(last("ApplyReadiness").startsWith("false, "));
    assertEquals(ALL, consents(last("ApplyReadiness")));
  }
}
