package biz.cunning.cunning_document_scanner.fallback.models;

/**
 * The page being cropped: the photo's path, its height in pixels and the cropper found in it.
 */
public final class PageCrop {
    public final String originalPhotoPath;
    public final int originalPhotoHeight;
    public final Cropper corners;

    public PageCrop(String originalPhotoPath, int originalPhotoHeight, Cropper corners) {
        this.originalPhotoPath = originalPhotoPath;
        this.originalPhotoHeight = originalPhotoHeight;
        this.corners = corners;
    }
}
