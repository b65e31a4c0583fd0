package com.google.gson.t;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

/**
 * Represents a generic type {@code T}.
 * 保存了泛型的一些基本信息
 */
public class TypeToken<T> {
  final Type type;

  final Class<? super T> rawType;
  final int cachedHashCode;

  /**
   * 受保护的构造函数，因此必须使用子类。
   * 这可以捕获类型参数T。
   */
  protected TypeToken() {
    // Reads T from the anonymous subclass declaration. For example, new
    // TypeToken<List<String>>(){} yields List<String>.
    Type superclass = this.getClass().getGenericSuperclass();
    //判断父类是否是泛型
    if (superclass instanceof Class) {
      // A raw subclass such as new TypeToken(){} has a plain Class as its superclass, so T cannot
      // be recovered.
      throw new RuntimeException("Missing type parameter.");
    }
    //获取实际的参数类型，然后进行canonicalize
    this.type = $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]);
    this.rawType = (Class<? super T>) $Gson$Types.getRawType(type);
    // The hash is fixed once, because type is final and never reassigned.
    this.cachedHashCode = type.hashCode();
  }

  TypeToken(Type type) {
    // A null type fails fast with NullPointerException before canonicalizing.
    this.type = $Gson$Types.canonicalize(Objects.requireNonNull(type));
    this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
    this.cachedHashCode = this.type.hashCode();
  }

  /** Returns a type literal for {@code type}. */
  public static <T> TypeToken<T> get(Class<T> type) {
    return new TypeToken<T>(type);
  }

  /** Returns a type literal for {@code type}. */
  public static TypeToken<?> get(Type type) {
    // The static T is unknown here, so the result is typed with a wildcard.
    return new TypeToken<Object>(type);
  }

  /** Returns the raw (non-generic) type for this type. */
  public final Class<? super T> getRawType() {
    return rawType;
  }

  /** Gets underlying {@code Type} instance. */
  public final Type getType() {
    return type;
  }

  /**
   * Only type is compared, since rawType is derived from it.
   */
  @Override public final boolean equals(Object o) {
    return o instanceof TypeToken<?>
        && $Gson$Types.equals(type, ((TypeToken<?>) o).type);
  }

  @Override public final int hashCode() {
    return this.cachedHashCode;
  }

  @Override public final String toString() {
    return $Gson$Types.typeToString(type);
  }
}
