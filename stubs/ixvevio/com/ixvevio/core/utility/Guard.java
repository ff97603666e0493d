// Stand-in for the IxveVio charting library (outside code, not served by any registry): Guard.
package com.ixvevio.core.utility;

public final class Guard {
    private Guard() {
    }

    public static void notNull(Object value, String name) {
        if (value == null) throw new IllegalArgumentException(name + " must not be null");
    }

    public static void isTrue(boolean condition, String message) {
        if (!condition) throw new IllegalArgumentException(message);
    }

    public static <T> T as(Object value, Class<T> type) {
        return type.isInstance(value) ? type.cast(value) : null;
    }

    public static <T> T instanceOf(Object value, Class<T> type) {
        if (value != null && !type.isInstance(value))
            throw new IllegalArgumentException(value.getClass().getSimpleName() + " is not " + type.getSimpleName());
        return type.cast(value);
    }

    public static <T> T instanceOfAndNotNull(Object value, Class<T> type) {
        notNull(value, type.getSimpleName());
        return instanceOf(value, type);
    }
}
