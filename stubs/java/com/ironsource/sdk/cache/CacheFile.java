// Stand-in for the IronSource SDK's internal cache file (com.ironsource.sdk.cache.CacheFile, not served): a file in
// the SDK's cache folder.
package com.ironsource.sdk.cache;

import java.io.File;

public class CacheFile extends File {
    public CacheFile(String directory, String name) {
        super(directory, name);
    }
}
