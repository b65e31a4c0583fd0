package com.google.gson.internal.z;

import java.lang.reflect.AccessibleObject;

final class ModernReflectionAccessor extends ReflectionAccessor {
  @Override
  public void makeAccessible(AccessibleObject ao) {
    // Chosen from Java 9 on, where the module system may refuse: trySetAccessible then leaves
    // the member as it is instead of throwing.
    ao.trySetAccessible();
  }
}
