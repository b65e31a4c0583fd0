/*
 * Declares a Map with one extra method, a, that takes a key and returns a value.
 */
package d.l;

import java.util.Map;

interface k<K, V> extends Map<K, V> {
    V a(K k);
}
