package com.ironsource.sdk.cache;

import com.ironsource.sdk.utils.IronSourceStorageUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * This class is a wrapper around local cache metadata JSON.
 * <p>
 * The synchronized modifier ensures consecutive IO operations
 * (read file, modify metadata, write file) are not interleaved.
 */
public final class MetadataStore {

    public String directory;

    public MetadataStore(String directory) {
        this.directory = directory;
    }

    /**
     * This method returns metadata JSONObject
     *
     * @return metadata
     * @throws IOException
     */
    public final synchronized JSONObject readMetadata() throws IOException, JSONException {
        // If the file is missing it is first created holding an empty object, so a first read
        // returns {} instead of failing.
        CacheFile metadata = getOrCreateFile();
        String json = IronSourceStorageUtils.readFile(metadata);
        return new JSONObject(json);
    }

    /**
     * This method tries to remove every and any entry from metadata with matching `key`
     * The read-modify-write operation is synchronized with other putEntry operations
     *
     * @param key - metadata key
     * @return successful save
     * @throws IOException
     */
    public final synchronized boolean removeEntry(String key) throws IOException, JSONException {
        JSONObject metadata = readMetadata();
        // Removing an absent key counts as success and skips the write.
        if (!metadata.has(key)) {
            // if the requested `key` is not in the metadata, this is success
            return true;
        }
        metadata.remove(key);
        return writeMetadata(metadata);
    }

    /**
     * This method tries to remove every and any entry from metadata with matching file names in `files`.
     *
     * @param files - cache files whose names are metadata keys
     * @return successful save
     * @throws IOException
     */
    public final boolean removeEntries(ArrayList<CacheFile> files) throws IOException, JSONException {
        boolean success = true;
        for (CacheFile file : files) {
            // Each removeEntry takes the lock only for its own key, and a failed key does not stop
            // the remaining ones.
            if (!removeEntry(file.getName())) {
                // if at least one failed, do not abort but return false at the end
                success = false;
            }
        }
        return success;
    }

    /**
     * This method adds a metadata entry, or merges the values of `entry` into the existing one.
     * The read-modify-write operation is synchronized with other putEntry operations
     *
     * @param key   - metadata key
     * @param entry - (potentially) new metadata entry
     * @return successful save
     * @throws IOException
     */
    public final synchronized boolean upsertEntry(String key, JSONObject entry) throws IOException, JSONException {
        JSONObject metadata = readMetadata();
        JSONObject existing = metadata.optJSONObject(key);
        // The merge is shallow and edits the existing object in place inside metadata. Fields of
        // entry overwrite same-named fields, and the others stay. Example: {a:1,b:2} merged with
        // {b:3,c:4} gives {a:1,b:3,c:4}.
        if (existing != null) {
            JSONObject update = entry;
            Iterator<String> keys = update.keys();
            while (keys.hasNext()) {
                String entryKey = keys.next();
                existing.putOpt(entryKey, update.opt(entryKey));
            }
        } else {
            metadata.putOpt(key, entry);
        }
        return writeMetadata(metadata);
    }

    /**
     * This method inserts metadata entry.
     * The read-modify-write operation is synchronized with other putEntry operations
     *
     * @param key   - metadata key
     * @param entry - new metadata entry
     * @return successful save
     * @throws IOException
     */
    public final synchronized boolean putEntry(String key, JSONObject entry) throws IOException, JSONException {
        JSONObject metadata = readMetadata();
        // Unlike upsertEntry, this replaces any existing entry wholesale.
        metadata.put(key, entry);
        return writeMetadata(metadata);
    }

    /**
     * Callers in this class invoke it while holding the lock.
     */
    public final boolean writeMetadata(JSONObject metadata) throws IOException {
        byte[] json = metadata.toString().getBytes();
        CacheFile metadataFile = getOrCreateFile();
        // Any nonzero result from saveFile is reported as a successful save.
        return IronSourceStorageUtils.saveFile(json, metadataFile.getPath()) != 0;
    }

    public final CacheFile getOrCreateFile() throws IOException {
        CacheFile metadata = new CacheFile(directory, "metadata.json");
        if (!metadata.exists()) {
            // init metadata file
            byte[] json = (new JSONObject()).toString().getBytes();
            // The result of this initial save is not checked.
            IronSourceStorageUtils.saveFile(json, metadata.getPath());
        }
        return metadata;
    }
}
