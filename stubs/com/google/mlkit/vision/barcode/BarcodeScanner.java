// Stand-in for ML Kit's BarcodeScanner, on ZXing.
package com.google.mlkit.vision.barcode;

import com.google.android.gms.tasks.*;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.*;
import com.google.zxing.client.j2se.*;
import com.google.zxing.common.*;
import com.google.zxing.multi.*;
import java.util.*;

public class BarcodeScanner {
    public Task<List<Barcode>> process(InputImage image) {
        List<Barcode> barcodes = new ArrayList<>();
        try {
            for (Result result : new GenericMultipleBarcodeReader(new MultiFormatReader()).decodeMultiple(
                    new BinaryBitmap(new HybridBinarizer(new BufferedImageLuminanceSource(image.image)))))
                barcodes.add(new Barcode(result));
        } catch (NotFoundException none) {}
        // Already complete here; ML Kit completes the task asynchronously.
        return Tasks.forResult(barcodes);
    }

    public void close() {}
}
