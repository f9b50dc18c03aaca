/*
 * Each test drives one vendor adapter with a consent value and a regulation variant, then reads
 * back what the vendor side recorded: IronSource metadata and its consent flag, Singular's sharing
 * and tracking flags, and the Unity Ads preferences. Each adapter gets the test's logger, which
 * collects error messages in errors. An expected failure therefore shows both as a false return
 * and as one logged message.
 */
package consent.vendors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import app.context.AppContextProvider;

import com.ironsource.mediationsdk.IronSource;
import com.unity3d.ads.metadata.MetaData;
import com.usercentrics.sdk.models.common.UsercentricsVariant;

import consent.logging.Logger;

import java.util.ArrayList;
import java.util.List;

import net.pellato.sdk.Singular;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The vendor adapters' rules: a granted or denied consent becomes the vendor SDK's calls. */
@RunWith(RobolectricTestRunner.class)
public class ConsentAdaptersTest {
  /**
   * JUnit makes a fresh instance for each test, so the count checked at the end covers only that
   * test's adapters.
   */
  final List<String> errors = new ArrayList<>();
  final Logger logger = new Logger() {
    @Override
    public void error(String message, Throwable cause) {
      errors.add(message);
    }
  };

  /**
   * The context provider has to be created before the helper can reach Firebase Analytics through
   * the app context.
   */
  @Test
  public void firebaseAnalyticsFoundThroughTheAppContext() {
    // Android creates the manifest's content providers as the app starts; Robolectric leaves that to the test.
    Robolectric.setupContentProvider(AppContextProvider.class);
    assertNotNull(FirebaseAnalyticsHelper.INSTANCE.getFirebaseAnalytics());
  }

  /**
   * Under CCPA the consent is written inverted, as the do_not_sell string ("false" when consent is
   * granted). Under TCF and DEFAULT it goes to the consent flag instead.
   */
  @Test
  public void ironSourceTakesConsentOrUnderCcpaDoNotSell() {
    IronSourceConsentAdapter adapter = new IronSourceConsentAdapter("ironsource", logger);
    assertTrue(adapter.applyConsent(true, UsercentricsVariant.CCPA));
    assertEquals("false", IronSource.metaData.get("do_not_sell"));
    assertTrue(adapter.applyConsent(false, UsercentricsVariant.CCPA));
    assertEquals("true", IronSource.metaData.get("do_not_sell"));

    assertTrue(adapter.applyConsent(false, UsercentricsVariant.TCF));
    assertEquals(Boolean.FALSE, IronSource.consent);
    assertTrue(adapter.applyConsent(true, UsercentricsVariant.DEFAULT));
    assertEquals(Boolean.TRUE, IronSource.consent);
  }

  /**
   * Denying consent sets both limits, and granting must clear both and also opt tracking in, so
   * the flags are checked after each call.
   */
  @Test
  public void singularDeniedLimitsSharingAndStopsTrackingGrantedResumes() {
    SingularConsentAdapter adapter = new SingularConsentAdapter("singular", logger);
    assertTrue(adapter.applyConsent(false, UsercentricsVariant.DEFAULT));
    assertTrue(Singular.limitDataSharing);
    assertTrue(Singular.trackingStopped);

    assertTrue(adapter.applyConsent(true, UsercentricsVariant.DEFAULT));
    assertFalse(Singular.limitDataSharing);
    assertFalse(Singular.trackingStopped);
    assertTrue(Singular.trackingOptIn);
  }

  /**
   * The values are read through a separate handle on the same preferences file, so the checks see
   * only what the adapter committed.
   */
  @Test
  public void unityAdsCommitsGdprOrUnderCcpaPrivacyConsent() {
    SharedPreferences committed = RuntimeEnvironment.getApplication().getSharedPreferences(MetaData.PREFERENCES, 0);
    UnityAdsConsentAdapter adapter = new UnityAdsConsentAdapter("unity", logger, RuntimeEnvironment.getApplication());
    assertTrue(adapter.applyConsent(false, UsercentricsVariant.TCF));
    assertEquals("false", committed.getString("gdpr.consent", null));
    assertTrue(adapter.applyConsent(true, UsercentricsVariant.CCPA));
    assertEquals("true", committed.getString("privacy.consent", null));
    // A CCPA call writes privacy.consent only; gdpr.consent keeps the false written by the earlier
    // TCF call.
    assertEquals("false", committed.getString("gdpr.consent", null));

    // Without a context the adapter returns false and logs exactly one error.
    assertFalse(new UnityAdsConsentAdapter("unity", logger, null).applyConsent(true, UsercentricsVariant.DEFAULT));
    assertEquals(1, errors.size());
  }
}
