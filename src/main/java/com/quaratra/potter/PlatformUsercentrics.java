/*
 * Connects a consent-management SDK to the game's native code and to Firebase consent. init and
 * the two show methods move onto the UI thread of the activity from PlatformUtils before touching
 * the SDK. initSdk registers onReadyStatus and onError, and the banners report back through
 * onResetConsents or onConsentResponse; each result is serialised by consentsToJson and passed to
 * the native ApplyReadiness, ApplyError or ApplyConsents. isCmpRegion needs the SDK to be ready
 * and throws NotReadyException otherwise. reset is an instance method, reached through the object
 * that shared creates on first use.
 */
package com.quaratra.potter;

import android.app.Activity;
import android.graphics.Color;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quaratra.griffin.GameActivity;
import com.quaratra.griffin.PlatformUtils;
import com.usercentrics.sdk.BannerSettings;
import com.usercentrics.sdk.ButtonLayout;
import com.usercentrics.sdk.ButtonSettings;
import com.usercentrics.sdk.ButtonType;
import com.usercentrics.sdk.FirstLayerStyleSettings;
import com.usercentrics.sdk.HeaderImageSettings;
import com.usercentrics.sdk.PopupPosition;
import com.usercentrics.sdk.SecondLayerStyleSettings;
import com.usercentrics.sdk.SectionAlignment;
import com.usercentrics.sdk.UsercentricsBanner;
import com.usercentrics.sdk.UsercentricsConsentUserResponse;
import com.usercentrics.sdk.UsercentricsImage;
import com.usercentrics.sdk.UsercentricsLayout;
import com.usercentrics.sdk.UsercentricsOptions;
import com.usercentrics.sdk.UsercentricsReadyStatus;
import com.usercentrics.sdk.UsercentricsServiceConsent;
import com.usercentrics.sdk.errors.NotReadyException;
import com.usercentrics.sdk.errors.UsercentricsError;
import com.usercentrics.sdk.models.settings.UsercentricsConsentType;
import com.usercentrics.sdk.v2.settings.data.PublishedApp;
import com.usercentrics.sdk.z_2;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import kotlin.Unit;

public class PlatformUsercentrics
{
  public boolean ready = false;
  /**
   * Null until the first shared() call creates the instance.
   */
  public static PlatformUsercentrics instance = null;
  public UsercentricsOptions options = new UsercentricsOptions();
  public BannerSettings settings = null;

  /**
   * Returns at once, because initSdk runs later on the UI thread; the outcome arrives only through
   * onReadyStatus or onError.
   */
  public static void init(String settingsId)
  {
    final Activity activity = PlatformUtils.getActivity();

    activity.runOnUiThread(() -> initSdk(settingsId, activity));
  }

  /**
   * A single flag drives both analytics storage and ad storage, so they are always granted or
   * denied together; no other consent types are put in the map.
   */
  public static void enableFirebase(boolean enable)
  {
    final GameActivity activity = PlatformUtils.getActivity();

    Map<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus> consentSettings = new EnumMap<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus>(FirebaseAnalytics.ConsentType.class);

    FirebaseAnalytics.ConsentStatus consentStatus = (enable ? FirebaseAnalytics.ConsentStatus.GRANTED : FirebaseAnalytics.ConsentStatus.DENIED);

    consentSettings.put(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE, consentStatus);
    consentSettings.put(FirebaseAnalytics.ConsentType.AD_STORAGE, consentStatus);

    FirebaseAnalytics firebase = FirebaseAnalytics.getInstance(activity);
    firebase.setConsent(consentSettings);
  }

  /**
   * Returns Unit.INSTANCE so the method reference fits the Kotlin function type. status.c()
   * becomes the ready argument and status.b() is serialised by consentsToJson, so a null list
   * still reaches native code as "{}".
   */
  public static Unit onReadyStatus(UsercentricsReadyStatus status)
  {
    ApplyReadiness(status.c(), consentsToJson(status.b()));
    return Unit.INSTANCE;
  }

  public static Unit onError(UsercentricsError error)
  {
    ApplyError(error.getLocalizedMessage());
    return Unit.INSTANCE;
  }

  // Implemented in native code.
  public static native void ApplyReadiness(boolean ready, String json);
  public static native void ApplyError(String message);

  /**
   * Called by init on the UI thread; z_2.b receives the activity and options before z_2.c
   * registers the ready and error callbacks.
   */
  public static void initSdk(String settingsId, Activity activity)
  {
    // A fresh local object, separate from the instance field of the same name; settingsId reaches
    // the SDK only through this one.
    UsercentricsOptions options = new UsercentricsOptions();
    options.t(settingsId);

    z_2.b(activity, options);
    z_2.c(PlatformUsercentrics::onReadyStatus, PlatformUsercentrics::onError);
  }

  /**
   * Passes the reset callbacks, which forward to native code exactly as onReadyStatus and onError
   * do.
   */
  public void reset()
  {
    z_2.a().d(PlatformUsercentrics::onResetReadyStatus, PlatformUsercentrics::onResetError);
  }

  public static Unit onResetReadyStatus(UsercentricsReadyStatus status)
  {
    ApplyReadiness(status.c(), consentsToJson(status.b()));
    return Unit.INSTANCE;
  }


  public static Unit onResetError(UsercentricsError error)
  {
    ApplyError(error.getLocalizedMessage());
    return Unit.INSTANCE;
  }

  /**
   * Only the first published app is compared. For example, with one app whose b() equals "x", an
   * id of "x" gives true; a null or empty list gives false.
   */
  public static boolean isCmpRegion(String id) throws NotReadyException {

    List<PublishedApp> publishedApps = z_2.a().h().a().B();
    if (publishedApps == null || publishedApps.isEmpty()) {
      return false;
    }
    return publishedApps.get(0).b().equals(id);
  }

  public static Unit onConsentResponse(UsercentricsConsentUserResponse response)
  {
    ApplyConsents(consentsToJson(response.getConsents()));
    return Unit.INSTANCE;
  }

  /**
   * Passed to the first-layer banner, so it handles that layer's consent responses despite its
   * name.
   */
  public static Unit onResetConsents(UsercentricsConsentUserResponse response)
  {
    ApplyConsents(consentsToJson(response.getConsents()));
    return Unit.INSTANCE;
  }

  /**
   * The outcome is not forwarded to native code here; native code sees it only through a later
   * callback or banner response.
   */
  public static void acceptAllImplicit()
  {
    z_2.a().a(UsercentricsConsentType.IMPLICIT);
  }

  /**
   * The second argument is passed as null.
   */
  public static void denyAllImplicit()
  {
    z_2.a().e(UsercentricsConsentType.IMPLICIT, null);
  }


  public static native void ApplyConsents(String json);

  public static PlatformUsercentrics shared()
  {
    if(instance == null)
      instance = new PlatformUsercentrics();

    return instance;
  }

  /**
   * Each call builds a new banner with fresh settings from createBannerSettings.
   */
  public static void showSecondLayer()
  {
    final Activity activity = PlatformUtils.getActivity();

    activity.runOnUiThread(() -> showSecondLayerBanner(activity));
  }

  public static void showFirstLayer()
  {
    final Activity activity = PlatformUtils.getActivity();

    activity.runOnUiThread(() -> showFirstLayerBanner(activity));
  }

  public static void showFirstLayerBanner(Activity activity)
  {
    UsercentricsBanner usercentricsBanner = new UsercentricsBanner(activity, createBannerSettings());
    usercentricsBanner.showFirstLayer(PlatformUsercentrics::onResetConsents);
  }

  public static void showSecondLayerBanner(Activity activity)
  {
    UsercentricsBanner usercentricsBanner = new UsercentricsBanner(activity, createBannerSettings());
    usercentricsBanner.showSecondLayer(PlatformUsercentrics::onConsentResponse);
  }

  /**
   * Builds a centred popup with a logo from a fixed URL at size 160 and a single row of two
   * buttons. Accept-all comes first and only it gets a custom colour; every other argument is
   * passed as null.
   */
  public static BannerSettings createBannerSettings()
  {
    UsercentricsLayout.Popup popup = new UsercentricsLayout.Popup(PopupPosition.CENTER, null, 1f);

    String url = "https://cdn.example/gameLogos/game.png";

    UsercentricsImage.ImageUrl logo = new UsercentricsImage.ImageUrl(url);
    HeaderImageSettings.LogoSettings logoSettings = new HeaderImageSettings.LogoSettings(logo, SectionAlignment.CENTER, 160f);

    ButtonSettings buttonAccept = new ButtonSettings(ButtonType.ACCEPT_ALL,
        null,
        null,
        null,
        Color.parseColor("#EC386B"),
        null,
        null);

    ButtonSettings buttonMore = new ButtonSettings(ButtonType.MORE,
        null,
        null,
        null,
        null,
        null,
        null);

    // The list order sets the button order in the row: accept-all, then more.
    java.util.List<ButtonSettings> buttonList = new ArrayList<>();
    buttonList.add(buttonAccept);
    buttonList.add(buttonMore);

    ButtonLayout.Row buttonLayout = new ButtonLayout.Row(buttonList);


    FirstLayerStyleSettings firstLayerStyle = new FirstLayerStyleSettings(popup, logoSettings, null, null, buttonLayout, null, null, null);
    SecondLayerStyleSettings secondLayerStyle = new SecondLayerStyleSettings(null, false);

    return new BannerSettings(null, firstLayerStyle, secondLayerStyle, null, null);
  }

  // Serialises the consents as a JSON object of booleans.
  public static String consentsToJson(java.util.List<UsercentricsServiceConsent> consents) {
    // A null list still yields a JSON object, so native code always receives parseable JSON.
    if (consents == null) {
      return "{}";
    } else {
      // Repeated keys overwrite each other, so consents (a, true) followed by (a, false) give
      // {"a":false}. A HashMap keeps no input order.
      Map<String, Boolean> jsonMap = new HashMap();
      Iterator iterator = consents.iterator();

      while(iterator.hasNext()) {
        UsercentricsServiceConsent consent = (UsercentricsServiceConsent)iterator.next();
        // b() supplies the key and c() the boolean stored for it.
        if (consent.c()) {
          jsonMap.put(consent.b(), true);
        } else {
          jsonMap.put(consent.b(), false);
        }
      }

      return (new JSONObject(jsonMap)).toString();
    }
  }
}
