/*
 * Static adapters take positional arguments from a script-side list and call the matching method
 * on host.getHelper(). Where an argument is a List, it is wrapped in a new JSONArray before the
 * call. getStringsByKey and readValueAsString choose the helper method from the runtime type of
 * their arguments.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonBridge extends Args {
    public static boolean checkJsonValue(ComponentHost host, List<Object> list) {
        String name = Args.getArg(list, 0, String.class);
        // The second argument must be a List; its elements become the JSONArray handed to the
        // helper.
        JSONArray array = new JSONArray(Args.getArg(list, 1, List.class));
        return host.getHelper().checkJsonValue(name, array);
    }

    public static String callWithJsonArray(ComponentHost host, List<Object> list) {
        String name = Args.getArg(list, 0, String.class);
        JSONArray array = new JSONArray(Args.getArg(list, 1, List.class));
        return host.getHelper().callWithJsonArray(name, array);
    }

    public static String callWithJsonObject(ComponentHost host, List<Object> list) {
        JSONObject object = Args.getArg(list, 0, JSONObject.class);
        JSONArray array = new JSONArray(Args.getArg(list, 1, List.class));
        return host.getHelper().callWithJsonObject(object, array);
    }

    public static String readJsonString(ComponentHost host, List<Object> list) {
        String name = Args.getArg(list, 0, String.class);
        JSONArray array = new JSONArray(Args.getArg(list, 1, List.class));
        return host.getHelper().readJsonString(name, array);
    }

    public static List<String> getStringPair(ComponentHost host, List<Object> list) {
        String first = Args.getArg(list, 0, String.class);
        String second = Args.getArg(list, 1, String.class);
        return host.getHelper().getStringPair(first, second);
    }

    public static List<String> getStringList(ComponentHost host, List<Object> list) {
        Object target = Args.getArg(list, 0, Object.class);
        List values = Args.getArg(list, 1, List.class);
        // The third argument must be an Integer and is unboxed before forwarding.
        int intValue = Args.getArg(list, 2, Integer.class).intValue();
        return host.getHelper().getStringList(target, values, intValue);
    }

    public static List<String> getStringsByKey(ComponentHost host, List<Object> list) {
        String key = Args.getArg(list, 0, String.class);
        // A String at index 1 selects the single-value lookup; any other value is read as a List
        // and sent as a JSONArray to getStringsByKeys.
        if (list.get(1) instanceof String) {
            String value = Args.getArg(list, 1, String.class);
            return host.getHelper().getStringsByKey(key, value);
        }
        JSONArray array = new JSONArray(Args.getArg(list, 1, List.class));
        return host.getHelper().getStringsByKeys(key, array);
    }

    public static String joinStrings(ComponentHost host, List<Object> list) {
        String first = Args.getArg(list, 0, String.class);
        String second = Args.getArg(list, 1, String.class);
        return host.getHelper().joinStrings(first, second);
    }

    public static String readValueAsString(ComponentHost host, List<Object> list) {
        // Checks run in order: a Class at index 0 reads a class-level value by name. Otherwise, a
        // List at index 1 is wrapped into a JSONArray, an existing JSONArray passes through
        // unchanged, and anything else is read as a String name. For example, [view, "id"] reaches
        // readValueAsString(view, "id").
        if (list.get(0) instanceof Class) {
            Class targetClass = Args.getArg(list, 0, Class.class);
            String name = Args.getArg(list, 1, String.class);
            return host.getHelper().readClassValue(targetClass, name);
        }
        Object target = Args.getArg(list, 0, Object.class);
        if (list.get(1) instanceof List) {
            JSONArray array = new JSONArray(Args.getArg(list, 1, List.class));
            return host.getHelper().readValueWithArgs(target, array);
        }
        if (list.get(1) instanceof JSONArray) {
            JSONArray array = Args.getArg(list, 1, JSONArray.class);
            return host.getHelper().readValueWithArgs(target, array);
        }
        String name = Args.getArg(list, 1, String.class);
        return host.getHelper().readValueAsString(target, name);
    }

    public static int compareStrings(ComponentHost host, List<Object> list) {
        String first = Args.getArg(list, 0, String.class);
        String second = Args.getArg(list, 1, String.class);
        return host.getHelper().compareStrings(first, second);
    }

    public static String getStringValue(ComponentHost host, List<Object> list) {
        String name = Args.getArg(list, 0, String.class);
        return host.getHelper().getStringValue(name);
    }
}
