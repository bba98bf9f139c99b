package biz.cunning.cunning_document_scanner.fallback;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import biz.cunning.cunning_document_scanner.R;
import biz.cunning.cunning_document_scanner.fallback.ui.ImageCropView;

import java.util.ArrayList;
import java.util.List;

/**
 * The fallback scanner screen: takes photos with the camera app and lets the user crop each page.
 */
public final class DocumentScannerActivity extends Activity {
    public static int F;

    public final List C = new ArrayList();
    public int y;
    public S1.a_2 B;
    public ImageCropView E;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_crop);
        E = findViewById(R.id.image_view);
    }

    public final void v(String message) {
    }

    public final List w(Bitmap bitmap) {
        return new ArrayList();
    }
}
