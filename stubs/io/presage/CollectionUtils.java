/*
 * The SDK's shaded copy of the Kotlin runtime: kotlin.collections.CollectionsKt.listOf(element).
 */
package io.presage;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static <T> List<T> listOf(T element) {
        return CollectionsKt.listOf(element);
    }
}
