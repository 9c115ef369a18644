// Stand-in for the Flutter engine, which can't be had here: it runs no Dart and only holds the
// messenger through which channels reach the Dart side.
package io.flutter.embedding.engine;

import io.flutter.plugin.common.BinaryMessenger;

/**
 * Built without a Context, unlike Flutter's engine, which needs one.
 */
public class FlutterEngine {
    private final BinaryMessenger dartExecutor = new BinaryMessenger();

    public BinaryMessenger getDartExecutor() {
        return dartExecutor;
    }
}
