package app.prefs;

/** Names of the SDK's preference files: each is kept under the SDK's own prefix. */
public final class PrefsKeys {
    private PrefsKeys() {
    }

    public static String prefsName(String name) {
        return "com.galmenix.sdk." + name;
    }
}
