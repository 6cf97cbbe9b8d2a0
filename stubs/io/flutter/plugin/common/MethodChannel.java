// Stand-in for Flutter's MethodChannel.
package io.flutter.plugin.common;

public class MethodChannel {
    public MethodCallHandler handler;

    public MethodChannel(java.util.Map<String, Object> messenger, String name) { messenger.put(name, this); }
    public void setMethodCallHandler(MethodCallHandler handler) { this.handler = handler; }

    public interface MethodCallHandler { void onMethodCall(MethodCall call, Result result); }
    /**
     * Has no error method, unlike Flutter's Result.
     */
    public interface Result { void success(Object result); void notImplemented(); }
}
