/*
 * A single-method contract that dispatches to a given Callbacks.
 */
package app.callbacks;

public interface Dispatcher { void dispatch(Callbacks cb); }
