/*
 * Checked IOException subtype built only from a message, with no cause.
 */
package com.google.gson.u;

import java.io.IOException;

/**
 * json读取出现错误时使用的异常
 */
public final class JsonReaderException  extends IOException {
  public JsonReaderException(String msg) {
    super(msg);
  }
}
