// Stand-in for FlutterBoost's delegate interface: how the app opens a Flutter route.
package com.idlefish.flutterboost;

/**
 * FlutterBoost's delegate also declares pushNativeRoute, which this one lacks.
 */
public interface FlutterBoostDelegate {
    void pushFlutterRoute(FlutterBoostRouteOptions options);
}
