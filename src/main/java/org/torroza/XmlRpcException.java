/*
 * Checked exception carrying a message and an int code; three constants name code values.
 */
package org.torroza;

public class XmlRpcException extends Exception {
  static final int NONE = 0;
  static final int RECOVERABLE = 1;
  static final int FATAL = 2;

  public final int code;
  
  public XmlRpcException (int n, String cause) {
    super(cause);
    this.code = n;
  }
}
