/*
 * Declares a single no-argument callback for running an action.
 */
package app.dialog;

public interface ActionCallback {
    void perform();
}
