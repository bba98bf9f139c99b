/*
 * The only error code; it travels to Dart as its ordinal, 0.
 */
package fileselector;

public enum FileSelectorErrorCode {
    ILLEGAL_ARGUMENT_EXCEPTION
}
