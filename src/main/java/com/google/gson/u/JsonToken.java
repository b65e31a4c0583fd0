/*
 * Lists ten token kinds: brackets, braces, names, scalar values and document end.
 */
package com.google.gson.u;

/**
 * 该词法单元包括Json中的不同类型
 */
public enum JsonToken {

  BEGIN_ARRAY,

  END_ARRAY,

  BEGIN_OBJECT,

  END_OBJECT,

  NAME,
  /**
   * 字符串
   */
  STRING,

  NUMBER,

  BOOLEAN,

  NULL,

  END_DOCUMENT,

}
