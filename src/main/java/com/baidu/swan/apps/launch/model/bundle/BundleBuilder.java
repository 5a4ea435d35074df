/*
 * Wraps an Android Bundle that is only created when something is first merged or written, so a
 * fresh builder holds no Bundle at all. Each typed put and get is passed on to a matching
 * BundleHelper constant together with this builder. Each put returns self(), typed as the concrete
 * subclass SelfT, so calls can be chained. Read methods handle the no-Bundle state themselves:
 * size is 0, isEmpty is true, keySet is empty and toString gives "empty". toBundle hands out a
 * separate copy, and Builder is the ready-made concrete subclass.
 */
package com.baidu.swan.apps.launch.model.bundle;

import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.util.Size;
import android.util.SizeF;
import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.baidu.swan.apps.util.AdInfo;
import com.baidu.swan.apps.util.function.LocalMapDownloadManager;
import com.facebook.common.internal.ImmutableSet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Set;

import kotlin.TypeCastException;

/**
 * Bundle的链式建造者
 */
public abstract class BundleBuilder<SelfT extends BundleBuilder<SelfT>> implements LocalMapDownloadManager<SelfT> {
    /**
     * Compile-time constant flag, package-private and fixed to false.
     */
    static final boolean DEBUG = false;

    /**
     * Stays null until ensureBundle allocates it or a non-null Bundle is passed to the
     * constructor; every accessor checks hasBundle first, so null simply means nothing has been
     * stored yet.
     */
    private Bundle bundle;
    /**
     * One AdInfo per builder, created with the builder and never replaced; the package reaches it
     * through getHelper.
     */
    private final AdInfo helper = new AdInfo();

    public BundleBuilder(Bundle bundle) {
        // Keeps the caller's Bundle itself rather than a copy, so later merges and clear() act on
        // that same object.
        this.bundle = bundle;
    }

    public BundleBuilder() {
        // Passes null, so no Bundle is allocated until the first write.
        this(null);
    }

    public SelfT mergeBundle(Bundle bundle) {
        // Same effect as putAll2: a null or empty argument changes nothing, and keys present in
        // both keep the argument's values, as Bundle.putAll overwrites.
        putAll2(bundle);
        return self();
    }

    /**
     * 获取本地的Bundle副本
     */
    public Bundle toBundle() {
        // Always returns a new Bundle built with the copy constructor, so adding or removing keys
        // on the result leaves the builder untouched. ensureBundle is only reached when a Bundle
        // already exists, so this never allocates inside the builder; with none it returns a fresh
        // empty Bundle.
        return hasBundle() ? new Bundle(ensureBundle()) : new Bundle();
    }

    private boolean hasBundle() {
        return this.bundle != null;
    }

    /**
     * 确保Bundle存在
     *
     * @return Bundle
     */
    Bundle ensureBundle() {
        if (!hasBundle()) {
            this.bundle = new Bundle();
        }
        return bundle;
    }

    AdInfo getHelper() {
        // Returns the same AdInfo instance on every call.
        return helper;
    }

    //region 容器方法

    public int size() {
        // Reports 0 without allocating when nothing has been stored.
        return hasBundle() ? bundle.size() : 0;
    }

    public boolean isEmpty() {
        // True both when there is no Bundle and when the Bundle has no keys.
        return !hasBundle() || bundle.isEmpty();
    }

    public SelfT clear() {
        // Empties the existing Bundle but keeps the instance, so a Bundle passed to the
        // constructor is emptied too; with none, nothing is allocated.
        if (hasBundle()) {
            bundle.clear();
        }
        return self();
    }

    public boolean containsKey(String key) {
        return hasBundle() && bundle.containsKey(key);
    }

    @Nullable
    public Object get(String key) {
        // Untyped lookup through the OBJECT helper, which receives this builder rather than the
        // Bundle.
        return BundleHelper.OBJECT.get(this, key);
    }

    public SelfT remove(String key) {
        // Removing from a builder with no Bundle is a no-op and still returns self() for chaining.
        if (hasBundle()) {
            bundle.remove(key);
        }
        return self();
    }

    public Set<String> keySet() {
        // With a Bundle, returns that Bundle's own key set; otherwise an immutable empty set, so
        // callers cannot add keys through it.
        return hasBundle() ? bundle.keySet() : ImmutableSet.of();
    }

    //endregion

    //region 基本类型和序列化 put/get 方法

    public SelfT putBoolean(@Nullable String key, boolean value) {
        // Each put method follows this pattern: the matching helper constant stores the value for
        // this builder and self() is returned, e.g. new Builder().putBoolean("a",
        // true).putInt("n", 3) yields a Builder holding both keys.
        BundleHelper.BOOLEAN.set(this, key, value);
        return self();
    }

    public SelfT putByte(@Nullable String key, byte value) {
        BundleHelper.BYTE.set(this, key, value);
        return self();
    }

    public SelfT putShort(@Nullable String key, short value) {
        BundleHelper.SHORT.set(this, key, value);
        return self();
    }

    public SelfT putInt(@Nullable String key, int value) {
        BundleHelper.INT.set(this, key, value);
        return self();
    }

    public SelfT putLong(@Nullable String key, long value) {
        BundleHelper.LONG.set(this, key, value);
        return self();
    }

    public SelfT putFloat(@Nullable String key, float value) {
        BundleHelper.FLOAT.set(this, key, value);
        return self();
    }

    public SelfT putDouble(@Nullable String key, double value) {
        BundleHelper.DOUBLE.set(this, key, value);
        return self();
    }

    public SelfT putString(@Nullable String key, @Nullable String value) {
        BundleHelper.STRING.set(this, key, value);
        return self();
    }

    public SelfT putCharSequence(@Nullable String key, @Nullable CharSequence value) {
        BundleHelper.CHAR_SEQUENCE.set(this, key, value);
        return self();
    }

    public SelfT putSerializable(@Nullable String key, @Nullable Serializable value) {
        BundleHelper.SERIALIZABLE.set(this, key, value);
        return self();
    }

    public SelfT putIntegerArrayList(@Nullable String key, @Nullable ArrayList<Integer> value) {
        BundleHelper.INTEGER_ARRAY_LIST.set(this, key, value);
        return self();
    }

    public SelfT putStringArrayList(@Nullable String key, @Nullable ArrayList<String> value) {
        BundleHelper.STRING_ARRAY_LIST.set(this, key, value);
        return self();
    }

    public SelfT putCharSequenceArrayList(@Nullable String key, @Nullable ArrayList<CharSequence> value) {
        BundleHelper.CHAR_SEQUENCE_ARRAY_LIST.set(this, key, value);
        return self();
    }

    public SelfT putBooleanArray(@Nullable String key, @Nullable boolean[] value) {
        BundleHelper.BOOLEAN_ARRAY.set(this, key, value);
        return self();
    }

    public SelfT putByteArray(@Nullable String key, @Nullable byte[] value) {
        BundleHelper.BYTE_ARRAY.set(this, key, value);
        return self();
    }

    public SelfT putShortArray(@Nullable String key, @Nullable short[] value) {
        BundleHelper.SHORT_ARRAY.set(this, key, value);
        return self();
    }

    public SelfT putCharArray(@Nullable String key, @Nullable char[] value) {
        BundleHelper.CHAR_ARRAY.set(this, key, value);
        return self();
    }

    public SelfT putIntArray(@Nullable String key, @Nullable int[] value) {
        BundleHelper.INT_ARRAY.set(this, key, value);
        return self();
    }

    public SelfT putLongArray(@Nullable String key, @Nullable long[] value) {
        BundleHelper.LONG_ARRAY.set(this, key, value);
        return self();
    }

    public SelfT putFloatArray(@Nullable String key, @Nullable float[] value) {
        BundleHelper.FLOAT_ARRAY.set(this, key, value);
        return self();
    }

    public SelfT putDoubleArray(@Nullable String key, @Nullable double[] value) {
        BundleHelper.DOUBLE_ARRAY.set(this, key, value);
        return self();
    }

    public SelfT putStringArray(@Nullable String key, @Nullable String[] value) {
        BundleHelper.STRING_ARRAY.set(this, key, value);
        return self();
    }

    public SelfT putCharSequenceArray(@Nullable String key, @Nullable CharSequence[] value) {
        BundleHelper.CHAR_SEQUENCE_ARRAY.set(this, key, value);
        return self();
    }

    public boolean getBoolean(String key) {
        // The one-argument getters leave the missing-key result to the helper; the overloads with
        // defaultValue let the caller choose it.
        return BundleHelper.BOOLEAN.get(this, key);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return BundleHelper.BOOLEAN.get(this, key, defaultValue);
    }

    public byte getByte(String key) {
        return BundleHelper.BYTE.get(this, key);
    }

    public Byte getByte(String key, byte defaultValue) {
        // Returns a boxed Byte, so the primitive result from the helper is autoboxed on the way
        // out.
        return BundleHelper.BYTE.get(this, key, defaultValue);
    }

    public short getShort(String key) {
        return BundleHelper.SHORT.get(this, key);
    }

    public short getShort(String key, short defaultValue) {
        return BundleHelper.SHORT.get(this, key, defaultValue);
    }

    public int getInt(String key) {
        return BundleHelper.INT.get(this, key);
    }

    public int getInt(String key, int defaultValue) {
        return BundleHelper.INT.get(this, key, defaultValue);
    }

    public long getLong(String key) {
        return BundleHelper.LONG.get(this, key);
    }

    public long getLong(String key, long defaultValue) {
        return BundleHelper.LONG.get(this, key, defaultValue);
    }

    public float getFloat(String key) {
        return BundleHelper.FLOAT.get(this, key);
    }

    public float getFloat(String key, float defaultValue) {
        return BundleHelper.FLOAT.get(this, key, defaultValue);
    }

    public double getDouble(String key) {
        return BundleHelper.DOUBLE.get(this, key);
    }

    public double getDouble(String key, double defaultValue) {
        return BundleHelper.DOUBLE.get(this, key, defaultValue);
    }

    @Nullable
    public String getString(@Nullable String key) {
        // String and CharSequence getters are separate helpers, matching Bundle's separate typed
        // slots for the two types.
        return BundleHelper.STRING.get(this, key);
    }

    public String getString(@Nullable String key, String defaultValue) {
        return BundleHelper.STRING.get(this, key, defaultValue);
    }

    @Nullable
    public CharSequence getCharSequence(@Nullable String key) {
        return BundleHelper.CHAR_SEQUENCE.get(this, key);
    }

    public CharSequence getCharSequence(@Nullable String key, CharSequence defaultValue) {
        return BundleHelper.CHAR_SEQUENCE.get(this, key, defaultValue);
    }

    @Nullable
    public Serializable getSerializable(@Nullable String key) {
        return BundleHelper.SERIALIZABLE.get(this, key);
    }

    @Nullable
    public ArrayList<Integer> getIntegerArrayList(@Nullable String key) {
        return BundleHelper.INTEGER_ARRAY_LIST.get(this, key);
    }

    @Nullable
    public ArrayList<String> getStringArrayList(@Nullable String key) {
        return BundleHelper.STRING_ARRAY_LIST.get(this, key);
    }

    @Nullable
    public ArrayList<CharSequence> getCharSequenceArrayList(@Nullable String key) {
        return BundleHelper.CHAR_SEQUENCE_ARRAY_LIST.get(this, key);
    }

    @Nullable
    public boolean[] getBooleanArray(@Nullable String key) {
        return BundleHelper.BOOLEAN_ARRAY.get(this, key);
    }

    @Nullable
    public byte[] getByteArray(@Nullable String key) {
        return BundleHelper.BYTE_ARRAY.get(this, key);
    }

    @Nullable
    public short[] getShortArray(@Nullable String key) {
        return BundleHelper.SHORT_ARRAY.get(this, key);
    }

    @Nullable
    public char[] getCharArray(@Nullable String key) {
        return BundleHelper.CHAR_ARRAY.get(this, key);
    }

    @Nullable
    public int[] getIntArray(@Nullable String key) {
        return BundleHelper.INT_ARRAY.get(this, key);
    }

    @Nullable
    public long[] getLongArray(@Nullable String key) {
        return BundleHelper.LONG_ARRAY.get(this, key);
    }

    @Nullable
    public float[] getFloatArray(@Nullable String key) {
        return BundleHelper.FLOAT_ARRAY.get(this, key);
    }

    @Nullable
    public double[] getDoubleArray(@Nullable String key) {
        return BundleHelper.DOUBLE_ARRAY.get(this, key);
    }

    @Nullable
    public String[] getStringArray(@Nullable String key) {
        return BundleHelper.STRING_ARRAY.get(this, key);
    }

    @Nullable
    public CharSequence[] getCharSequenceArray(@Nullable String key) {
        return BundleHelper.CHAR_SEQUENCE_ARRAY.get(this, key);
    }
    //endregion

    public SelfT putAll2(Bundle bundle) {
        if (bundle != null && !bundle.isEmpty()) {
            ensureBundle().putAll(bundle);
        }
        return self();
    }

    //region Parcelable-Related put/get 方法

    public SelfT putParcelable(@Nullable String key, @Nullable Parcelable value) {
        // Parcelable-related puts follow the same helper-and-self() pattern as the basic ones.
        BundleHelper.PARCELABLE.set(this, key, value);
        return self();
    }

    /**
     * android.util.Size and SizeF only exist from API 21, so these methods must not be called on
     * older devices.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SelfT putSize(@Nullable String key, @Nullable Size value) {
        BundleHelper.SIZE.set(this, key, value);
        return self();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SelfT putSizeF(@Nullable String key, @Nullable SizeF value) {
        BundleHelper.SIZEF.set(this, key, value);
        return self();
    }

    public SelfT putParcelableArray(@Nullable String key, @Nullable Parcelable[] value) {
        BundleHelper.PARCELABLE_ARRAY.set(this, key, value);
        return self();
    }

    public SelfT putParcelableArrayList(@Nullable String key, @Nullable ArrayList<? extends Parcelable> value) {
        BundleHelper.PARCELABLE_ARRAY_LIST.set(this, key, value);
        return self();
    }

    public SelfT putSparseParcelableArray(@Nullable String key, @Nullable SparseArray<? extends Parcelable> value) {
        BundleHelper.SPARSE_PARCELABLE_ARRAY.set(this, key, value);
        return self();
    }

    /**
     * A nested Bundle is stored as a value under key, unlike putAll2, which merges its entries
     * into this builder.
     */
    public SelfT putBundle(@Nullable String key, @Nullable Bundle value) {
        BundleHelper.BUNDLE.set(this, key, value);
        return self();
    }

    public SelfT putBinder(@Nullable String key, @Nullable IBinder value) {
        BundleHelper.BINDER.set(this, key, value);
        return self();
    }

    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public Size getSize(@Nullable String key) {
        // Same API 21 requirement as putSize applies to reading.
        return BundleHelper.SIZE.get(this, key);
    }

    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SizeF getSizeF(@Nullable String key) {
        return BundleHelper.SIZEF.get(this, key);
    }

    @Nullable
    public Bundle getBundle(@Nullable String key) {
        return BundleHelper.BUNDLE.get(this, key);
    }

    @Nullable
    public <T extends Parcelable> T getParcelable(@Nullable String key) {
        try {
            // The result is cast to the caller's T; a TypeCastException thrown inside the try is
            // turned into a null result.
            return (T) BundleHelper.PARCELABLE.get(this, key);
        } catch (TypeCastException e) {
            return null;
        }
    }

    @Nullable
    public Parcelable[] getParcelableArray(@Nullable String key) {
        return BundleHelper.PARCELABLE_ARRAY.get(this, key);
    }

    @Nullable
    public <T extends Parcelable> ArrayList<T> getParcelableArrayList(@Nullable String key) {
        try {
            // Casting through the raw ArrayList turns the ArrayList<? extends Parcelable> from the
            // helper into ArrayList<T>; any Exception during the lookup or cast yields null.
            return (ArrayList<T>) (ArrayList) BundleHelper.PARCELABLE_ARRAY_LIST.get(this, key);
        } catch (Exception e) {
            return null;
        }
    }

    @Nullable
    public <T extends Parcelable> SparseArray<T> getSparseParcelableArray(@Nullable String key) {
        try {
            // Same raw-type double cast as getParcelableArrayList, here for SparseArray<T>, with
            // any Exception mapped to null.
            return (SparseArray<T>) (SparseArray) BundleHelper.SPARSE_PARCELABLE_ARRAY.get(this, key);
        } catch (Exception e) {
            return null;
        }
    }

    @Nullable
    public IBinder getBinder(@Nullable String key) {
        return BundleHelper.BINDER.get(this, key);
    }


    //endregion

    @Override
    public synchronized String toString() {
        // Delegates to the Bundle's own text form, or returns the literal "empty" when none
        // exists, without allocating one.
        return hasBundle() ? bundle.toString() : "empty";
    }

    /**
     * Final concrete subclass that fixes SelfT to Builder, so every chained put on it returns a
     * Builder.
     */
    public final static class Builder extends BundleBuilder<Builder> {
        @Override
        public BundleBuilder.Builder self() {
            // Supplies the self() used by every put; it returns this through asBuilder, so
            // chaining keeps working on one and the same object.
            return asBuilder();
        }

        public BundleBuilder.Builder asBuilder() {
            return this;
        }
    }
}
