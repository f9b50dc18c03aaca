// Stand-in for the consent SDK's (Usercentrics) entry point, under the shortened name the bridge calls it by.
// b() loads the settings named by the settings id from assets/usercentrics/<id>.json, c() reports the outcome,
// a() gives the ready instance. Consents are stored in the app's SharedPreferences, one file per settings id.
package com.usercentrics.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.usercentrics.sdk.errors.NotReadyException;
import com.usercentrics.sdk.errors.UsercentricsError;
import com.usercentrics.sdk.models.settings.UsercentricsConsentType;
import com.usercentrics.sdk.services.tcf.TCFDecisionUILayer;
import com.usercentrics.sdk.v2.settings.data.PublishedApp;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONObject;

public final class z_2 implements storage.DeviceStorage {
  private static z_2 current;
  private static UsercentricsError initError = new UsercentricsError("Usercentrics was not initialised", null);

  private final SharedPreferences prefs;
  final CmpData data;

  private z_2(SharedPreferences prefs, CmpData data) {
    this.prefs = prefs;
    this.data = data;
  }

  /** Initialise: reads the settings of options' settings id; the outcome is reported through c(). */
  public static void b(Context context, UsercentricsOptions options) {
    current = null;
    String id = options.getSettingsId();
    try (InputStream in = context.getAssets().open("usercentrics/" + id + ".json")) {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buf = new byte[4096];
      for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
      CmpData data = new CmpData(new JSONObject(out.toString("UTF-8")));
      current = new z_2(context.getSharedPreferences("usercentrics." + id, Context.MODE_PRIVATE), data);
    } catch (Exception e) {
      initError = new UsercentricsError("Settings '" + id + "' could not be loaded: " + e.getMessage(), e);
    }
  }

  /** isReady: the ready status when initialised, else the error. */
  public static void c(Function1<UsercentricsReadyStatus, Unit> onSuccess, Function1<UsercentricsError, Unit> onFailure) {
    if (current != null) onSuccess.invoke(current.readyStatus());
    else onFailure.invoke(initError);
  }

  /** The instance; throws NotReadyException before a successful initialisation. */
  public static z_2 a() {
    if (current == null) throw new NotReadyException("Usercentrics is not ready");
    return current;
  }

  /** Clears the stored consents (reset), then reports the fresh status. */
  public void d(Function1<UsercentricsReadyStatus, Unit> onSuccess, Function1<UsercentricsError, Unit> onFailure) {
    if (prefs.edit().clear().commit()) onSuccess.invoke(readyStatus());
    else onFailure.invoke(new UsercentricsError("The stored consents could not be cleared", null));
  }

  public CmpData h() {
    return data;
  }

  /** Accept all services. */
  public List<UsercentricsServiceConsent> a(UsercentricsConsentType type) {
    return store(all(true), false);
  }

  /** Deny all services. */
  public List<UsercentricsServiceConsent> e(UsercentricsConsentType type, TCFDecisionUILayer fromLayer) {
    return store(all(false), fromLayer == TCFDecisionUILayer.SECOND_LAYER);
  }

  @Override
  public boolean hasSecondLayerDecision() {
    return prefs.getBoolean("secondLayer", false);
  }

  UsercentricsReadyStatus readyStatus() {
    return new UsercentricsReadyStatus(!prefs.contains("consents"), consents());
  }

  List<UsercentricsServiceConsent> consents() {
    JSONObject stored = new JSONObject();
    try {
      stored = new JSONObject(prefs.getString("consents", "{}"));
    } catch (Exception ignored) {
    }
    List<UsercentricsServiceConsent> consents = new ArrayList<>();
    for (String templateId : data.settings.services.keySet())
      consents.add(new UsercentricsServiceConsent(templateId, stored.optBoolean(templateId, false)));
    return consents;
  }

  Map<String, Boolean> all(boolean status) {
    Map<String, Boolean> statuses = new LinkedHashMap<>();
    for (String templateId : data.settings.services.keySet()) statuses.put(templateId, status);
    return statuses;
  }

  List<UsercentricsServiceConsent> store(Map<String, Boolean> statuses, boolean secondLayer) {
    prefs.edit().putString("consents", new JSONObject(statuses).toString())
        .putBoolean("secondLayer", secondLayer || hasSecondLayerDecision()).commit();
    return consents();
  }

  /** The consent-management data: the settings. */
  public static final class CmpData {
    final Settings settings;

    CmpData(JSONObject json) throws Exception {
      settings = new Settings(json);
    }

    public Settings a() {
      return settings;
    }
  }

  /** The settings file: published apps, services (template id to name) and the banner's labels. */
  public static final class Settings {
    final List<PublishedApp> publishedApps = new ArrayList<>();
    final Map<String, String> services = new LinkedHashMap<>();
    final JSONObject labels;

    Settings(JSONObject json) throws Exception {
      JSONArray apps = json.getJSONArray("publishedApps");
      for (int i = 0; i < apps.length(); i++)
        publishedApps.add(new PublishedApp(apps.getJSONObject(i).getString("bundleId")));
      JSONArray list = json.getJSONArray("services");
      for (int i = 0; i < list.length(); i++)
        services.put(list.getJSONObject(i).getString("templateId"), list.getJSONObject(i).getString("name"));
      labels = json.getJSONObject("labels");
    }

    /** The published apps. */
    public List<PublishedApp> B() {
      return publishedApps;
    }
  }
}
