// Stand-in for the consent SDK's banner (Usercentrics UI module): the first and second layer as plain dialogs whose
// buttons store the consents through z_2 and hand them to the callback.
package com.usercentrics.sdk;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Shows each layer as a non-cancellable AlertDialog, where the real SDK draws its own banner
 * styled by the settings; here only a Row button layout is read, and it replaces the default
 * buttons. An AlertDialog has a single positive, negative and neutral slot, so MORE and SAVE share
 * the neutral one, and a later button for a slot replaces an earlier one. Every choice is stored
 * through z_2.store and then handed to the callback.
 */
public final class UsercentricsBanner {
  private final Activity activity;
  private final BannerSettings settings;

  public UsercentricsBanner(Activity activity, BannerSettings settings) {
    this.activity = activity;
    this.settings = settings;
  }

  /** Title, description and the first layer's buttons (ACCEPT_ALL, DENY_ALL, MORE unless the settings name others). */
  public void showFirstLayer(Function1<UsercentricsConsentUserResponse, Unit> callback) {
    z_2 sdk = z_2.a();
    ButtonLayout layout = settings != null && settings.firstLayerStyleSettings != null ? settings.firstLayerStyleSettings.buttonLayout : null;
    AlertDialog.Builder builder = new AlertDialog.Builder(activity).setCancelable(false)
        .setTitle(sdk.data.settings.labels.optString("title"))
        .setMessage(sdk.data.settings.labels.optString("description"));
    addButtons(builder, layout, Arrays.asList(ButtonType.ACCEPT_ALL, ButtonType.DENY_ALL, ButtonType.MORE), sdk, callback, null);
    builder.show();
  }

  /** One checkbox per service, set from the stored consents; SAVE stores the boxes as they are. */
  public void showSecondLayer(Function1<UsercentricsConsentUserResponse, Unit> callback) {
    z_2 sdk = z_2.a();
    List<UsercentricsServiceConsent> consents = sdk.consents();
    String[] names = new String[consents.size()];
    boolean[] checked = new boolean[consents.size()];
    for (int i = 0; i < names.length; i++) {
      names[i] = sdk.data.settings.services.get(consents.get(i).b());
      checked[i] = consents.get(i).c();
    }
    ButtonLayout layout = settings != null && settings.secondLayerStyleSettings != null ? settings.secondLayerStyleSettings.buttonLayout : null;
    AlertDialog.Builder builder = new AlertDialog.Builder(activity).setCancelable(false)
        .setTitle(sdk.data.settings.labels.optString("title"))
        .setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> checked[which] = isChecked);
    addButtons(builder, layout, Arrays.asList(ButtonType.ACCEPT_ALL, ButtonType.DENY_ALL, ButtonType.SAVE), sdk, callback, checked);
    builder.show();
  }

  private void addButtons(AlertDialog.Builder builder, ButtonLayout layout, List<ButtonType> defaults, z_2 sdk,
                          Function1<UsercentricsConsentUserResponse, Unit> callback, boolean[] checked) {
    List<ButtonType> types = new ArrayList<>(defaults);
    if (layout instanceof ButtonLayout.Row) {
      types.clear();
      for (ButtonSettings button : ((ButtonLayout.Row) layout).buttons) types.add(button.type);
    }
    boolean secondLayer = checked != null;
    for (ButtonType type : types) {
      String label = sdk.data.settings.labels.optString(type.name(), type.name());
      switch (type) {
        case ACCEPT_ALL:
          builder.setPositiveButton(label, (d, w) -> decide(sdk, sdk.all(true), secondLayer, callback));
          break;
        case DENY_ALL:
          builder.setNegativeButton(label, (d, w) -> decide(sdk, sdk.all(false), secondLayer, callback));
          break;
        case MORE:
          builder.setNeutralButton(label, (d, w) -> showSecondLayer(callback));
          break;
        case SAVE:
          builder.setNeutralButton(label, (d, w) -> {
            Map<String, Boolean> statuses = new LinkedHashMap<>();
            List<String> ids = new ArrayList<>(sdk.data.settings.services.keySet());
            for (int i = 0; i < ids.size(); i++) statuses.put(ids.get(i), checked != null && checked[i]);
            decide(sdk, statuses, secondLayer, callback);
          });
          break;
      }
    }
  }

  private static void decide(z_2 sdk, Map<String, Boolean> statuses, boolean secondLayer,
                             Function1<UsercentricsConsentUserResponse, Unit> callback) {
    callback.invoke(new UsercentricsConsentUserResponse(sdk.store(statuses, secondLayer)));
  }
}
