// Stand-in for the Flutter embedding's FlutterActivityLaunchConfigs: the background modes and the
// intent extra that carries one.
package io.flutter.embedding.android;

public class FlutterActivityLaunchConfigs {
    public static final String EXTRA_BACKGROUND_MODE = "background_mode";

    public enum BackgroundMode {
        opaque,
        transparent
    }
}
