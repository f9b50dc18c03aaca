/*
 * Parses a JSON customization description, taken from a Bundle, a push message's data map or a raw
 * string, into collapsed and expanded lists of CustomizationItem, each with a key-to-position
 * index. Gson routes deserialization through the nested adapter to the JsonObject constructor,
 * which fills both sides through addItem and then caches whether each side is default. applyTo
 * builds RemoteViews for each non-empty side and hands them to a notification builder. toJson
 * writes the same two arrays back out.
 */
package notification.customization;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;

import b0.k_2;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import items.CustomizationItem;
import items.LayoutItem;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Params to customize a notification.
 */
public class CustomizationParams {

	/**
	 * Items with these keys are not counted by isDefault, so a side holding only them can still be
	 * default.
	 */
	public static final List TRACKED_KEYS =
			new ArrayList<>(Arrays.asList("layout", "background"));

	/**
	 * Set once by computeDefaults in the constructor; later addItem calls do not refresh them.
	 */
	public  boolean collapsedDefault;
	public  boolean expandedDefault;

	/**
	 * Each index maps an item key to its position in the matching list; a repeated key points at
	 * its latest item while the earlier item stays in the list.
	 */
	public  Map collapsedIndex = new HashMap<>();
	public  List collapsedItems = new ArrayList<>();
	public  Map expandedIndex = new HashMap<>();
	public  List expandedItems = new ArrayList<>();

	/**
	 * Create an instance of {@link CustomizationParams} from a {@link Bundle} map.
	 */
	public static CustomizationParams fromBundle(Bundle bundle) {
		// A bundle without the key passes null to fromString, which Gson turns into a null result.
		return bundle != null ? fromString(bundle.getString("customizationParams")) : null;
	}

	/**
	 * Create an instance of {@link CustomizationParams} from a {@link RemoteMessage} map.
	 */
	public static CustomizationParams fromMessage(RemoteMessage message) {
		return message != null ? fromString(message.getData().get("customizationParams")) : null;
	}

	/**
	 * Create an instance of {@link CustomizationParams} from a json string.
	 */
	public static CustomizationParams fromString(String customizationParams)	 {
		// Registering the adapter makes Gson hand the parsed tree to fromJsonElement instead of
		// filling fields by reflection.
		Gson gson = new GsonBuilder().
				registerTypeAdapter(CustomizationParams.class, new CustomizationParamsAdapter()).
				create();

		try {
			return gson.fromJson(customizationParams, CustomizationParams.class);
		} catch (JsonSyntaxException e) {
			// A syntax error is logged together with the input and yields null instead of an
			// exception.
			Log.e("CustomizationParams", "Error creating params from string = " + customizationParams, e);
			return null;
		}
	}

	/**
	 * Create an instance of {@link CustomizationParams} from a json object.
	 */
	public static CustomizationParams fromJsonElement(JsonElement jsonElement) {
		JsonObject jsonObject = jsonElement.getAsJsonObject();
		CustomizationParams params = new CustomizationParams(jsonObject);

		return params;
	}

	/**
	 * Create an instance of {@link CustomizationParams}
	 * from a {@link JsonObject} holding collapsed and expanded items.
	 */
	public CustomizationParams(JsonObject json) {
		// Either array may be absent; a side left empty counts as missing for hasCollapsed,
		// hasExpanded and applyTo.
		if (json.has("collapsed"))
			parseItems(json.getAsJsonArray("collapsed"), true);
		if (json.has("expanded"))
			parseItems(json.getAsJsonArray("expanded"), false);

		computeDefaults();
	}

	/**
	 * Adds a {@link CustomizationItem} to either
	 * collapsed or expanded view of the {@link RemoteViews}.
	 */
	public final void addItem(CustomizationItem item, boolean collapsed) {
		List items = getItems(collapsed);
		items.add(item);
		// The stored position is that of the item just appended, e.g. the third item added to a
		// side is indexed as 2.
		getIndexMap(collapsed).put(item.getKey(), items.size() - 1);
	}

	/**
	 * Apply a customization representation wrapped on this
	 * {@link CustomizationParams} to a {@link k_2.e_2}.
	 */
	public boolean applyTo(Context context, k_2.e_2 builder) {
		// Both views are built before the builder is touched, so an exception while building
		// leaves the builder unchanged and the method returns false.
		try {

			RemoteViews collapsedView = hasCollapsed() ? buildViews(context, true) : null;
			RemoteViews expandedView = hasExpanded() ? buildViews(context, false) : null;

			// With only one side present, that view fills all three builder slots; with neither,
			// nothing is set and the method still returns true.
			if (collapsedView != null && expandedView != null) {
				builder.m(collapsedView);
				builder.h(collapsedView);
				builder.l(expandedView);
			} else if (collapsedView != null) {
				builder.m(collapsedView);
				builder.h(collapsedView);
				builder.l(collapsedView);
			} else if (expandedView != null) {
				builder.m(expandedView);
				builder.h(expandedView);
				builder.l(expandedView);
			}
			return true;
		} catch (Exception e) {
			Log.w("CustomizationParams",
					String.format("Error applying customization to notification!\n%s", e.getMessage()));
			return false;
		}
	}

	/**
	 * Tracked keys are subtracted only when the side has at most two items: layout plus background
	 * gives 2 - 2 = 0 (default), layout plus another key gives 1, an empty side gives 0, and any
	 * three items are never default.
	 */
	public final boolean isDefault(boolean collapsed) {
		List params = getItems(collapsed);
		int defaultSize = params.size();

		if (defaultSize <= CustomizationParams.TRACKED_KEYS.size())
			for (CustomizationItem item : (List<CustomizationItem>) params)
				if (CustomizationParams.TRACKED_KEYS.contains(item.getKey()))
					defaultSize--;
		return defaultSize == 0;
	}

	public final void parseItems(JsonArray jsonArray, boolean collapsed) {
		for (JsonElement element : jsonArray) {
			addItem(CustomizationItem.fromJson(element), collapsed);
		}
	}

	/**
	 * The layout item, when present, is also in the list, so it is offered to apply like every
	 * other item after the views are created from it.
	 */
	public final RemoteViews buildViews(Context context, boolean isCollapsed) {
		CustomRemoteViews views = new CustomRemoteViews(
				context, (LayoutItem) getLayoutItem(isCollapsed));

		Iterator items = iterateItems(isCollapsed);
		while (items.hasNext()) {
			CustomizationItem item = (CustomizationItem) items.next();

			if (item.shouldApply())
				item.apply(context, views);
		}
		return views.getViews();
	}

	/**
	 * Supplies the id for the fallback LayoutItem that getLayoutItem creates when a side has no
	 * usable layout entry.
	 */
	public final String getChannelId(boolean collapsed) {
		return collapsed ? "jc_cnlc" : "jc_cnle";
	}

	public final CustomizationItem getLayoutItem(boolean collapsed) {
		return hasLayout(collapsed) ?
				getItem("layout", collapsed) : new LayoutItem(getChannelId(collapsed));
	}

	/**
	 * Returns null when the side has no item with that key.
	 */
	public final CustomizationItem getItem(String key, boolean collapsed) {
		return hasKey(key, collapsed) ?
				(CustomizationItem) getItems(collapsed).get((Integer) getIndexMap(collapsed).get(key)) : null;
	}

	public final List getItems(boolean collapsed) {
		return collapsed ? collapsedItems : expandedItems;
	}

	public final Map getIndexMap(boolean collapsed) {
		return collapsed ? collapsedIndex : expandedIndex;
	}

	/**
	 * Both checks use the index size; the index and the list fill together, so an empty array
	 * counts as absent.
	 */
	public final boolean hasCollapsed() {
		return getIndexMap(true).size() > 0;
	}

	public final boolean hasExpanded() {
		return getIndexMap(false).size() > 0;
	}

	public final boolean hasLayout(boolean collapsed) {
		return hasNonEmptyItem("layout", collapsed);
	}

	public final boolean hasNonEmptyItem(String key, boolean collapsed) {
		return hasKey(key, collapsed) &&
				!getItems(collapsed).get((Integer) getIndexMap(collapsed).get(key)).equals("");
	}

	public final boolean hasKey(String key, boolean collapsed) {
		return getIndexMap(collapsed).containsKey(key);
	}

	public final Iterator iterateItems(boolean collapsed) {
		return getItems(collapsed).iterator();
	}

	/**
	 * Both arrays are always written, even when empty, so a round trip through fromString yields
	 * empty sides again.
	 */
	public JsonElement toJson() {
		JsonObject json = new JsonObject();
		json.add("collapsed", toJsonArray(true));
		json.add("expanded", toJsonArray(false));
		return json;
	}

	public final JsonArray toJsonArray(boolean collapsed) {
		JsonArray array = new JsonArray();
		Iterator items = iterateItems(collapsed);
		while (items.hasNext()) {
			CustomizationItem item = (CustomizationItem) items.next();
			array.add(item.toJson());
		}
		return array;
	}

	public final void computeDefaults() {
		collapsedDefault = isDefault(true);
		expandedDefault = isDefault(false);
	}

	public static class CustomizationParamsAdapter
			implements JsonSerializer, JsonDeserializer {
		@Override
		public CustomizationParams deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
			return CustomizationParams.fromJsonElement(jsonElement);
		}

		@Override
		public JsonElement serialize(Object o, Type type, JsonSerializationContext jsonSerializationContext) {
			// Type and context are ignored; the params serialize themselves through toJson.
			return serializeParams((CustomizationParams) o, type, jsonSerializationContext);
		}

		public JsonElement serializeParams(CustomizationParams params, Type type, JsonSerializationContext jsonSerializationContext) {
			return params.toJson();
		}
	}

}
