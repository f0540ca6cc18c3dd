// Stand-in for ML Kit barcode scanning (com.google.mlkit.vision.barcode.common.Barcode): one code that
// the BarcodeScanner stand-in read with ZXing.
package com.google.mlkit.vision.barcode.common;

import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;

public class Barcode {
    private final String rawValue;
    private final int valueType;

    public Barcode(Result result) {
        rawValue = result.getText();
        valueType = valueType(result);
    }

    public String getRawValue() {
        return rawValue;
    }

    /** ML Kit's value type: 1 contact, 2 email, 3 ISBN, 4 phone, 5 product, 6 SMS, 7 text, 8 URL, 9 Wi-Fi, 10 geo, 11 calendar event. */
    public int getValueType() {
        return valueType;
    }

    private static int valueType(Result result) {
        switch (ResultParser.parseResult(result).getType()) {
            case ADDRESSBOOK: return 1;
            case EMAIL_ADDRESS: return 2;
            case ISBN: return 3;
            case TEL: return 4;
            case PRODUCT: return 5;
            case SMS: return 6;
            case URI: return 8;
            case WIFI: return 9;
            case GEO: return 10;
            case CALENDAR: return 11;
            default: return 7;
        }
    }
}
