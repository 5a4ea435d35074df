package com.baidu.swan.apps.launch.model.bundle;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.util.Size;
import android.util.SizeF;
import android.util.SparseArray;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * BundleBuilder's typed reads and writes, one accessor per value type. A read of a key that is absent, or that holds
 * a value of another type, gives the default (false, 0 or null) and does not create the builder's bundle.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
final class BundleHelper {

    interface Putter<T> {
        void put(Bundle bundle, String key, T value);
    }

    static final class Type<T> {
        private final Class type;
        private final T empty;
        private final Putter<T> putter;

        Type(Class type, T empty, Putter<T> putter) {
            this.type = type;
            this.empty = empty;
            this.putter = putter;
        }

        T get(BundleBuilder<?> builder, String key) {
            return get(builder, key, empty);
        }

        T get(BundleBuilder<?> builder, String key, T defaultValue) {
            if (!builder.containsKey(key)) {
                return defaultValue;
            }
            Object value = builder.ensureBundle().get(key);
            return type.isInstance(value) ? (T) value : defaultValue;
        }

        void set(BundleBuilder<?> builder, String key, T value) {
            putter.put(builder.ensureBundle(), key, value);
        }
    }

    static final Type<Object> OBJECT = new Type<>(Object.class, null, null);
    static final Type<Boolean> BOOLEAN = new Type<>(Boolean.class, false, Bundle::putBoolean);
    static final Type<Byte> BYTE = new Type<>(Byte.class, (byte) 0, Bundle::putByte);
    static final Type<Short> SHORT = new Type<>(Short.class, (short) 0, Bundle::putShort);
    static final Type<Integer> INT = new Type<>(Integer.class, 0, Bundle::putInt);
    static final Type<Long> LONG = new Type<>(Long.class, 0L, Bundle::putLong);
    static final Type<Float> FLOAT = new Type<>(Float.class, 0f, Bundle::putFloat);
    static final Type<Double> DOUBLE = new Type<>(Double.class, 0d, Bundle::putDouble);
    static final Type<String> STRING = new Type<>(String.class, null, Bundle::putString);
    static final Type<CharSequence> CHAR_SEQUENCE = new Type<>(CharSequence.class, null, Bundle::putCharSequence);
    static final Type<Serializable> SERIALIZABLE = new Type<>(Serializable.class, null, Bundle::putSerializable);
    static final Type<ArrayList<Integer>> INTEGER_ARRAY_LIST = new Type<>(ArrayList.class, null, Bundle::putIntegerArrayList);
    static final Type<ArrayList<String>> STRING_ARRAY_LIST = new Type<>(ArrayList.class, null, Bundle::putStringArrayList);
    static final Type<ArrayList<CharSequence>> CHAR_SEQUENCE_ARRAY_LIST =
            new Type<>(ArrayList.class, null, Bundle::putCharSequenceArrayList);
    static final Type<boolean[]> BOOLEAN_ARRAY = new Type<>(boolean[].class, null, Bundle::putBooleanArray);
    static final Type<byte[]> BYTE_ARRAY = new Type<>(byte[].class, null, Bundle::putByteArray);
    static final Type<short[]> SHORT_ARRAY = new Type<>(short[].class, null, Bundle::putShortArray);
    static final Type<char[]> CHAR_ARRAY = new Type<>(char[].class, null, Bundle::putCharArray);
    static final Type<int[]> INT_ARRAY = new Type<>(int[].class, null, Bundle::putIntArray);
    static final Type<long[]> LONG_ARRAY = new Type<>(long[].class, null, Bundle::putLongArray);
    static final Type<float[]> FLOAT_ARRAY = new Type<>(float[].class, null, Bundle::putFloatArray);
    static final Type<double[]> DOUBLE_ARRAY = new Type<>(double[].class, null, Bundle::putDoubleArray);
    static final Type<String[]> STRING_ARRAY = new Type<>(String[].class, null, Bundle::putStringArray);
    static final Type<CharSequence[]> CHAR_SEQUENCE_ARRAY = new Type<>(CharSequence[].class, null, Bundle::putCharSequenceArray);
    static final Type<Parcelable> PARCELABLE = new Type<>(Parcelable.class, null, Bundle::putParcelable);
    static final Type<Size> SIZE = new Type<>(Size.class, null, Bundle::putSize);
    static final Type<SizeF> SIZEF = new Type<>(SizeF.class, null, Bundle::putSizeF);
    static final Type<Parcelable[]> PARCELABLE_ARRAY = new Type<>(Parcelable[].class, null, Bundle::putParcelableArray);
    static final Type<ArrayList<? extends Parcelable>> PARCELABLE_ARRAY_LIST =
            new Type<>(ArrayList.class, null, Bundle::putParcelableArrayList);
    static final Type<SparseArray<? extends Parcelable>> SPARSE_PARCELABLE_ARRAY =
            new Type<>(SparseArray.class, null, Bundle::putSparseParcelableArray);
    static final Type<Bundle> BUNDLE = new Type<>(Bundle.class, null, Bundle::putBundle);
    static final Type<IBinder> BINDER = new Type<>(IBinder.class, null, Bundle::putBinder);

    private BundleHelper() {
    }
}
