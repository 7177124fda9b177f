package app.upload;

/**
 * One picture the photo browser shows.
 */
public class PhotoUrl {
    public String url;
}
