/*
 * Runtime-retained annotation on a class or field that names a class by its value and has a
 * nullSafe flag defaulting to true.
 */
package com.google.gson.s;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** 注解，用在类或字段上，指定所引用的适配器类或者工厂 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD})
public @interface TypeAdapterAnnotation {
  Class<?> value();

  boolean nullSafe() default true;
}
