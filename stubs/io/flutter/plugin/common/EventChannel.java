// Stand-in for Flutter's EventChannel.
package io.flutter.plugin.common;

public class EventChannel {
    public StreamHandler handler;

    /**
     * Registers at once; Flutter's registers with the messenger only in setStreamHandler.
     */
    public EventChannel(java.util.Map<String, Object> messenger, String name) { messenger.put(name, this); }
    public void setStreamHandler(StreamHandler handler) { this.handler = handler; }

    public interface StreamHandler { void onListen(Object arguments, EventSink events); void onCancel(Object arguments); }
    public interface EventSink { void success(Object event); void error(String code, String message, Object details); }
}
