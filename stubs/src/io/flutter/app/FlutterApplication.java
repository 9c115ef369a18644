// Stand-in for the Flutter engine's FlutterApplication, which can't be had here: a plain Application.
package io.flutter.app;

import android.app.Application;

/**
 * No onCreate, so Flutter's loader never starts, unlike the real class.
 */
public class FlutterApplication extends Application {
}
