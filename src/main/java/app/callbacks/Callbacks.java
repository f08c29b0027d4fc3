/*
 * Declares a callback contract whose nested handler receives a result Message.
 */
package app.callbacks;

public interface Callbacks {
    interface ResultHandler { void onResult(Message m); }
}
