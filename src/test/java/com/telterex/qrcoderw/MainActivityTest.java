/*
 * Robolectric tests that start MainActivity and drive its Flutter channels by hand, with the test
 * object acting as both the method Result and the event sink. Replies and events share one list:
 * call() pops the reply just added, tick() lets deferred work post its events, and the scan test
 * checks that only the expected events remain.
 */
package com.telterex.qrcoderw;

import static org.junit.Assert.assertEquals;

import io.flutter.plugin.common.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest implements MethodChannel.Result, EventChannel.EventSink {
    private final Map<String, Object> dart = Robolectric.setupActivity(MainActivity.class).getFlutterEngine();
    private final List<Object> sent = new ArrayList<>();

    /**
     * Replies and events both arrive here, in arrival order.
     */
    public void success(Object result) { sent.add(result); }
    public void notImplemented() { sent.add("notImplemented"); }
    public void error(String code, String message, Object details) { sent.add(code); }

    private Object call(String method, String path) {
        ((MethodChannel) dart.get("com.telterex.qrcoderw/qrcoderw")).handler
                .onMethodCall(new MethodCall(method, Map.of("path", path)), this);
        // Works only if the handler replies synchronously and no event lands before this pop.
        return sent.remove(sent.size() - 1);
    }

    private void tick() throws Exception {
        ShadowLooper.idleMainLooper();
        // Gives other threads time to post back, and the second idle runs those posts.
        Thread.sleep(1500);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void unknownMethodIsNotImplemented() {
        assertEquals("notImplemented", call("unknown", ""));
    }

    @Test
    public void scanSendsEachResultOnce() throws Exception {
        EventChannel.StreamHandler provider = ((EventChannel) dart.get("com.telterex.qrcoderw/provider")).handler;
        provider.onCancel(null);
        provider.onListen(null, this);
        assertEquals(true, call("scan", "src/test/resources/qr.png"));
        tick();
        // The second tick must add nothing more, or the final list would hold a repeat.
        tick();
        assertEquals(false, call("scan", "missing.png"));
        assertEquals(true, call("scan", "src/test/resources/blank.png"));
        tick();
        provider.onCancel(null);
        call("scan", "src/test/resources/blank.png");
        tick();
        // Format 256 is 1<<8, QR_CODE's position in the Barcode stub; the cancelled scan adds no
        // third event.
        assertEquals(List.of("""
                [{"raw":"WIFI:T:WPA;S:n;P:p;;","format":256,"valueType":9,"ssid":"n","password":"p","encryptionType":2},\
                {"raw":"MATMSG:TO:a@b.c;SUB:s;BODY:t;;","format":256,"valueType":2,"address":"a@b.c","subject":"s","body":"t",\
                "encryptionType":0}]""", "[]"), sent);
    }

    @Test
    public void showInterstitialShowsTheAdAndLoadsTheNext() {
        assertEquals(true, call("showInterstitial", ""));
        assertEquals(true, call("showInterstitial", ""));
        assertEquals(2, ShadowLog.getLogsForTag("InterstitialAd").size());
    }
}
