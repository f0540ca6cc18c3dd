// Stand-in for ML Kit barcode scanning (com.google.mlkit.vision.barcode.BarcodeScanner): decodes every
// code in an InputImage with ZXing on a worker thread; the Task's listeners run on the main thread, as
// ML Kit's do. An image with no readable code gives an empty list.
package com.google.mlkit.vision.barcode;

import android.graphics.Bitmap;
import android.media.Image;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class BarcodeScanner {
    private static final Executor WORKER = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "barcode-scanner");
        thread.setDaemon(true);
        return thread;
    });

    BarcodeScanner() {}

    public Task<List<Barcode>> process(InputImage image) {
        return Tasks.call(WORKER, () -> {
            BinaryBitmap pixels = new BinaryBitmap(new HybridBinarizer(luminance(image)));
            List<Barcode> barcodes = new ArrayList<>();
            try {
                Result[] results = new GenericMultipleBarcodeReader(new MultiFormatReader())
                        .decodeMultiple(pixels, Map.of(DecodeHintType.TRY_HARDER, Boolean.TRUE));
                for (Result result : results) barcodes.add(new Barcode(result));
            } catch (NotFoundException none) {
                // no code in the image: the empty list
            }
            return barcodes;
        });
    }

    /** Nothing to release: ZXing holds no native detector. */
    public void close() {}

    /** The bitmap's pixels, or a camera frame's Y plane (one byte a pixel, rows rowStride apart). */
    private static LuminanceSource luminance(InputImage image) {
        Bitmap bitmap = image.getBitmapInternal();
        int width = image.getWidth(), height = image.getHeight();
        if (bitmap != null) {
            int[] argb = new int[width * height];
            bitmap.getPixels(argb, 0, width, 0, 0, width, height);
            return new RGBLuminanceSource(width, height, argb);
        }
        Image.Plane y = image.getPlanes()[0];
        ByteBuffer buffer = y.getBuffer().duplicate();
        byte[] data = new byte[y.getRowStride() * height];
        buffer.get(data, 0, Math.min(data.length, buffer.remaining()));
        return new PlanarYUVLuminanceSource(data, y.getRowStride(), height, 0, 0, width, height, false);
    }
}
