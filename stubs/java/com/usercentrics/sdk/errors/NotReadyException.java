// Stand-in for the consent SDK (Usercentrics): thrown when the SDK is used before it is ready.
package com.usercentrics.sdk.errors;

public class NotReadyException extends IllegalStateException {
  public NotReadyException(String message) {
    super(message);
  }
}
