/*
 * Unchecked exception that carries a billing error code and a debug message alongside its main
 * message.
 */
package billing;

public final class BillingError extends RuntimeException {
    public final String code;
    public final String debugMessage;

    public BillingError(String code, String message, String debugMessage) {
        super(message);
        this.code = code;
        this.debugMessage = debugMessage;
    }
}
