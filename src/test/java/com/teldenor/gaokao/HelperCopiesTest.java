/*
 * Checks helpers by their use alone: TypeToken's raw type and equality, that the Lazy from d.a.b
 * runs its supplier only on the first getValue, that d.e values with equal members are equal with
 * equal hashes and print as "(a, null)", and that ReflectionAccessor's instance makes a declared
 * field of d.e readable.
 */
package com.teldenor.gaokao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.t.TypeToken;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Lazy;

/** The helper copies in d.* and com.google.gson.t and internal.z do what their code says. */
public class HelperCopiesTest {

    @Test
    public void typeTokenLazyPairAndAccessor() throws Exception {
        TypeToken<List<String>> token = new TypeToken<List<String>>() {};
        assertEquals(List.class, token.getRawType());
        assertEquals(TypeToken.get(String.class), TypeToken.get((java.lang.reflect.Type) String.class));

        AtomicInteger runs = new AtomicInteger();
        // The supplier counts its runs in runs, so the asserts below can tell a cached value from
        // a recomputed one.
        Lazy<Integer> lazy = d.a.b(() -> runs.incrementAndGet() * 10);
        assertFalse(lazy.isInitialized());
        assertEquals("Lazy value not initialized yet.", lazy.toString());
        assertEquals(Integer.valueOf(10), lazy.getValue());
        assertEquals(Integer.valueOf(10), lazy.getValue());
        assertEquals(1, runs.get());
        assertTrue(lazy.isInitialized());

        assertEquals(new d.e<>("a", 1), new d.e<>("a", 1));
        assertEquals(new d.e<>("a", 1).hashCode(), new d.e<>("a", 1).hashCode());
        assertNotEquals(new d.e<>("a", 1), new d.e<>("a", 2));
        assertEquals("(a, null)", new d.e<>("a", null).toString());

        java.lang.reflect.Field first = d.e.class.getDeclaredField("first");
        // getInstance picks the accessor for the running Java version, and the Field is then read
        // directly on a new d.e.
        com.google.gson.internal.z.ReflectionAccessor.getInstance().makeAccessible(first);
        assertEquals("a", first.get(new d.e<>("a", 1)));
    }
}
