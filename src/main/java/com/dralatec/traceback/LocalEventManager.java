/*
 * Sends and subscribes to named events carried as intents. post turns the JSON data into a string
 * extra. Each extra param object is kept in the static map j9.a under a fresh UUID, and only that
 * UUID goes into the intent. post then matches the intent against the records listed in manager.d
 * and queues the matching ones on manager.e_3. register wraps a LocalEvent in an i9, adds a filter
 * for the event name to manager.c and manager.d, and raises the count kept in j9.b. post stores
 * that count for each param, so it reflects the registrations made before the post.
 */
package com.dralatec.traceback;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import e.o.b.a.h9;
import e.o.b.a.i9;
import e.o.b.a.j9;
import e.o.b.a.l9;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Posts and registers local events through an in-process broadcast manager.
 * The receiver registered to listen to events notifies the associated LocalEvent with the data.
 * Note: We maintain a counter on how many receivers there are to listen to a specific eventName.
 */
public class LocalEventManager {

    /**
     * data must be non-null because toString is called on it at once. Param objects never travel
     * inside the intent; a receiver gets back each one through the UUID stored under its indexed
     * key.
     */
    public static void post(Context context, String eventName, JSONObject data, Object... params) {
        Intent intent = new Intent(eventName).putExtra(l9.q, data.toString());
        ArrayList<h9.c_2> receivers = null;
        Object param;
        String paramKey;
        String uniquePrefix;
        // A varargs call with no extra arguments passes an empty array, so the loop is skipped and
        // the intent carries only the data extra.
        if (params != null) {
            for (int paramIndex = 0; paramIndex < params.length; paramIndex++) {
                // The key is l9.r plus the position. Two params give l9.r followed by "0" and by
                // "1", so order is kept by index.
                paramKey = new StringBuilder().append(l9.r).append(paramIndex).toString();
                param = params[paramIndex];

                // This takes the same lock as the count update in register, so the count read for
                // this param matches the registrations that have finished so far.
                synchronized (j9.class) {
                    // Generating unique sequence
                    uniquePrefix = UUID.randomUUID().toString();
                    // Adding param to arguments
                    j9.a.put(uniquePrefix, param);
                    // Store the current receiver count of this event under the param's key
                    j9.c.put(new StringBuilder().append(eventName).append(j9.b("", -430473177, "", '\ufc19', "").intern()).append(uniquePrefix).toString(), j9.b.get(eventName));
                }
                intent.putExtra(paramKey, uniquePrefix);
            }
        }

        // requireNonNull throws a NullPointerException here rather than failing later on a field
        // access.
        h9 manager = h9.a(context);
        Objects.requireNonNull(manager);
        String logTag = h9.b('\0', 0, 21).intern();
        // When manager.a is false, no delivery is attempted, but the params above are already in
        // j9.a.
        if (manager.a) {
            // register changes manager.d under this same lock, so the record lists cannot change
            // while they are scanned here.
            synchronized (manager.c) {
                String action = intent.getAction();
                String type = intent.resolveTypeIfNeeded(manager.b.getContentResolver());
                Uri uri = intent.getData();
                String scheme = intent.getScheme();
                Set<String> categories = intent.getCategories();
                boolean debug = (intent.getFlags() & Intent.FLAG_DEBUG_LOG_RESOLUTION) != 0;
                // Debug messages are only built, never logged
                if (debug) {
                    new StringBuilder().append(h9.b('\0', 21, 15).intern()).append(type)
                            .append(h9.b('\0', 36, 8).intern()).append(scheme).append(h9.b('\0', 44, 11).intern())
                            .append(intent).toString();
                }
                // The intent's action is the event name, so only records registered for exactly
                // that name are looked up.
                ArrayList<h9.c_2> entries = manager.d.get(intent.getAction());
                if (entries != null) {
                    if (debug) {
                        new StringBuilder().append(h9.b('\0', 55, 13).intern()).append(entries).toString();
                    }
                    for (int entryIndex = 0; entryIndex < entries.size(); entryIndex++) {
                        h9.c_2 record = entries.get(entryIndex);
                        if (debug) {
                            new StringBuilder().append(h9.b('\ue7f2', 68, 24).intern()).append(record.a).toString();
                        }
                        // record.c marks a record already picked for this intent, so it is added
                        // to receivers at most once.
                        if (record.c) {
                            // Receiver already added for this broadcast
                            if (debug) {
                                h9.b('\u3a2b', 92, 31).intern();
                            }
                        } else {
                            // IntentFilter.match returns a non-negative value on a match and a
                            // negative code for the kind of mismatch.
                            int match = record.a.match(action, type, scheme, uri, categories, logTag);
                            if (match >= 0) {
                                if (debug) {
                                    new StringBuilder().append(h9.b('\u90e7', 123, 27).intern())
                                            .append(Integer.toHexString(match)).toString();
                                }
                                if (receivers == null) {
                                    receivers = new ArrayList<>();
                                }
                                receivers.add(record);
                                record.c = true;
                            } else if (debug) {
                                // The negative code only selects which text goes into the debug
                                // string.
                                String reason = match != -4
                                        ? match != -3
                                        ? match != -2
                                        ? match != -1 ? h9.b('\uec53', 172, 14).intern() : h9.b('\0', 168, 4).intern()
                                        : h9.b('\ub0fa', 164, 4).intern() : h9.b('\ue4cc', 150, 6).intern()
                                        : h9.b('\u27f8', 156, 8).intern();
                                new StringBuilder().append(h9.b('\0', 186, 24).intern()).append(reason).toString();
                            }
                        }
                    }
                    // receivers stays null when nothing matched, so no delivery is queued.
                    if (receivers != null) {
                        for (int receiverIndex = 0; receiverIndex < receivers.size(); receiverIndex++) {
                            // The marks are cleared before queuing, so a later post can pick the
                            // same records again.
                            receivers.get(receiverIndex).c = false;
                        }
                        manager.e_3.add(new h9.b(intent, receivers));
                        // Message 1 is sent only if none is pending, so several quick posts share
                        // one handler pass over manager.e_3.
                        if (!manager.f.hasMessages(1)) {
                            manager.f.sendEmptyMessage(1);
                        }
                    }
                }
            }
        }
    }

    public static void register(Context context, String eventName, LocalEvent localEvent) {
        // The i9 is stored on the LocalEvent so unregister can later find the same receiver
        // object.
        i9 broadcastReceiver = new i9(eventName, localEvent);
        localEvent.setBroadcastReceiver(broadcastReceiver);

        // Register it with the broadcast manager
        h9 manager = h9.a(context);
        IntentFilter filter = new IntentFilter(eventName);
        ArrayList<IntentFilter> filters;
        h9.c_2 receiver;
        synchronized (manager.c) {
            receiver = new h9.c_2(filter, broadcastReceiver);
            // A receiver's filter list is created on first use with capacity 1 and grows when the
            // same receiver is registered again.
            filters = (ArrayList<IntentFilter>) manager.c.get(broadcastReceiver);
            if (filters == null) {
                filters = new ArrayList<IntentFilter>(1);
                manager.c.put(broadcastReceiver, filters);
            }
            filters.add(filter);
            // The filter was built with the single action eventName, so this loop runs once.
            for (int ind = 0; ind < filter.countActions(); ind++) {
                String action = filter.getAction(ind);
                ArrayList<h9.c_2> entries = (ArrayList<h9.c_2>) manager.d.get(action);
                if (entries == null) {
                    entries = new ArrayList<h9.c_2>(1);
                    manager.d.put(action, entries);
                }
                entries.add(receiver);
            }
        }

        // Increase local event count++
        synchronized (j9.class) {
            Integer localEventCount = (Integer) j9.b.get(eventName);
            // A missing count is taken as 0, so the first registration stores 1 and a second one
            // stores 2.
            j9.b.put(eventName, (localEventCount == null ? 0 : localEventCount) + 1);
        }
    }

    public static void unregister(Context context, LocalEvent localEvent) {
        // Only the receiver saved on the LocalEvent by register is passed on, so a LocalEvent that
        // was never registered hands over whatever getBroadcastReceiver returns.
        h9.a(context).c(localEvent.getBroadcastReceiver());
    }
}
