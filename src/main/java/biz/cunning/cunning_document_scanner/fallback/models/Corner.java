package biz.cunning.cunning_document_scanner.fallback.models;

/**
 * A document corner found in the photo, in bitmap pixels.
 */
public final class Corner {
    public final double x;
    public final double y;

    public Corner(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
