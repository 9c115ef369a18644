// Stand-in for the Flutter engine's ActivityPluginBinding.
package io.flutter.embedding.engine.plugins.activity;

/**
 * Empty here, unlike Flutter's binding, which gives getActivity.
 */
public interface ActivityPluginBinding {
}
