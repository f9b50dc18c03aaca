package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Generic lifecycle callbacks on a key and a value. The four-argument forms carry one extra
 * untyped object.
 */
public interface ViewStateHandler<K, T> {
    void attach(org.json.b copyState, K key, T value);

    void attach(org.json.b copyState, K key, Object obj, T value);

    void bind(org.json.b copyState, K key, T value);

    void bind(org.json.b copyState, K key, Object obj, T value);

    void detach(org.json.b copyState, K key, T value);

    void detach(org.json.b copyState, K key, Object obj, T value);

    void release(org.json.b copyState, K key, T value);

    void unbind(org.json.b copyState, K key, T value);
}
