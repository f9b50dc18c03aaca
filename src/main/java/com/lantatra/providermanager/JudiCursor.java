/*
 * Serves one row with one text column "judi" holding a fixed string. This is the shape
 * JudiContentProvider returns and JudiContentResolver reads.
 */
package com.lantatra.providermanager;

import android.database.AbstractCursor;

public class JudiCursor extends AbstractCursor {
    public final String value;

    public JudiCursor(String value) {
        this.value = value;
    }

    @Override
    public String[] getColumnNames() {
        return new String[] { "judi" };
    }

    @Override
    public int getCount() {
        return 1;
    }

    /**
     * The numeric getters always give 0, since the only column is text.
     */
    @Override
    public double getDouble(int index) {
        return 0;
    }

    @Override
    public float getFloat(int index) {
        return 0;
    }

    @Override
    public int getInt(int index) {
        return 0;
    }

    @Override
    public long getLong(int index) {
        return 0;
    }

    @Override
    public short getShort(int index) {
        return 0;
    }

    @Override
    public String getString(int index) {
        // Only column 0 has data, and any other index gives null.
        if (index == 0) {
            return this.value;
        }

        return null;
    }

    @Override
    public boolean isNull(int index) {
        // Reports no nulls for any index, even where getString returns null.
        return false;
    }
}
