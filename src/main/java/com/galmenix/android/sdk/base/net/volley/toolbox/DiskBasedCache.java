/*
 * Stores each CacheEntry by Java serialization in one file under rootDirectory, writing the key
 * ahead of the entry so get can confirm the file is really that key's. Both methods lock on the
 * cache.
 */
package com.galmenix.android.sdk.base.net.volley.toolbox;

import app.net.CacheEntry;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Kept answers on disk, one file per cache key (the request's method, URL and body).
 */
public class DiskBasedCache {
    public final File rootDirectory;

    public DiskBasedCache(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    private File fileFor(String key) {
        // Different keys can share a name: "ab" hashes to 3105 and gives "c21-2".
        return new File(rootDirectory, Integer.toHexString(key.hashCode()) + "-" + key.length());
    }

    /** The entry kept for key, or null. */
    public synchronized CacheEntry get(String key) {
        File file = fileFor(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            // A file holding another key's entry is left in place.
            if (!key.equals(in.readUTF())) {
                return null;
            }
            return (CacheEntry) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            // Unreadable files are deleted, so later gets do not read them again.
            file.delete();
            return null;
        }
    }

    public synchronized void put(String key, CacheEntry entry) {
        // When the folder cannot be made, the entry is dropped silently.
        if (!rootDirectory.exists() && !rootDirectory.mkdirs()) {
            return;
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(fileFor(key)))) {
            out.writeUTF(key);
            out.writeObject(entry);
        } catch (IOException e) {
            fileFor(key).delete();
        }
    }
}
