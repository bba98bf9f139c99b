// Stand-in for ML Kit's MlKitException (ML Kit is not served): the scanner is unavailable.
package com.google.mlkit.common;

public final class MlKitException extends Exception {
    public MlKitException(String message) {
        super(message);
    }
}
