// Stand-in for Flutter's FlutterEngine: its own Dart executor and messenger, a map of the channels by name.
package io.flutter.embedding.engine;

public class FlutterEngine extends java.util.HashMap<String, Object> {
    public FlutterEngine getDartExecutor() { return this; }
    public FlutterEngine getBinaryMessenger() { return this; }
}
