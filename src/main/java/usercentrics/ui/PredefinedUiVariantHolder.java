package usercentrics.ui;

import com.usercentrics.sdk.models.settings.PredefinedUIVariant;

/**
 * Holder for the UI style variant.
 */
public interface PredefinedUiVariantHolder {
    /**
     * Setter and getter pair for the style variant of the predefined UI.
     */
    void setVariant(PredefinedUIVariant predefinedUIVariant);
    PredefinedUIVariant getVariant();
    boolean isCustomUi();
}
