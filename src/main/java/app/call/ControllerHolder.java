/*
 * Holds one VideoViewModel reference in a final field for later use.
 */
package app.call;

public final class ControllerHolder {
    public final VideoViewModel controller;

    public ControllerHolder(VideoViewModel controller) {
        this.controller = controller;
    }

}
