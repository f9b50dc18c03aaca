/*
 * A checked exception that carries an integer error code along with its message and optional
 * cause; setErrorCode can change the code after construction.
 */
package com.quaratra.griffin;

public class ApiException extends Exception {

  private static final long serialVersionUID = 1L;

  private int errorcode;

  public ApiException(int errorcode, String message) {
    super(message);
    this.errorcode = errorcode;
  }

  public ApiException(int errorcode, String message, Throwable throwable) {
    super(message, throwable);
    this.errorcode = errorcode;
  }

  public int getErrorCode() {
    return errorcode;
  }

  public void setErrorCode(int code) {
    this.errorcode = code;
  }
  
}
