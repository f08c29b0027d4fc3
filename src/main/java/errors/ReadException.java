package errors;

import java.io.IOException;

/**
 * Thrown when input ends or fails before the bytes a read needs.
 */
public class ReadException extends IOException {
    public ReadException(IOException cause) {
        super(cause);
    }
}
