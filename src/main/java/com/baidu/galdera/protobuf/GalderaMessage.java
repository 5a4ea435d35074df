package com.baidu.galdera.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Base of the link's message classes (GalderaXxxProto.GalderaXxx). Each message keeps its fields
 * in a DynamicMessage of the type that {@link GalderaSchema} declares, so the wire format, text
 * form and reflection are protobuf's own; the subclasses only add the typed accessors their
 * callers use.
 */
public abstract class GalderaMessage extends GeneratedMessage {

    /** Wraps a parsed or built value of one message type into its typed class. */
    public interface Wrapper<M> {
        M wrap(DynamicMessage message);
    }

    protected final DynamicMessage dyn;

    protected GalderaMessage(DynamicMessage dyn) {
        this.dyn = dyn;
    }

    public DynamicMessage toDynamic() {
        return dyn;
    }

    protected final Descriptors.FieldDescriptor field(String name) {
        return field(dyn.getDescriptorForType(), name);
    }

    static Descriptors.FieldDescriptor field(Descriptors.Descriptor type, String name) {
        Descriptors.FieldDescriptor fd = type.findFieldByName(name);
        if (fd == null) {
            throw new IllegalArgumentException(type.getName() + " has no field " + name);
        }
        return fd;
    }

    protected final boolean has(String name) {
        return dyn.hasField(field(name));
    }

    protected final int getInt(String name) {
        return (Integer) dyn.getField(field(name));
    }

    protected final long getLong(String name) {
        return (Long) dyn.getField(field(name));
    }

    protected final boolean getBool(String name) {
        return (Boolean) dyn.getField(field(name));
    }

    protected final String getString(String name) {
        return (String) dyn.getField(field(name));
    }

    protected final ByteString getBytes(String name) {
        return (ByteString) dyn.getField(field(name));
    }

    protected final int getEnumNumber(String name) {
        return ((Descriptors.EnumValueDescriptor) dyn.getField(field(name))).getNumber();
    }

    protected final <T> List<T> getList(String name, Wrapper<T> wrapper) {
        Descriptors.FieldDescriptor fd = field(name);
        int n = dyn.getRepeatedFieldCount(fd);
        List<T> list = new ArrayList<T>(n);
        for (int i = 0; i < n; i++) {
            list.add(wrapper.wrap(asDynamic(dyn.getRepeatedField(fd, i))));
        }
        return Collections.unmodifiableList(list);
    }

    protected final int getCount(String name) {
        return dyn.getRepeatedFieldCount(field(name));
    }

    static DynamicMessage asDynamic(Object value) {
        if (value instanceof GalderaMessage) {
            return ((GalderaMessage) value).dyn;
        }
        if (value instanceof DynamicMessage) {
            return (DynamicMessage) value;
        }
        Message m = (Message) value;
        return DynamicMessage.newBuilder(m.getDescriptorForType()).mergeFrom(m).build();
    }

    // The reflection of GeneratedMessage is answered by the DynamicMessage, so no accessor table
    // is needed.
    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        throw new UnsupportedOperationException("reflection goes through the DynamicMessage");
    }

    @Override
    protected Message.Builder newBuilderForType(BuilderParent parent) {
        return newBuilderForType();
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return dyn.getDescriptorForType();
    }

    @Override
    public boolean isInitialized() {
        return dyn.isInitialized();
    }

    @Override
    public Map<Descriptors.FieldDescriptor, Object> getAllFields() {
        return dyn.getAllFields();
    }

    @Override
    public boolean hasField(Descriptors.FieldDescriptor field) {
        return dyn.hasField(field);
    }

    @Override
    public Object getField(Descriptors.FieldDescriptor field) {
        return dyn.getField(field);
    }

    @Override
    public int getRepeatedFieldCount(Descriptors.FieldDescriptor field) {
        return dyn.getRepeatedFieldCount(field);
    }

    @Override
    public Object getRepeatedField(Descriptors.FieldDescriptor field, int index) {
        return dyn.getRepeatedField(field, index);
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        dyn.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        return dyn.getSerializedSize();
    }

    /**
     * Builder of a GalderaMessage: keeps the fields in a DynamicMessage.Builder.
     */
    public abstract static class Builder<M extends GalderaMessage, B extends Builder<M, B>>
            extends GeneratedMessage.Builder<B> {

        protected DynamicMessage.Builder dyn;

        protected Builder(Descriptors.Descriptor type) {
            dyn = DynamicMessage.newBuilder(type);
        }

        protected abstract M wrap(DynamicMessage message);

        @SuppressWarnings("unchecked")
        protected final B self() {
            return (B) this;
        }

        protected final Descriptors.FieldDescriptor field(String name) {
            return GalderaMessage.field(dyn.getDescriptorForType(), name);
        }

        protected final B set(String name, Object value) {
            if (value == null) {
                throw new NullPointerException(name);
            }
            Descriptors.FieldDescriptor fd = field(name);
            if (fd.getJavaType() == Descriptors.FieldDescriptor.JavaType.MESSAGE) {
                value = asDynamic(value);
            }
            dyn.setField(fd, value);
            return self();
        }

        protected final B setEnum(String name, int number) {
            Descriptors.FieldDescriptor fd = field(name);
            Descriptors.EnumValueDescriptor value = fd.getEnumType().findValueByNumber(number);
            if (value == null) {
                throw new IllegalArgumentException(name + ": no value " + number);
            }
            dyn.setField(fd, value);
            return self();
        }

        protected final B add(String name, Object value) {
            dyn.addRepeatedField(field(name), asDynamic(value));
            return self();
        }

        protected final B clearField(String name) {
            dyn.clearField(field(name));
            return self();
        }

        protected final Object get(String name) {
            return dyn.getField(field(name));
        }

        protected final boolean has(String name) {
            return dyn.hasField(field(name));
        }

        protected final int getCount(String name) {
            return dyn.getRepeatedFieldCount(field(name));
        }

        /**
         * Like build(), but a missing required field is reported the way parseFrom reports it.
         */
        public final M buildParsed() throws InvalidProtocolBufferException {
            if (!dyn.isInitialized()) {
                throw newUninitializedMessageException(dyn.buildPartial())
                        .asInvalidProtocolBufferException();
            }
            return buildPartial();
        }

        @Override
        public M build() {
            return wrap(dyn.build());
        }

        @Override
        public M buildPartial() {
            return wrap(dyn.buildPartial());
        }

        @Override
        public M getDefaultInstanceForType() {
            return wrap(DynamicMessage.getDefaultInstance(dyn.getDescriptorForType()));
        }

        @Override
        public B clear() {
            dyn.clear();
            return self();
        }

        @Override
        public B mergeFrom(Message other) {
            dyn.mergeFrom(asDynamic(other));
            return self();
        }

        @Override
        public B mergeFrom(CodedInputStream input, ExtensionRegistryLite registry)
                throws IOException {
            dyn.mergeFrom(input, registry);
            return self();
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            throw new UnsupportedOperationException("reflection goes through the DynamicMessage");
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return dyn.getDescriptorForType();
        }

        @Override
        public boolean isInitialized() {
            return dyn.isInitialized();
        }

        @Override
        public Map<Descriptors.FieldDescriptor, Object> getAllFields() {
            return dyn.getAllFields();
        }

        @Override
        public Message.Builder newBuilderForField(Descriptors.FieldDescriptor field) {
            return dyn.newBuilderForField(field);
        }

        @Override
        public boolean hasField(Descriptors.FieldDescriptor field) {
            return dyn.hasField(field);
        }

        @Override
        public Object getField(Descriptors.FieldDescriptor field) {
            return dyn.getField(field);
        }

        @Override
        public B setField(Descriptors.FieldDescriptor field, Object value) {
            dyn.setField(field, value);
            return self();
        }

        @Override
        public B clearField(Descriptors.FieldDescriptor field) {
            dyn.clearField(field);
            return self();
        }

        @Override
        public int getRepeatedFieldCount(Descriptors.FieldDescriptor field) {
            return dyn.getRepeatedFieldCount(field);
        }

        @Override
        public Object getRepeatedField(Descriptors.FieldDescriptor field, int index) {
            return dyn.getRepeatedField(field, index);
        }

        @Override
        public B setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            dyn.setRepeatedField(field, index, value);
            return self();
        }

        @Override
        public B addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            dyn.addRepeatedField(field, value);
            return self();
        }
    }
}
