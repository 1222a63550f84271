/*
 * The SDK's shaded copy of the Kotlin runtime: kotlin.collections.CollectionsKt.sortWith(list, comparator).
 */
package io.presage;

import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ListSorter {

    private ListSorter() {
    }

    public static <T> void sort(List<T> list, Comparator<? super T> comparator) {
        CollectionsKt.sortWith(list, comparator);
    }
}
