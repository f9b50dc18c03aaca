// Stand-in for the consent SDK (Usercentrics): an initialisation or reset error.
package com.usercentrics.sdk.errors;

public class UsercentricsError extends Exception {
  public UsercentricsError(String message, Throwable cause) {
    super(message, cause);
  }
}
