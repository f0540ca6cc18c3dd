// Stand-in for ML Kit barcode scanning (com.google.mlkit.vision.barcode.BarcodeScanning): hands out the
// ZXing-backed BarcodeScanner stand-in (the real one needs native code the host can't load).
package com.google.mlkit.vision.barcode;

public class BarcodeScanning {
    public static BarcodeScanner getClient() {
        return new BarcodeScanner();
    }
}
