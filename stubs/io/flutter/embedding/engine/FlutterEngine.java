// Stand-in for Flutter's FlutterEngine: a map of the channels by name.
package io.flutter.embedding.engine;

public class FlutterEngine extends java.util.HashMap<String, Object> {
    public FlutterEngine getDartExecutor() { return this; }
    public FlutterEngine getBinaryMessenger() { return this; }
}
