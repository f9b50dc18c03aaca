/*
 * Holds an application context, a settings bridge, a title string and a list of
 * ActivityEventHandler items for one ad unit. The title is set directly or through loadTitle,
 * which applies a token, then the value formatValue returns, and later the value its callback
 * delivers; that callback also refreshes every item. reset unregisters and clears each handler on
 * the calling thread, then empties the list on the main thread. Title access and list copying are
 * synchronized on the instance, while addItem and reset touch the live list without that lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public abstract class AdUnitBase implements AdUnitContract {

    public String title;
    public Context context;
    public AdViewBridge settings;
    public List<ActivityEventHandler> items;

    public AdUnitBase(final Context context, final AdViewBridge settings) {
        // The application context outlives any Activity passed in, so this unit keeps no Activity
        // reachable.
        this.context = context.getApplicationContext();
        this.settings = settings;
        this.items = new ArrayList<>();
        new JSONObject();
    }

    /**
     * Runs from the formatValue callback after the title changes, so each handler can pick up the
     * new title; it walks the live list, not a copy.
     */
    private void refreshItems() {
        for (ActivityEventHandler activityEventHandler : this.items) {
            activityEventHandler.refresh();
        }
    }

    /**
     * Returns a new list each call, so callers can iterate while addItem or reset change the
     * original; a null list yields an empty one.
     */
    public final synchronized List<ActivityEventHandler> getItemsCopy() {
        List<ActivityEventHandler> d;
        if (this.items != null) {
            d = new ArrayList<>(this.items);
        } else {
            d = new ArrayList<>();
        }
        return d;
    }

    /**
     * Null or empty titles are ignored: setTitle("") after setTitle("abc") leaves "abc".
     */
    public final synchronized void setTitle(final String title) {
        if (!TextUtils.isEmpty(title)) {
            this.title = title;
            return;
        } else {
            return;
        }
    }

    public final synchronized String getTitle() {
        return this.title;
    }

    /**
     * ArrayList keeps duplicates, so adding the same handler twice makes reset and refresh reach
     * it twice.
     */
    public final void addItem(final ActivityEventHandler e) {
        this.items.add(e);
    }

    public final void updateTitle(final String s) {
        this.setTitle(s);
    }

    public final Context getContext() {
        return this.context;
    }

    public final AdViewBridge getSettings() {
        return this.settings;
    }

    @Override
    public final void reset() {
        for (ActivityEventHandler activityEventHandler : this.items) {
            activityEventHandler.unregisterAll();
            activityEventHandler.clear();
        }
        // The list is emptied later, on the main thread, so for a moment it still holds handlers
        // that were already unregistered, and an item added in that gap is removed too.
        ThreadUtils.runOnMainThread(new BaseTask() {
            @Override
            public final void execute() {
                AdUnitBase.this.items.clear();
            }
        });
    }

    /**
     * Order matters: the token is applied first, then formatValue's direct result, which is
     * ignored if empty, so a token "a" with an empty result leaves "a" until the callback
     * overwrites it.
     */
    public final void loadTitle(final String token, final String msg, final String featureName) {
        this.setTitle(token);
        this.setTitle(this.settings.formatValue(msg, featureName, new ValueCallback() {
            @Override
            public final void accept(final String s) {
                setTitle(s);
                refreshItems();
            }
        }));
    }

    public String describe() {
        return this.getVersion();
    }
}
