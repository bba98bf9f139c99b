// Stand-in for Flutter's io.flutter.plugin.common.FlutterException (the Flutter engine is not
// served): an error envelope as the calling side sees it.
package io.flutter.plugin.common;

public final class FlutterException extends RuntimeException {
  public final String code;
  public final Object details;

  FlutterException(String code, String message, Object details) {
    super(message);
    this.code = code;
    this.details = details;
  }
}
