// Stand-in for the IxveVio charting library (outside code, not served by any registry): ListUtil.
package com.ixvevio.core.utility;

import com.ixvevio.core.common.Func1;
import com.ixvevio.core.common.Predicate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ListUtil {
    private ListUtil() {
    }

    public static <TSource, TResult> List<TResult> select(Iterable<TSource> source, Func1<TSource, TResult> func) {
        final ArrayList<TResult> result = new ArrayList<>();
        for (TSource item : source) result.add(func.func(item));
        return result;
    }

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static <T> List<T> where(Iterable<T> source, Predicate<T> predicate) {
        final ArrayList<T> result = new ArrayList<>();
        for (T item : source) if (predicate.select(item)) result.add(item);
        return result;
    }

    public static <T> T firstOrDefault(Iterable<T> source, Predicate<T> predicate) {
        for (T item : source) if (predicate.select(item)) return item;
        return null;
    }

    /** The only item that matches; throws when none or more than one match. */
    public static <T> T single(Iterable<T> source, Predicate<T> predicate) {
        T found = null;
        boolean any = false;
        for (T item : source) {
            if (predicate.select(item)) {
                if (any) throw new IllegalStateException("More than one item matches");
                found = item;
                any = true;
            }
        }
        if (!any) throw new IllegalStateException("No item matches");
        return found;
    }

    public static <T> boolean any(Iterable<T> source, Predicate<T> predicate) {
        return firstOrDefault(source, predicate) != null;
    }
}
