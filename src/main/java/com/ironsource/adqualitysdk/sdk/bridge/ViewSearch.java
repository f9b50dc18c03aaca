/*
 * Finds views of a given type by depth-first search of a view hierarchy, appending matches to a
 * list the caller supplies. matchesView is the filter, and searchChildren does the walk.
 * findViews, searchFromRoot and findInActivity differ only in where the walk starts. getActivity
 * goes the other way, climbing from a view to the Activity that hosts it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public final class ViewSearch {
    /**
     * Null and empty both mean no id filter for matchesView.
     */
    public static boolean isNullOrEmpty(List list) {
        return list == null || list.isEmpty();
    }

    public static <E extends View> boolean matchesView(View view, Class<E> cls, String classPrefix, List<Integer> ids) {
        // All three tests must pass. For example, cls TextView, ids [5] and prefix
        // "android.widget." match an android.widget.TextView with id 5. An empty id list or a null
        // prefix drops that test.
        return cls.isInstance(view) && (isNullOrEmpty(ids) || ids.contains(Integer.valueOf(view.getId()))) && (classPrefix == null || view.getClass().getName().startsWith(classPrefix));
    }

    public static <E extends View> void searchChildren(View view, Class<E> cls, String classPrefix, boolean firstOnly, boolean searchInsideMatches, List<Integer> ids, List<E> results) {
        // Only descendants are tested, never the view passed in; a view that is not a ViewGroup
        // yields nothing.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childAt = viewGroup.getChildAt(i);
                if (matchesView(childAt, cls, classPrefix, ids)) {
                    ((List) results).add(childAt);
                    if (firstOnly) {
                        return;
                    }
                    // Without searchInsideMatches, the subtree under a match is skipped, so nested
                    // matches are not collected.
                    if (searchInsideMatches) {
                        searchChildren(childAt, cls, classPrefix, firstOnly, searchInsideMatches, ids, results);
                    }
                } else {
                    searchChildren(childAt, cls, classPrefix, firstOnly, searchInsideMatches, ids, results);
                    // The test uses results.size(), so with firstOnly set, a list that already
                    // holds items on entry also stops the scan after the first non-matching child.
                    if (results != null && results.size() > 0 && firstOnly) {
                        return;
                    }
                }
            }
        }
    }

    public static <E extends View> void findViews(View view, Class<E> cls, boolean firstOnly, boolean searchInsideMatches, List<Integer> ids, List<E> results) {
        searchChildren(view, cls, null, firstOnly, searchInsideMatches, ids, results);
    }

    public static <E extends View> void findInActivity(Activity activity, Class<E> cls, int viewId, String classPrefix, boolean firstOnly, boolean searchInsideMatches, List<Integer> ids, List<E> results) {
        // -1 means no start id. Otherwise the view with that id is tested itself and then its
        // descendants, before the window-wide search.
        if (viewId != -1) {
            View startView = activity.findViewById(viewId);
            if (cls.isInstance(startView)) {
                ((List) results).add(startView);
                if (firstOnly) {
                    return;
                }
            }
            // If no view has viewId, startView is null, and searchChildren does nothing because
            // null is not a ViewGroup.
            searchChildren(startView, cls, classPrefix, firstOnly, searchInsideMatches, ids, results);
            if (results.size() > 0 && firstOnly) {
                return;
            }
        }
        // 16908290 is android.R.id.content; searchFromRoot climbs from it to the top of the
        // hierarchy.
        View content = activity.findViewById(16908290);
        if (content != null) {
            searchFromRoot(content, cls, classPrefix, firstOnly, searchInsideMatches, ids, results);
        }
    }

    public static <E extends View> void searchFromRoot(View view, Class<E> cls, String classPrefix, boolean firstOnly, boolean searchInsideMatches, List<Integer> ids, List<E> results) {
        View root;
        View current = view;
        // Climbs while each parent is a ViewGroup, so root is the highest reachable view, and the
        // search covers the whole tree under it.
        while (true) {
            root = current;
            if (root.getParent() == null || !(root.getParent() instanceof ViewGroup)) {
                break;
            }
            current = (View) root.getParent();
        }
        searchChildren(root, cls, classPrefix, firstOnly, searchInsideMatches, ids, results);
    }

    public static Activity getActivity(View view) {
        View content;
        if (view != null) {
            View current = view;
            // Stops at the content view or at the topmost View parent, then walks the
            // ContextWrapper base-context chain looking for an Activity.
            while (current.getId() != 16908290 && (current.getParent() instanceof View)) {
                current = (View) current.getParent();
            }
            for (Context context = current.getContext(); context instanceof ContextWrapper; context = ((ContextWrapper) context).getBaseContext()) {
                if (context instanceof Activity) {
                    return (Activity) context;
                }
            }
            // Fallback: if that chain had no Activity, the content view found below the original
            // view is tried instead; null is returned if neither yields an Activity.
            if (view != null && (content = view.findViewById(16908290)) != null && (content.getContext() instanceof Activity)) {
                return (Activity) content.getContext();
            }
        }
        return null;
    }
}
