package S1;

/**
 * The page being cropped: the photo's path, its height in pixels and the cropper found in it.
 */
public final class a_2 {
    public final String originalPhotoPath;
    public final int originalPhotoHeight;
    public final c_2 corners;

    public a_2(String originalPhotoPath, int originalPhotoHeight, c_2 corners) {
        this.originalPhotoPath = originalPhotoPath;
        this.originalPhotoHeight = originalPhotoHeight;
        this.corners = corners;
    }
}
