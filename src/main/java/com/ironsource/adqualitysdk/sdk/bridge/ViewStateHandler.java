/*
 * Generic callback contract over a key K and a value T, each call with a JSONObject; attach, bind
 * and detach also take an extra untyped argument.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

public interface ViewStateHandler<K, T> {
    void attach(JSONObject copyState, K key, T value);

    void attach(JSONObject copyState, K key, Object obj, T value);

    void bind(JSONObject copyState, K key, T value);

    void bind(JSONObject copyState, K key, Object obj, T value);

    void detach(JSONObject copyState, K key, T value);

    void detach(JSONObject copyState, K key, Object obj, T value);

    void release(JSONObject copyState, K key, T value);

    void unbind(JSONObject copyState, K key, T value);
}
