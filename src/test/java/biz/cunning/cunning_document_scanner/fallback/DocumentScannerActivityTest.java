/*
 * Robolectric tests that run DocumentScannerActivity from launch to result, using native graphics
 * so bitmaps hold real pixels. open starts the screen with a page limit. The screen asks for a
 * photo as soon as it is set up, and camera answers that pending request by writing a PNG to its
 * EXTRA_OUTPUT Uri and returning a result code. Tests then read either the crop corners on the
 * preview or the finished result intent: saved page files under croppedImageResults, or an error
 * string.
 */
package biz.cunning.cunning_document_scanner.fallback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.FileProvider;

import biz.cunning.cunning_document_scanner.R;
import biz.cunning.cunning_document_scanner.fallback.models.Cropper;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DocumentScannerActivityTest {

    /** FileProvider keeps its roots in a static cache, but each test has its own cache directory. */
    @Before
    @After
    public void forgetFileProviderRoots() throws Exception {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map) roots.get(null)).clear();
    }

    /** Opened as ScanResultHandler opens it. */
    private static DocumentScannerActivity open(int maxNumDocuments) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DocumentScannerActivity.class)
                .putExtra("maxNumDocuments", maxNumDocuments);
        // setup drives the activity through create, start and resume, and by then it has already
        // started the camera request that camera() picks up.
        return Robolectric.buildActivity(DocumentScannerActivity.class, intent).setup().get();
    }

    /** A dark 400 x 300 photo, with a white page from (100, 60) to (300, 260) when withPage. */
    private static Bitmap photo(boolean withPage) {
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.DKGRAY);
        if (withPage) {
            Paint paint = new Paint();
            paint.setColor(Color.WHITE);
            canvas.drawRect(100, 60, 300, 260, paint);
        }
        return photo;
    }

    /** Plays the camera app: writes the photo (if any) where the screen asked and answers. */
    private static void camera(DocumentScannerActivity activity, Bitmap photo, int resultCode) throws Exception {
        // Takes the next unclaimed request, so each further page needs a click on add first to
        // start a new one.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.getAction());
        if (photo != null) {
            Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
                photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // Delivered as the screen's activity result, which runs its handling of the photo.
        shadowOf(activity).receiveResult(request, resultCode, null);
    }

    private static ArrayList<String> pages(DocumentScannerActivity activity) {
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent().getStringArrayListExtra("croppedImageResults");
    }

    private static String error(DocumentScannerActivity activity) {
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getResultIntent().getStringExtra("error");
    }

    @Test
    public void photoIsShownWithTheCornersFoundScaledToThePreview() throws Exception {
        DocumentScannerActivity activity = open(3);
        camera(activity, photo(true), Activity.RESULT_OK);
        RectF preview = activity.imageView.getImagePreviewBounds();
        // Preview pixels per photo pixel. A preview 600 tall gives 2, which puts the top-left
        // corner at preview.left + 200 and preview.top + 120, checked within 2 pixels.
        float factor = preview.height() / 300;
        Cropper cropper = activity.imageView.getCropper();
        assertEquals(300, activity.pageCrop.originalPhotoHeight);
        // The detected corners must match the white page drawn from (100, 60) to (300, 260),
        // scaled into the preview.
        assertEquals(preview.left + 100 * factor, cropper.topLeft.x, 2);
        assertEquals(preview.top + 60 * factor, cropper.topLeft.y, 2);
        assertEquals(preview.left + 300 * factor, cropper.topRight.x, 2);
        assertEquals(preview.top + 260 * factor, cropper.bottomLeft.y, 2);
        assertEquals(preview.left + 300 * factor, cropper.bottomRight.x, 2);
        assertEquals(preview.top + 260 * factor, cropper.bottomRight.y, 2);
    }

    @Test
    public void doneSavesTheCroppedPageForTheCaller() throws Exception {
        DocumentScannerActivity activity = open(3);
        camera(activity, photo(true), Activity.RESULT_OK);
        activity.findViewById(R.id.complete_document_button).performClick();
        ArrayList<String> pages = pages(activity);
        assertEquals(1, pages.size());
        Bitmap page = BitmapFactory.decodeFile(pages.get(0));
        // The saved page is about the 200 by 200 white rectangle, within 4 pixels, and near-white
        // close to both of its corners.
        assertEquals(200, page.getWidth(), 4);
        assertEquals(200, page.getHeight(), 4);
        assertTrue(Color.red(page.getPixel(10, 10)) > 200);
        assertTrue(Color.red(page.getPixel(190, 190)) > 200);
    }

    @Test
    public void aDraggedCornerIsWhereTheCropStarts() throws Exception {
        DocumentScannerActivity activity = open(3);
        camera(activity, photo(true), Activity.RESULT_OK);
        RectF preview = activity.imageView.getImagePreviewBounds();
        PointF topLeft = activity.imageView.getCropper().topLeft;
        // Drags the top-left handle past the preview's corner and releases it on that corner, so
        // the crop starts at the photo's own corner (0, 0) and takes in dark background.
        activity.imageView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, topLeft.x, topLeft.y, 0));
        activity.imageView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, preview.left - 50, preview.top - 50, 0));
        activity.imageView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, preview.left, preview.top, 0));
        activity.findViewById(R.id.complete_document_button).performClick();
        Bitmap page = BitmapFactory.decodeFile(pages(activity).get(0));
        // The new top-left is dark gray, while the bottom-right, still on the page, stays white.
        assertTrue(Color.red(page.getPixel(2, 2)) < 100);
        assertTrue(Color.red(page.getPixel(page.getWidth() - 3, page.getHeight() - 3)) > 200);
    }

    @Test
    public void addTakesPagesUpToTheLimit() throws Exception {
        DocumentScannerActivity activity = open(2);
        View add = activity.findViewById(R.id.add_doc_button);
        camera(activity, photo(true), Activity.RESULT_OK);
        // With a limit of 2, add stays visible after one page and is hidden and made unclickable
        // after the second.
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();
        camera(activity, photo(true), Activity.RESULT_OK);
        assertEquals(View.INVISIBLE, add.getVisibility());
        assertFalse(add.isClickable());
        activity.findViewById(R.id.complete_document_button).performClick();
        assertEquals(2, pages(activity).size());
    }

    @Test
    public void backingOutOfTheCameraEndsWithThePagesSoFar() throws Exception {
        DocumentScannerActivity activity = open(3);
        // Cancelling before any page is kept ends with RESULT_CANCELED.
        camera(activity, null, Activity.RESULT_CANCELED);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());

        activity = open(3);
        camera(activity, photo(true), Activity.RESULT_OK);
        activity.findViewById(R.id.add_doc_button).performClick();
        // Cancelling after one page returns RESULT_OK with that page.
        camera(activity, null, Activity.RESULT_CANCELED);
        assertEquals(1, pages(activity).size());
    }

    @Test
    public void failuresEndWithTheErrorForTheCaller() throws Exception {
        DocumentScannerActivity activity = open(3);
        // RESULT_OK with nothing written to the output leaves no bitmap to read.
        camera(activity, null, Activity.RESULT_OK);
        assertEquals("Document bitmap is null.", error(activity));

        activity = open(3);
        // A plain dark photo has no page to find.
        camera(activity, photo(false), Activity.RESULT_OK);
        assertTrue(error(activity).startsWith("unable to get document corners: "));

        activity = open(3);
        // Without the image view, showing the photo fails with the preview error.
        activity.imageView = null;
        camera(activity, photo(true), Activity.RESULT_OK);
        assertTrue(error(activity).startsWith("unable get image preview ready: "));
    }
}
