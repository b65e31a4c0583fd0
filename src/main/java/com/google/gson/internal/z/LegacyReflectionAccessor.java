/*
 * Makes a reflective member accessible by calling setAccessible with true.
 */
package com.google.gson.internal.z;

import java.lang.reflect.AccessibleObject;

final class LegacyReflectionAccessor extends ReflectionAccessor {
  @Override
  public void makeAccessible(AccessibleObject ao) {
    ao.setAccessible(true);
  }
}
