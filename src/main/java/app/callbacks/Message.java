/*
 * A message type built from an integer code and a string.
 */
package app.callbacks;

public class Message { public Message(int what, String data) {} }
