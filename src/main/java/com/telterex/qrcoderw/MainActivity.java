/*
 * Connects a Flutter screen to on-device barcode decoding and interstitial ads. A "scan" call on
 * the method channel starts ML Kit decoding of an image file and answers at once. The decoded
 * barcodes or the scan error are parked in fields, and a once-per-second poll on the event channel
 * pushes each stored value to Dart and then clears it. "showInterstitial" shows an ad loaded in
 * advance, and closing an ad starts loading the next one.
 */
package com.telterex.qrcoderw;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.google.mlkit.vision.barcode.Barcode;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.common.InputImage;
import com.telterex.qrcoderw.model.QRBarcode;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class MainActivity extends FlutterActivity {
    private static final String PLATFORM_CHANNEL = "com.telterex.qrcoderw/qrcoderw";
    private static final String PROVIDER_CHANNEL = "com.telterex.qrcoderw/provider";
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private static final String SCAN = "scan";
    private static final String SHOW_INTERSTITIAL = "showInterstitial";

    /**
     * Handle of the per-second poll; it is set only while a Dart listener is attached.
     */
    private Disposable providerSubscription;
    /**
     * JSON of the latest decoded barcodes waiting for the next poll; a second scan finishing
     * before that poll overwrites the unsent result.
     */
    private String jsonQRBarcodes;
    /**
     * Failure from the latest scan, waiting to be sent as an error event on the next poll.
     */
    private Exception scanError;
    private InterstitialAd interstitialAd;

    @Override
    public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        // The boolean returned for "scan" only reports whether the image file could be read; the
        // decoded values reach Dart later through the event channel.
        new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), PLATFORM_CHANNEL).setMethodCallHandler((call, result) -> {
           if (call.method.equals(SCAN))
              result.success(scan(call));
            else if (call.method.equals(SHOW_INTERSTITIAL)) {
                showInterstitial();
                result.success(true);
            }
            else
               result.notImplemented();
        });

        new EventChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), PROVIDER_CHANNEL).setStreamHandler(new EventChannel.StreamHandler() {
            @Override
            public void onListen(Object arguments, EventChannel.EventSink events) {
                // The interval fires its first tick at once and then every second, and observeOn
                // moves each tick to the main thread before sendBarcodes reads the shared fields
                // and calls the sink.
                providerSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(item -> sendBarcodes(events));
            }

            @Override
            public void onCancel(Object arguments) {
                // The null check makes a cancel without a prior listen, or a second cancel, do
                // nothing.
                if (providerSubscription != null) {
                    providerSubscription.dispose();
                    providerSubscription = null;
                }
            }
        });

        // Loading the first ad here lets showInterstitial find one ready later.
        MobileAds.initialize(this, initializationStatus -> {});
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdListener(new AdListener());
        interstitialAd.setAdUnitId(AD_UNIT_ID);
        interstitialAd.loadAd(new AdRequest.Builder().build());

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Within one tick a pending error is sent before pending data. Each value is cleared after
     * sending, so it reaches Dart at most once.
     */
    private void sendBarcodes(@NonNull EventChannel.EventSink events) {
        if (scanError != null) {
            events.error(SCAN, scanError.getMessage(), null);
            scanError = null;
        }
        if (jsonQRBarcodes != null) {
            events.success(jsonQRBarcodes);
            jsonQRBarcodes = null;
        }
    }

    private boolean scan(@NonNull MethodCall call) {
       try {
          // An IOException while opening the file makes scan return false, and no decoding starts.
          InputImage image = InputImage.fromFilePath(this, Uri.fromFile(new File((String) call.argument("path"))));
          BarcodeScanner scanner = BarcodeScanning.getClient();
          Task<List<Barcode>> task = scanner.process(image);
          // The scanner is closed in the complete listener, so it is released after both success
          // and failure.
          task.addOnSuccessListener(this::storeBarcodes).addOnFailureListener(e -> scanError = e)
                  .addOnCompleteListener(t -> scanner.close());
          return true;
       } catch (IOException e) {
          return false;
       }
    }

    private void storeBarcodes(@NonNull List<Barcode> barcodes) {
        // The set collapses barcodes that QRBarcode treats as equal, and the resulting list
        // follows hash order rather than detection order.
        Set<QRBarcode> sets = new HashSet<>();

        for (Barcode barcode : barcodes) {
            QRBarcode qrBarcode = new QRBarcode();
            qrBarcode.setRaw(barcode.getRawValue());
            qrBarcode.setFormat(barcode.getFormat());
            qrBarcode.setValueType(barcode.getValueType());

            // Only email, SMS and Wi-Fi barcodes fill extra fields; any other type keeps just the
            // raw value, format and value type.
            switch (barcode.getValueType()) {
                // Email
                case Barcode.TYPE_EMAIL:
                    qrBarcode.setAddress(barcode.getEmail().getAddress());
                    qrBarcode.setSubject(barcode.getEmail().getSubject());
                    qrBarcode.setBody(barcode.getEmail().getBody());
                    break;

                // 문자, 전화번호
                case Barcode.TYPE_SMS:
                    qrBarcode.setPhoneNumber(barcode.getSms().getPhoneNumber());
                    qrBarcode.setMessage(barcode.getSms().getMessage());
                    break;

                // 와이파이
                case Barcode.TYPE_WIFI:
                    qrBarcode.setSsid(barcode.getWifi().getSsid());
                    qrBarcode.setPassword(barcode.getWifi().getPassword());
                    qrBarcode.setEncryptionType(barcode.getWifi().getEncryptionType());
                    break;
            }

            sets.add(qrBarcode);
        }

        // A scan with no barcodes still stores "[]", so Dart receives an empty list rather than
        // nothing.
        jsonQRBarcodes = new Gson().toJson(new ArrayList<>(sets));
    }


    private void showInterstitial() {
        // When no ad is loaded yet, the call does nothing, but the handler still answers true.
        if (interstitialAd.isLoaded())
            interstitialAd.show();
    }


    private class AdListener extends com.google.android.gms.ads.AdListener {
        @Override
        public void onAdClosed() {
            // Loading again after each close keeps a fresh ad ready for the next show.
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }
}
