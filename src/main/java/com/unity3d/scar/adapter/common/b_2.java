package com.unity3d.scar.adapter.common;

/**
 * The {@code SCAR} errors.
 */
public class b_2 extends l_2 {

  /**
   * Constructor of the error with the domain as `GMA` and no message.
   *
   * @param errorCode Error code of the error.
   * @param args Additional information related to the error.
   */
  public b_2(GMAEvent errorCode, Object... args) {
    super(errorCode, null, args);
  }

  /**
   * Constructor of the error with the domain as `GMA`.
   *
   * @param errorCode Error code of the error.
   * @param errorMessage Message of the error.
   * @param args Additional information related to the error.
   */
  public b_2(GMAEvent errorCode, String errorMessage, Object... args) {
    super(errorCode, errorMessage, args);
  }

  /**
   * Every b_2 reports "GMA", whatever its event code.
   */
  @Override
  public String getDomain() {
    return "GMA";
  }

  /**
   * Creates the error when an ad is not loaded yet for a placement.
   *
   * @param placement Placement where the ad is not loaded.
   */
  public static b_2 a(r9.c_2 placement) {
    // Placement "p1" gives "Cannot show ad that is not loaded for placement p1"; the message is
    // also passed again as the last extra argument.
    String message = String.format("Cannot show ad that is not loaded for placement %s", placement.c());

    return new b_2(
        GMAEvent.AD_NOT_LOADED_ERROR,
        message,
        placement.c(),
        placement.d(),
        message);
  }

  /**
   * Creates the error when SCAR is unsupported.
   *
   * @param message information about this error.
   */
  public static b_2 b(String message) {
    // The only factory that passes no extra arguments.
    return new b_2(GMAEvent.SCAR_UNSUPPORTED, message);
  }

  /**
   * Creates the error when a load error occurs.
   *
   * @param message information about this error.
   * @param placement Placement where the error occurs
   */
  public static b_2 c(r9.c_2 placement, String message) {
    return new b_2(
        GMAEvent.INTERNAL_LOAD_ERROR,
        message,
        placement.c(),
        placement.d(),
        message);
  }

  /**
   * Creates the error when a show error occurs.
   *
   * @param message information about this error.
   * @param placement Placement where the error occurs
   */
  public static b_2 d(r9.c_2 placement, String message) {
    return new b_2(
        GMAEvent.INTERNAL_SHOW_ERROR,
        message,
        placement.c(),
        placement.d(),
        message);
  }

  /**
   * Creates the error when a signals error occurs.
   *
   * @param message information about this error.
   */
  public static b_2 e(String message) {
    // With no placement, the extra arguments are just the message.
    return new b_2(
        GMAEvent.INTERNAL_SIGNALS_ERROR,
        message,
        message);
  }

  /**
   * Creates the error when there is no ad available.
   *
   * @param message information about this error
   */
  public static b_2 f(String placement, String adFormat, String message) {
    // Placement and format arrive as plain strings, in the same order as the placement-based
    // factories.
    return new b_2(
        GMAEvent.NO_AD_ERROR,
        message,
        placement,
        adFormat,
        message);
  }
}
