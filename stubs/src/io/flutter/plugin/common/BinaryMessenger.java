// Stand-in for the Flutter engine's messenger (its DartExecutor): it keeps each channel's handler,
// and invokeFromDart is the one entry through which the Dart side calls a method.
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

public class BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
        handlers.put(channel, handler);
    }

    /** A channel with no handler answers notImplemented, as Flutter does. */
    public void invokeFromDart(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            result.notImplemented();
        } else {
            // Runs on the caller's thread, not Flutter's main thread.
            handler.onMethodCall(call, result);
        }
    }
}
