/*
 * The SDK's shaded copy of the Kotlin runtime: kotlin.collections.CollectionsKt.listOf(element), firstOrNull(list)
 * (named first) and toMutableList(collection).
 */
package io.presage;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static <T> List<T> listOf(T element) {
        return CollectionsKt.listOf(element);
    }

    public static <T> T first(List<T> list) {
        return CollectionsKt.firstOrNull(list);
    }

    public static <T> List<T> toMutableList(Collection<T> collection) {
        return CollectionsKt.toMutableList(collection);
    }
}
