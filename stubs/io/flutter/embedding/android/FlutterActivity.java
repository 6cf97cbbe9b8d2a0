// Stand-in for Flutter's FlutterActivity.
package io.flutter.embedding.android;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterActivity extends android.app.Activity {
    private final FlutterEngine engine = new FlutterEngine();

    /**
     * Sets no content view, unlike Flutter's, which shows a FlutterView.
     */
    protected void onCreate(android.os.Bundle savedInstanceState) { super.onCreate(savedInstanceState); configureFlutterEngine(engine); }
    public FlutterEngine getFlutterEngine() { return engine; }
    public void configureFlutterEngine(FlutterEngine flutterEngine) {}
}
