// Stand-in for ML Kit (com.google.mlkit.vision.common.InputImage): a picked image's bitmap or a camera
// frame, as BarcodeScanner (the stand-in, decoding with ZXing) reads it.
package com.google.mlkit.vision.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Image;
import android.net.Uri;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class InputImage {
    private final Bitmap bitmap;
    private final Image mediaImage;

    private InputImage(Bitmap bitmap, Image mediaImage) {
        this.bitmap = bitmap;
        this.mediaImage = mediaImage;
    }

    public static InputImage fromFilePath(Context context, Uri uri) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = in == null ? null : BitmapFactory.decodeStream(in);
            if (bitmap == null) throw new IOException("Image could not be decoded: " + uri);
            return new InputImage(bitmap, null);
        }
    }

    /** A camera frame; the rotation doesn't matter to the decoder, which reads codes at any angle. */
    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        return new InputImage(null, image);
    }

    /** -1 for a bitmap, else the frame's ImageFormat (35, YUV_420_888, from CameraX). */
    public int getFormat() {
        return bitmap != null ? -1 : mediaImage.getFormat();
    }

    public Bitmap getBitmapInternal() {
        return bitmap;
    }

    /** Null: the stand-in makes no images from byte buffers. */
    public ByteBuffer getByteBuffer() {
        return null;
    }

    public Image.Plane[] getPlanes() {
        return mediaImage == null ? null : mediaImage.getPlanes();
    }

    public int getWidth() {
        return bitmap != null ? bitmap.getWidth() : mediaImage.getWidth();
    }

    public int getHeight() {
        return bitmap != null ? bitmap.getHeight() : mediaImage.getHeight();
    }
}
