package com.google.gson.internal.z;

import com.google.gson.internal.JavaVersion;

import java.lang.reflect.AccessibleObject;

/** Different strategies for accessing private members with reflection. */
public abstract class ReflectionAccessor {
  /**
   * Chosen once at class initialization: major Java versions below 9 get the legacy accessor, 9
   * and above get the modern one.
   */
  private static final ReflectionAccessor instance =
      JavaVersion.getMajorJavaVersion() < 9
          ? new LegacyReflectionAccessor()
          : new ModernReflectionAccessor();

  public static ReflectionAccessor getInstance() {
    return instance;
  }

  /** Makes the given member accessible. */
  public abstract void makeAccessible(AccessibleObject ao);
}
