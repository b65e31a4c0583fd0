package com.google.gson.s;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** 注解，该注解用于字段或者方法，提供自定义名称 */
@Documented
@Retention(RetentionPolicy.RUNTIME) //运行时
@Target({ElementType.FIELD, ElementType.METHOD}) // 目标，字段和方法
public @interface SerializedNameAnnotation {

  /**
   * 返回为该字段命名的名称
   */
  String value();

  /**
   * 该字段的别名
   */
  String[] alternate() default {};
}
