/*
 * Receives the outcome of the protocol dialog flow as one boolean.
 */
package app.dialog;

public interface ResultCallback {
    void onProtocolResult(boolean showFull);
}
