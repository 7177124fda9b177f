package com.galmenix.android.sdk.base.net.volley.toolbox;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Answers kept on disk, one file per request URL, until the expiry the server gave them
 * (Cache-Control max-age). Answers without one are not kept.
 */
public class DiskBasedCache {
    public final File rootDirectory;

    public DiskBasedCache(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    private File fileFor(String key) {
        return new File(rootDirectory, Integer.toHexString(key.hashCode()) + "-" + key.length());
    }

    /** The body kept for key, or null when there is none or it has expired. */
    public synchronized byte[] get(String key) {
        File file = fileFor(key);
        if (!file.exists()) {
            return null;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            String storedKey = in.readUTF();
            long expires = in.readLong();
            if (!storedKey.equals(key) || expires < System.currentTimeMillis()) {
                return null;
            }
            byte[] data = new byte[in.readInt()];
            in.readFully(data);
            return data;
        } catch (IOException e) {
            file.delete();
            return null;
        }
    }

    /** Keeps the answer when it says for how long it may be kept. */
    public synchronized void put(String key, NetworkResponse response) {
        long maxAge = maxAgeSeconds(response.header("Cache-Control"));
        if (maxAge <= 0 || response.data == null) {
            return;
        }
        if (!rootDirectory.exists() && !rootDirectory.mkdirs()) {
            return;
        }
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(fileFor(key)))) {
            out.writeUTF(key);
            out.writeLong(System.currentTimeMillis() + maxAge * 1000);
            out.writeInt(response.data.length);
            out.write(response.data);
        } catch (IOException e) {
            fileFor(key).delete();
        }
    }

    private static long maxAgeSeconds(String cacheControl) {
        if (cacheControl == null) {
            return 0;
        }
        for (String part : cacheControl.split(",")) {
            String p = part.trim();
            if (p.equals("no-cache") || p.equals("no-store")) {
                return 0;
            }
            if (p.startsWith("max-age=")) {
                try {
                    return Long.parseLong(p.substring(8));
                } catch (NumberFormatException e) {
                    return 0;
                }
            }
        }
        return 0;
    }
}
