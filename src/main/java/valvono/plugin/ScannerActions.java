/*
 * Implements a one-argument Kotlin function whose kind picks the action on target. Kind 0 launches
 * the document scanner from an IntentSender for DocumentScannerPlugin. Kind 1 loads a captured
 * photo into DocumentScannerActivity, finds the page corners and shows them scaled to the preview.
 * The other kinds forward a failure's exception, render a collection element, send an event as
 * JSON, match a Bluetooth address, or reply with a string. Every kind that does not compute a
 * value returns Unit.
 */
package valvono.plugin;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.View;
import android.widget.ImageButton;

import app.plugin.ConnectionStatusEvent;

import biz.cunning.cunning_document_scanner.R;
import biz.cunning.cunning_document_scanner.fallback.DocumentScannerActivity;
import biz.cunning.cunning_document_scanner.fallback.models.Corner;
import biz.cunning.cunning_document_scanner.fallback.models.Cropper;
import biz.cunning.cunning_document_scanner.fallback.models.PageCrop;
import biz.cunning.cunning_document_scanner.fallback.ui.ImageCropView;
import biz.cunning.cunning_document_scanner.fallback.utils.CornerPoints;
import biz.cunning.cunning_document_scanner.fallback.utils.PhotoFiles;
import biz.cunning.cunning_document_scanner.fallback.utils.WindowBounds;

import com.google.gson.Gson;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;

import java.util.List;

import kotlin.Result;
import kotlin.Unit;
import kotlin.collections.AbstractCollection;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import results.WrappedFailure;

/** Callback whose behaviour is selected by {@link #kind}; {@link #target} is the object it acts on. */
public final class ScannerActions implements Function1 {

    /**
     * Picks the branch in invoke; numbers from 6 up all use the default branch.
     */
    public final int kind;

    /**
     * Must have the type that the chosen kind casts it to, or invoke throws ClassCastException.
     */
    public final Object target;

    public ScannerActions(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                // launch the scanner through the received IntentSender
                DocumentScannerPlugin documentScannerPlugin = (DocumentScannerPlugin) this.target;
                IntentSender intentSender = (IntentSender) obj;
                try {
                    Activity activity = documentScannerPlugin.activity;
                    if (activity == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("activity");
                        throw null;
                    }
                    // Request code 3548984 marks this launch; the fill-in intent is null and all
                    // flag arguments are 0.
                    activity.startIntentSenderForResult(intentSender, 3548984, null, 0, 0, 0);
                } catch (IntentSender.SendIntentException e) {
                    MethodChannel.Result methodResult = documentScannerPlugin.result;
                    if (methodResult != null) {
                        methodResult.error("ERROR", "Failed to start document scanner", null);
                    }
                }
                return unit;
            }
            case 1: {
                // load the photo and show it with the detected document corners
                String originalPhotoPath = (String) obj;
                Intrinsics.checkNotNullParameter(originalPhotoPath, "originalPhotoPath");
                DocumentScannerActivity documentScannerActivity = (DocumentScannerActivity) this.target;
                // When the size of pagePaths is one less than maxNumDocuments, the add button is
                // hidden and made unclickable. INVISIBLE keeps the button's layout space.
                if (documentScannerActivity.pagePaths.size() == documentScannerActivity.maxNumDocuments - 1) {
                    View findViewById = documentScannerActivity.findViewById(R.id.add_doc_button);
                    Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
                    ImageButton imageButton = (ImageButton) findViewById;
                    imageButton.setClickable(false);
                    imageButton.setVisibility(View.INVISIBLE);
                }
                Bitmap bitmap;
                try {
                    bitmap = PhotoFiles.readBitmap(originalPhotoPath);
                } catch (Exception e) {
                    documentScannerActivity.finishWithError("Unable to get bitmap: " + e.getLocalizedMessage());
                    return unit;
                }
                // A null bitmap is reported through finishWithError and stops the branch, the same
                // as an exception while loading.
                if (bitmap == null) {
                    documentScannerActivity.finishWithError("Document bitmap is null.");
                } else {
                    Cropper cropper;
                    try {
                        // If findCorners returns fewer than four corners, get throws and the catch
                        // below reports it.
                        List corners = documentScannerActivity.findCorners(bitmap);
                        Corner topLeft = (Corner) corners.get(0);
                        Corner topRight = (Corner) corners.get(1);
                        Corner bottomLeft = (Corner) corners.get(2);
                        Corner bottomRight = (Corner) corners.get(3);
                        Intrinsics.checkNotNullParameter(topLeft, "topLeftCorner");
                        Intrinsics.checkNotNullParameter(topRight, "topRightCorner");
                        Intrinsics.checkNotNullParameter(bottomRight, "bottomRightCorner");
                        Intrinsics.checkNotNullParameter(bottomLeft, "bottomLeftCorner");
                        cropper = new Cropper(CornerPoints.toPointF(topLeft), CornerPoints.toPointF(topRight), CornerPoints.toPointF(bottomRight), CornerPoints.toPointF(bottomLeft));
                    } catch (Exception e) {
                        documentScannerActivity.finishWithError("unable to get document corners: " + e.getMessage());
                        return unit;
                    }
                    int height = bitmap.getHeight();
                    // pageCrop is set before the preview steps, so it stays set even if showing the
                    // image fails below.
                    documentScannerActivity.pageCrop = new PageCrop(originalPhotoPath, height, cropper);
                    try {
                        ImageCropView imageCropView = documentScannerActivity.imageView;
                        if (imageCropView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("imageView");
                            throw null;
                        }
                        // The preview bounds are fitted to the window size and must be set before
                        // getImagePreviewBounds is read below.
                        imageCropView.setImagePreviewBounds(bitmap, WindowBounds.of(documentScannerActivity).width(), WindowBounds.of(documentScannerActivity).height());
                        ImageCropView imageCropView2 = documentScannerActivity.imageView;
                        if (imageCropView2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("imageView");
                            throw null;
                        }
                        imageCropView2.setImage(bitmap);
                        ImageCropView imageCropView3 = documentScannerActivity.imageView;
                        if (imageCropView3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("imageView");
                            throw null;
                        }
                        RectF rectF = imageCropView3.getImagePreviewBounds();
                        ImageCropView imageCropView4 = documentScannerActivity.imageView;
                        if (imageCropView4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("imageView");
                            throw null;
                        }
                        // Corners are scaled by preview height over bitmap height; a preview 800
                        // high over a 4000-pixel bitmap gives a factor of 0.2.
                        Cropper scaledCropper = cropper.toPreview(rectF, imageCropView4.getImagePreviewBounds().height() / bitmap.getHeight());
                        ImageCropView imageCropView5 = documentScannerActivity.imageView;
                        if (imageCropView5 != null) {
                            imageCropView5.setCropper(scaledCropper);
                            return unit;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("imageView");
                        throw null;
                    } catch (Exception e) {
                        documentScannerActivity.finishWithError("unable get image preview ready: " + e.getMessage());
                    }
                }
                return unit;
            }
            case 2: {
                // Only the exception is taken from the Kotlin Result failure, wrapped, and passed
                // on to the target function.
                Object value = ((Result.Failure) obj).exception;
                WrappedFailure wrapped = new WrappedFailure(value);
                ((Function1) this.target).invoke(wrapped);
                return unit;
            }
            case 3: {
                // Returns a marker instead of the text of the collection itself, so a collection
                // that holds itself does not recurse when rendered.
                return obj == ((AbstractCollection) this.target) ? "(this Collection)" : String.valueOf(obj);
            }
            case 4: {
                ConnectionStatusEvent event = (ConnectionStatusEvent) obj;
                Intrinsics.checkNotNullParameter(event, "event");
                ((EventChannel.EventSink) this.target).success(new Gson().toJson(event));
                return unit;
            }
            case 5: {
                BluetoothDevice bluetoothDevice = (BluetoothDevice) obj;
                Intrinsics.checkNotNullParameter(bluetoothDevice, "discoveredDevice");
                // Acts as a predicate: the result is a boxed Boolean, true only when the device
                // address equals the string held in the ref.
                return Intrinsics.areEqual(bluetoothDevice.getAddress(), ((Ref.ObjectRef) this.target).element);
            }
            default: {
                ((MethodChannel.Result) this.target).success((String) obj);
                return unit;
            }
        }
    }
}
