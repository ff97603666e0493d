// Stand-in for the IxveVio charting library (outside code, not served by any registry): GenericMathFactory.
package com.ixvevio.data.numerics.math;

import java.util.Date;

public final class GenericMathFactory {
    public static final IMath<Double> DOUBLE_MATH = new IMath<Double>() {
        @Override public Double fromDouble(double value) { return value; }
        @Override public double toDouble(Double value) { return value; }
    };
    public static final IMath<Float> FLOAT_MATH = new IMath<Float>() {
        @Override public Float fromDouble(double value) { return (float) value; }
        @Override public double toDouble(Float value) { return value; }
    };
    public static final IMath<Long> LONG_MATH = new IMath<Long>() {
        @Override public Long fromDouble(double value) { return (long) value; }
        @Override public double toDouble(Long value) { return value; }
    };
    public static final IMath<Integer> INTEGER_MATH = new IMath<Integer>() {
        @Override public Integer fromDouble(double value) { return (int) value; }
        @Override public double toDouble(Integer value) { return value; }
    };
    public static final IMath<Short> SHORT_MATH = new IMath<Short>() {
        @Override public Short fromDouble(double value) { return (short) value; }
        @Override public double toDouble(Short value) { return value; }
    };
    public static final IMath<Byte> BYTE_MATH = new IMath<Byte>() {
        @Override public Byte fromDouble(double value) { return (byte) value; }
        @Override public double toDouble(Byte value) { return value; }
    };
    public static final IMath<Date> DATE_MATH = new IMath<Date>() {
        @Override public Date fromDouble(double value) { return new Date((long) value); }
        @Override public double toDouble(Date value) { return value.getTime(); }
    };

    private GenericMathFactory() {
    }

    @SuppressWarnings("unchecked")
    public static <T> IMath<T> create(Class<T> type) {
        if (type == Double.class) return (IMath<T>) DOUBLE_MATH;
        if (type == Float.class) return (IMath<T>) FLOAT_MATH;
        if (type == Long.class) return (IMath<T>) LONG_MATH;
        if (type == Integer.class) return (IMath<T>) INTEGER_MATH;
        if (type == Short.class) return (IMath<T>) SHORT_MATH;
        if (type == Byte.class) return (IMath<T>) BYTE_MATH;
        if (type == Date.class) return (IMath<T>) DATE_MATH;
        throw new UnsupportedOperationException("Type " + type.getSimpleName() + " is not supported");
    }
}
