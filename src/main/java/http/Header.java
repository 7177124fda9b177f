package http;

/**
 * One response header; a header with several values comes as several Headers.
 */
public final class Header {
    public final String name;
    public final String value;

    public Header(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
