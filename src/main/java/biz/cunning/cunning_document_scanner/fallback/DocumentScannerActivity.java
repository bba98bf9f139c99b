package biz.cunning.cunning_document_scanner.fallback;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import biz.cunning.cunning_document_scanner.R;
import biz.cunning.cunning_document_scanner.fallback.models.Corner;
import biz.cunning.cunning_document_scanner.fallback.models.Cropper;
import biz.cunning.cunning_document_scanner.fallback.models.PageCrop;
import biz.cunning.cunning_document_scanner.fallback.ui.ImageCropView;
import biz.cunning.cunning_document_scanner.fallback.utils.PhotoFiles;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import valvono.plugin.ScannerActions;

/**
 * The fallback scanner screen: takes photos with the camera app, lets the user crop each one and
 * hands the cropped pages' paths to its caller.
 */
public final class DocumentScannerActivity extends Activity {
    /** The saved pages' file paths, in order. */
    public final ArrayList<String> pagePaths = new ArrayList<>();
    /** The most pages, from the extra maxNumDocuments. */
    public int maxNumDocuments;
    /** The page being cropped. */
    public PageCrop pageCrop;
    public ImageCropView imageView;
    private File photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxNumDocuments = getIntent().getIntExtra("maxNumDocuments", 50);
        setContentView(R.layout.activity_image_crop);
        imageView = findViewById(R.id.image_view);
        findViewById(R.id.add_doc_button).setOnClickListener(view -> {
            if (savePage()) {
                takePhoto();
            }
        });
        findViewById(R.id.complete_document_button).setOnClickListener(view -> {
            if (savePage()) {
                finishWithPages();
            }
        });
        takePhoto();
    }

    /** Asks the camera app for a photo, written to a new file of this app's cache. */
    private void takePhoto() {
        try {
            photoFile = File.createTempFile("photo", ".jpg", getCacheDir());
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, 1);
        } catch (Exception e) {
            finishWithError("unable to take photo: " + e.getMessage());
        }
    }

    /** A photo taken is shown for cropping; backing out of the camera ends the screen with the pages so far. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            new ScannerActions(this, 1).invoke(photoFile.getAbsolutePath());
        } else if (pagePaths.isEmpty()) {
            setResult(RESULT_CANCELED);
            finish();
        } else {
            finishWithPages();
        }
    }

    private void finishWithPages() {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("croppedImageResults", pagePaths));
        finish();
    }

    /** Crops the photo to the corners the user left in the crop view and saves it as the next page. */
    private boolean savePage() {
        try {
            Bitmap photo = PhotoFiles.readBitmap(pageCrop.originalPhotoPath);
            RectF preview = imageView.getImagePreviewBounds();
            Cropper corners = imageView.getCropper().fromPreview(preview, preview.height() / pageCrop.originalPhotoHeight);
            Bitmap page = crop(photo, corners);
            File pageFile = File.createTempFile("page", ".jpg", getCacheDir());
            try (FileOutputStream out = new FileOutputStream(pageFile)) {
                page.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            pagePaths.add(pageFile.getAbsolutePath());
            return true;
        } catch (IOException e) {
            finishWithError("unable to save page: " + e.getMessage());
            return false;
        }
    }

    /** Straightens the quadrilateral the corners enclose into an upright page. */
    private static Bitmap crop(Bitmap photo, Cropper corners) {
        float width = Math.max(distance(corners.topLeft, corners.topRight), distance(corners.bottomLeft, corners.bottomRight));
        float height = Math.max(distance(corners.topLeft, corners.bottomLeft), distance(corners.topRight, corners.bottomRight));
        Matrix matrix = new Matrix();
        matrix.setPolyToPoly(new float[]{
                corners.topLeft.x, corners.topLeft.y, corners.topRight.x, corners.topRight.y,
                corners.bottomRight.x, corners.bottomRight.y, corners.bottomLeft.x, corners.bottomLeft.y
        }, 0, new float[]{0, 0, width, 0, width, height, 0, height}, 0, 4);
        Bitmap page = Bitmap.createBitmap(Math.max(1, Math.round(width)), Math.max(1, Math.round(height)), Bitmap.Config.ARGB_8888);
        new Canvas(page).drawBitmap(photo, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return page;
    }

    private static float distance(PointF a, PointF b) {
        return (float) Math.hypot(a.x - b.x, a.y - b.y);
    }

    /** Ends the screen; the caller gets the message as the error. */
    public final void finishWithError(String message) {
        setResult(RESULT_OK, new Intent().putExtra("error", message));
        finish();
    }

    /**
     * The document's corners (top-left, top-right, bottom-left, bottom-right): the outermost
     * pixels whose brightness differs from the background's, the mean brightness along the
     * photo's border. Empty when no pixel differs.
     */
    public final List findCorners(Bitmap bitmap) {
        float scale = Math.min(1F, 256F / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        int[] pixels = new int[width * height];
        Bitmap.createScaledBitmap(bitmap, width, height, true).getPixels(pixels, 0, width, 0, 0, width, height);
        long border = 0;
        for (int x = 0; x < width; x++) {
            border += brightness(pixels[x]) + brightness(pixels[(height - 1) * width + x]);
        }
        for (int row = 0; row < height; row++) {
            border += brightness(pixels[row * width]) + brightness(pixels[row * width + width - 1]);
        }
        long background = border / (2 * (width + height));
        // top-left has the least x + y, top-right the most x - y, bottom-left the most y - x,
        // bottom-right the most x + y
        int[][] found = new int[4][];
        for (int row = 0; row < height; row++) {
            for (int x = 0; x < width; x++) {
                if (Math.abs(brightness(pixels[row * width + x]) - background) <= 48) {
                    continue;
                }
                int[] point = {x, row};
                if (found[0] == null) {
                    found = new int[][]{point, point, point, point};
                }
                if (x + row < found[0][0] + found[0][1]) {
                    found[0] = point;
                }
                if (x - row > found[1][0] - found[1][1]) {
                    found[1] = point;
                }
                if (row - x > found[2][1] - found[2][0]) {
                    found[2] = point;
                }
                if (x + row > found[3][0] + found[3][1]) {
                    found[3] = point;
                }
            }
        }
        List corners = new ArrayList();
        if (found[0] != null) {
            for (int[] point : found) {
                corners.add(new Corner((point[0] + 0.5) * bitmap.getWidth() / width, (point[1] + 0.5) * bitmap.getHeight() / height));
            }
        }
        return corners;
    }

    private static int brightness(int color) {
        return (Color.red(color) + Color.green(color) + Color.blue(color)) / 3;
    }
}
