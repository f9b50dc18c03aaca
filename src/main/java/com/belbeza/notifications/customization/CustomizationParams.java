package com.belbeza.notifications.customization;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;
import com.belbeza.notifications.customization.params.LayoutParam;
import com.belbeza.notifications.customization.params.Param;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Represents custom parameters for notification customizations.
 * It is composed by two distinct parameter lists, one for the collapsed
 * mode, and another for the expanded mode.
 * It can also apply the desired customization to a NotificationCompat.Builder.
 */
public class CustomizationParams {
    /**
     * Element ids that hasOnlyRequiredKeys counts as required.
     */
    public static final List<String> REQUIRED_KEYS = new ArrayList<>(Arrays.asList(
            "layout",
            "background"
    ));

    /* Map where to lookup indicies on any of the param lists */
    public Map<String, Integer> collapsedIndex = new HashMap<>();
    public Map<String, Integer> expandedIndex = new HashMap<>();

    public List<Param> collapsedParams = new ArrayList<>();
    public List<Param> expandedParams = new ArrayList<>();


    /**
     * A missing key leaves that list empty; a value that is not an array makes getAsJsonArray
     * throw.
     */
    public CustomizationParams(JsonObject json) {
        if (json.has("collapsed")) {
            JsonArray collapsedJson = json.getAsJsonArray("collapsed");
            parseParams(collapsedJson, true);
        }
        if (json.has("expanded")) {
            JsonArray expandedJson = json.getAsJsonArray("expanded");
            parseParams(expandedJson, false);
        }
        validate();
    }

    /**
     * Creates a CustomizationParams object using the values from the bundle
     */
    public static CustomizationParams fromBundle(Bundle bundle) {
        // A null bundle, a missing key or an empty string all end as null, since Gson returns null
        // for null or empty input.
        return bundle != null
                ? fromString(bundle.getString("customizationParams"))
                : null;
    }

    /**
     * Creates a CustomizationParams object using the data of a remote message
     */
    public static CustomizationParams fromMessage(RemoteMessage remoteMessage) {
        return  remoteMessage != null
                ? fromString(remoteMessage.getData().get("customizationParams"))
                : null;
    }

    /**
     * Creates a CustomizationParams object using a string that potentially
     * represents a JsonObject. Returns null if the string is not valid JSON.
     */
    public static CustomizationParams fromString(String customizationParams) {
        // The adapter makes Gson build the object through the constructor, so the index maps get
        // filled, instead of setting fields reflectively.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(CustomizationParams.class, new CustomizationParamsAdapter())
                .create();
        try {
            return gson.fromJson(customizationParams, CustomizationParams.class);
        } catch (JsonSyntaxException e) {
            Log.e("CustomizationParams", "Error creating params from string = " + customizationParams, e);
            return null;
        }
    }

    public static CustomizationParams fromJsonElement(JsonElement json) {
        // getAsJsonObject throws IllegalStateException when the element is not a JSON object.
        JsonObject object = json.getAsJsonObject();
        return new CustomizationParams(object);
    }

    /* Adds the parameter to the given list. Takes care of filling in the index list. */
    public final void addParam(Param param, boolean isCollapsed) {
        List<Param> list = getList(isCollapsed);
        list.add(param);
        Map<String, Integer> index = getIndex(isCollapsed);
        // This overwrites any earlier position for the same id. For example, ids layout, text,
        // layout leave the list at size 3 and the index at layout→2, so getParam returns the last
        // one while buildViews still applies all three.
        index.put(param.getElementId(), list.size() - 1);
    }

    /**
     * Applies this customization to the given notification builder.
     * It builds the RemoteViews that will be used in the Notification, by applying each param to them,
     * and sets them on the builder. If no values are available for either collapsed or expanded modes, then the
     * notification will be just as default.
     * @param context the application context
     * @param builder the default notification builder
     * @return false if applying the customization failed
     */
    public boolean applyToBuilder(Context context, NotificationCompat.Builder builder) {
        try {
            // Both views are built before the builder is touched, so a failure while building
            // leaves the builder unchanged and returns false.
            RemoteViews collapsed = null, expanded = null;
            if (hasCollapsed()) {
                collapsed = buildViews(context, true);
            }

            if (hasExpanded()) {
                expanded = buildViews(context, false);
            }

            // With both modes, collapsed goes to the content and heads-up views and expanded to
            // the big content view. With one mode, that view goes to all three. With neither, the
            // builder is left as it was and true is returned.
            if (collapsed != null && expanded != null) {
                builder.setCustomContentView(collapsed);
                builder.setCustomHeadsUpContentView(collapsed);
                builder.setCustomBigContentView(expanded);
            } else if (collapsed != null) {
                builder.setCustomContentView(collapsed);
                builder.setCustomHeadsUpContentView(collapsed);
                builder.setCustomBigContentView(collapsed);
            } else if (expanded != null) {
                builder.setCustomContentView(expanded);
                builder.setCustomHeadsUpContentView(expanded);
                builder.setCustomBigContentView(expanded);
            }
        } catch (Exception e) {
            Log.w("CustomizationParams", String.format("Error applying customization to notification!\n%s", e.getMessage()));
            return false;
        }

        return true;
    }

    /* Checks if the given params only include the required values */
    public final boolean hasOnlyRequiredKeys(boolean collapsedOrExpanded) {
        List<Param> params = getList(collapsedOrExpanded);
        int sizeLeft = params.size();
        // Counting runs only when there are no more params than required keys. Examples: layout,
        // background gives true; layout, text gives false; an empty list gives true; any three
        // params give false.
        if (sizeLeft <= REQUIRED_KEYS.size()) {
            for (Param param: params) {
                if (REQUIRED_KEYS.contains(param.getElementId())) {
                    sizeLeft--;
                }
            }
        }

        return sizeLeft == 0;
    }

    /* Parses the given JsonArray into separate param */
    public final void parseParams(JsonArray jSONArray, boolean isCollapsed) {
        for (JsonElement element: jSONArray) {
            Param param = Param.fromJson(element);
            addParam(param, isCollapsed);
        }
    }

    /* Builds the remote view to be used on the notification based on this param configuration.
     * Applies each param configuration into the desired remote view element.
     */
    public final RemoteViews buildViews(Context context, boolean collapsedOrExpanded) {
        // When a layout param exists it must be a LayoutParam, or this cast throws and
        // applyToBuilder returns false.
        CustomRemoteViews views = new CustomRemoteViews(context, (LayoutParam) getParams(collapsedOrExpanded));
        Iterator<Param> params = iterator(collapsedOrExpanded);
        while (params.hasNext()) {
            Param param = params.next();
            // Params with an invalid type are skipped without error; the layout param is iterated
            // and applied like any other.
            if (param.isTypeValid()) {
                param.apply(context, views);
            }
        }

        return views.getViews();
    }

    public final Param getParams(boolean collapsedOrExpanded) {
        return hasLayout(collapsedOrExpanded)
                ? getParam("layout", collapsedOrExpanded)
                : new LayoutParam(getKey(collapsedOrExpanded));
    }

    public final Param getParam(String elementId, boolean isCollapsed) {
        if (containsParam(elementId, isCollapsed)) {
            List<Param> params = getList(isCollapsed);
            Map<String, Integer> index = getIndex(isCollapsed);
            // containsParam guarantees the key, so get does not return null here.
            int idx = index.get(elementId);
            return params.get(idx);
        }

        return null;
    }

    public final List<Param> getList(boolean collapsedOrExpanded) {
        return collapsedOrExpanded ? collapsedParams : expandedParams;
    }

    public final Map<String, Integer> getIndex(boolean collapsedOrExpanded) {
        return collapsedOrExpanded ? collapsedIndex : expandedIndex;
    }

    public final boolean hasCollapsed() {
        return getIndex(true).size() > 0;
    }

    public final boolean hasExpanded() {
        return getIndex(false).size() > 0;
    }

    public final boolean hasLayout(boolean isCollapsed) {
        return hasParam("layout", isCollapsed);
    }

    public final boolean hasParam(String key, boolean collapsedOrExpanded) {
        return containsParam(key, collapsedOrExpanded)
                && !getParam(key, collapsedOrExpanded).getValue().equals("");
    }

    public final boolean containsParam(String key, boolean collapsedOrExpanded) {
        return getIndex(collapsedOrExpanded).containsKey(key);
    }

    public final Iterator<Param> iterator(boolean collapsedOrExpanded) {
        return getList(collapsedOrExpanded).iterator();
    }

    public JsonElement toJson() {
        JsonObject object = new JsonObject();
        // Both arrays are always written, even when empty, in list order, so repeated ids survive
        // a round trip.
        object.add("collapsed", toJsonArray(true));
        object.add("expanded", toJsonArray(false));
        return object;
    }

    public final JsonArray toJsonArray(boolean collapsedOrExpanded) {
        JsonArray jsonArray = new JsonArray();
        Iterator<Param> params = iterator(collapsedOrExpanded);
        while (params.hasNext()) {
            jsonArray.add(params.next().toJson());
        }
        return jsonArray;
    }

    public final void validate() {
        hasOnlyRequiredKeys(true);
        hasOnlyRequiredKeys(false);
    }

    /* Name of the default layout used when no layout param is given */
    public final String getKey(boolean collapsedOrExpanded) {
        // Fallback layout names used when a mode has no layout param.
        return collapsedOrExpanded ? "jc_cnlc" : "jc_cnle";
    }

    public static class CustomizationParamsAdapter implements JsonSerializer<CustomizationParams>, JsonDeserializer<CustomizationParams> {

        @Override
        public CustomizationParams deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return fromJsonElement(json);
        }

        @Override
        public JsonElement serialize(CustomizationParams src, Type typeOfSrc, JsonSerializationContext context) {
            return src.toJson();
        }
    }
}
