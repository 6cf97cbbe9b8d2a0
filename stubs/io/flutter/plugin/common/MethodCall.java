// Stand-in for Flutter's MethodCall.
package io.flutter.plugin.common;

public class MethodCall {
    public final String method;
    private final java.util.Map<String, Object> arguments;

    /**
     * Takes only a map, where Flutter accepts any arguments object.
     */
    public MethodCall(String method, java.util.Map<String, Object> arguments) { this.method = method; this.arguments = arguments; }
    public Object argument(String key) { return arguments.get(key); }
}
