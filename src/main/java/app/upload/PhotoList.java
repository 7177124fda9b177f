package app.upload;

import java.util.ArrayList;

/**
 * The pictures handed to PhotoBrowserAct as JSON (extra "doctor.photos").
 */
public class PhotoList {
    public ArrayList<PhotoUrl> items;
}
