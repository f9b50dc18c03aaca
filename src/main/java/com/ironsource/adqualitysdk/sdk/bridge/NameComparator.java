/*
 * Orders objects by casting both to String and delegating to StringUtils.compareNames, so every
 * element compared must be a String.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.Comparator;

public final class NameComparator implements Comparator {
    @Override
    public final int compare(Object name1, Object name2) {
        return StringUtils.compareNames((String) name1, (String) name2);
    }
}
