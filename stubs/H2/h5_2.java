// Stand-in for ML Kit's logged event types (R8 name; ML Kit is not served).
package H2;

public enum h5_2 {
    ON_DEVICE_DOCUMENT_SCANNER_UI_CREATE
}
