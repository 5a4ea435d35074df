package com.baidu.entity.pb;

import com.google.protobuf.micro.ByteStringMicro;
import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Search engine message Template (micro-protobuf, a POI's cloud template, carried as bytes in PoiResult.Contents); fields
 * as its callers read them: the name, and the list-row table (ltable): cells r1c2 … i1c1 as styled texts (value, colour),
 * cells r3c2 … r5c2 as combo boxes of a styled text.
 */
public final class Template extends MessageMicro {
    public static final int NAME_FIELD_NUMBER = 1;
    public static final int LTABLE_FIELD_NUMBER = 2;
    private int cachedSize = -1;
    private boolean hasName;
    private String name_ = "";
    public boolean hasName() { return hasName; }
    public String getName() { return name_; }
    public Template setName(String value) { hasName = true; name_ = value; return this; }
    public Template clearName() { hasName = false; name_ = ""; return this; }
    private boolean hasLtable;
    private LtableTemplate ltable_ = null;
    public boolean hasLtable() { return hasLtable; }
    public LtableTemplate getLtable() { return ltable_; }
    public Template setLtable(LtableTemplate value) { if (value == null) { throw new NullPointerException(); } hasLtable = true; ltable_ = value; return this; }
    public Template clearLtable() { hasLtable = false; ltable_ = null; return this; }
    public final Template clear() {
        clearName();
        clearLtable();
        cachedSize = -1;
        return this;
    }
    public final boolean isInitialized() { return true; }
    @Override
    public int getCachedSize() {
        if (cachedSize < 0) { getSerializedSize(); }
        return cachedSize;
    }
    @Override
    public int getSerializedSize() {
        int size = 0;
        if (hasName()) { size += CodedOutputStreamMicro.computeStringSize(1, getName()); }
        if (hasLtable()) { size += CodedOutputStreamMicro.computeMessageSize(2, getLtable()); }
        cachedSize = size;
        return size;
    }
    @Override
    public void writeTo(CodedOutputStreamMicro output) throws IOException {
        if (hasName()) { output.writeString(1, getName()); }
        if (hasLtable()) { output.writeMessage(2, getLtable()); }
    }
    @Override
    public Template mergeFrom(CodedInputStreamMicro input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    setName(input.readString());
                    break;
                case 18: {
                    LtableTemplate value = new LtableTemplate();
                    input.readMessage(value);
                    setLtable(value);
                    break;
                }
                default:
                    if (!parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
    public static Template parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
        return (Template) new Template().mergeFrom(data);
    }
    public static Template parseFrom(CodedInputStreamMicro input) throws IOException {
        return new Template().mergeFrom(input);
    }
    public static final class ScatterStyle extends MessageMicro {
        public static final int VALUE_FIELD_NUMBER = 1;
        public static final int COLOR_VALUE_FIELD_NUMBER = 2;
        private int cachedSize = -1;
        private boolean hasValue;
        private String value_ = "";
        public boolean hasValue() { return hasValue; }
        public String getValue() { return value_; }
        public ScatterStyle setValue(String value) { hasValue = true; value_ = value; return this; }
        public ScatterStyle clearValue() { hasValue = false; value_ = ""; return this; }
        private boolean hasColorValue;
        private int colorValue_ = 0;
        public boolean hasColorValue() { return hasColorValue; }
        public int getColorValue() { return colorValue_; }
        public ScatterStyle setColorValue(int value) { hasColorValue = true; colorValue_ = value; return this; }
        public ScatterStyle clearColorValue() { hasColorValue = false; colorValue_ = 0; return this; }
        public final ScatterStyle clear() {
            clearValue();
            clearColorValue();
            cachedSize = -1;
            return this;
        }
        public final boolean isInitialized() { return true; }
        @Override
        public int getCachedSize() {
            if (cachedSize < 0) { getSerializedSize(); }
            return cachedSize;
        }
        @Override
        public int getSerializedSize() {
            int size = 0;
            if (hasValue()) { size += CodedOutputStreamMicro.computeStringSize(1, getValue()); }
            if (hasColorValue()) { size += CodedOutputStreamMicro.computeInt32Size(2, getColorValue()); }
            cachedSize = size;
            return size;
        }
        @Override
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            if (hasValue()) { output.writeString(1, getValue()); }
            if (hasColorValue()) { output.writeInt32(2, getColorValue()); }
        }
        @Override
        public ScatterStyle mergeFrom(CodedInputStreamMicro input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        setValue(input.readString());
                        break;
                    case 16:
                        setColorValue(input.readInt32());
                        break;
                    default:
                        if (!parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
        public static ScatterStyle parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
            return (ScatterStyle) new ScatterStyle().mergeFrom(data);
        }
        public static ScatterStyle parseFrom(CodedInputStreamMicro input) throws IOException {
            return new ScatterStyle().mergeFrom(input);
        }
    }
    public static final class LtableTemplate extends MessageMicro {
        public static final int R1_C2_FIELD_NUMBER = 1;
        public static final int R1_C3_FIELD_NUMBER = 2;
        public static final int R2_C1_FIELD_NUMBER = 3;
        public static final int R2_C2_FIELD_NUMBER = 4;
        public static final int R3_C3_FIELD_NUMBER = 5;
        public static final int R4_C3_FIELD_NUMBER = 6;
        public static final int R5_C3_FIELD_NUMBER = 7;
        public static final int R1_C5_FIELD_NUMBER = 8;
        public static final int I1_C1_FIELD_NUMBER = 9;
        public static final int R3_C2_FIELD_NUMBER = 10;
        public static final int R4_C2_FIELD_NUMBER = 11;
        public static final int R5_C2_FIELD_NUMBER = 12;
        private int cachedSize = -1;
        private boolean hasR1C2;
        private ScatterStyle r1C2_ = null;
        public boolean hasR1C2() { return hasR1C2; }
        public ScatterStyle getR1C2() { return r1C2_; }
        public LtableTemplate setR1C2(ScatterStyle value) { if (value == null) { throw new NullPointerException(); } hasR1C2 = true; r1C2_ = value; return this; }
        public LtableTemplate clearR1C2() { hasR1C2 = false; r1C2_ = null; return this; }
        private boolean hasR1C3;
        private ScatterStyle r1C3_ = null;
        public boolean hasR1C3() { return hasR1C3; }
        public ScatterStyle getR1C3() { return r1C3_; }
        public LtableTemplate setR1C3(ScatterStyle value) { if (value == null) { throw new NullPointerException(); } hasR1C3 = true; r1C3_ = value; return this; }
        public LtableTemplate clearR1C3() { hasR1C3 = false; r1C3_ = null; return this; }
        private boolean hasR2C1;
        private ScatterStyle r2C1_ = null;
        public boolean hasR2C1() { return hasR2C1; }
        public ScatterStyle getR2C1() { return r2C1_; }
        public LtableTemplate setR2C1(ScatterStyle value) { if (value == null) { throw new NullPointerException(); } hasR2C1 = true; r2C1_ = value; return this; }
        public LtableTemplate clearR2C1() { hasR2C1 = false; r2C1_ = null; return this; }
        private List<ScatterStyle> r2C2_ = Collections.emptyList();
        public List<ScatterStyle> getR2C2List() { return r2C2_; }
        public int getR2C2Count() { return r2C2_.size(); }
        public ScatterStyle getR2C2(int index) { return r2C2_.get(index); }
        public LtableTemplate setR2C2(int index, ScatterStyle value) { r2C2_.set(index, value); return this; }
        public LtableTemplate addR2C2(ScatterStyle value) {
            if (value == null) { throw new NullPointerException(); }
            if (r2C2_.isEmpty()) { r2C2_ = new ArrayList<>(); }
            r2C2_.add(value); return this;
        }
        public LtableTemplate clearR2C2() { r2C2_ = Collections.emptyList(); return this; }
        private List<ScatterStyle> r3C3_ = Collections.emptyList();
        public List<ScatterStyle> getR3C3List() { return r3C3_; }
        public int getR3C3Count() { return r3C3_.size(); }
        public ScatterStyle getR3C3(int index) { return r3C3_.get(index); }
        public LtableTemplate setR3C3(int index, ScatterStyle value) { r3C3_.set(index, value); return this; }
        public LtableTemplate addR3C3(ScatterStyle value) {
            if (value == null) { throw new NullPointerException(); }
            if (r3C3_.isEmpty()) { r3C3_ = new ArrayList<>(); }
            r3C3_.add(value); return this;
        }
        public LtableTemplate clearR3C3() { r3C3_ = Collections.emptyList(); return this; }
        private List<ScatterStyle> r4C3_ = Collections.emptyList();
        public List<ScatterStyle> getR4C3List() { return r4C3_; }
        public int getR4C3Count() { return r4C3_.size(); }
        public ScatterStyle getR4C3(int index) { return r4C3_.get(index); }
        public LtableTemplate setR4C3(int index, ScatterStyle value) { r4C3_.set(index, value); return this; }
        public LtableTemplate addR4C3(ScatterStyle value) {
            if (value == null) { throw new NullPointerException(); }
            if (r4C3_.isEmpty()) { r4C3_ = new ArrayList<>(); }
            r4C3_.add(value); return this;
        }
        public LtableTemplate clearR4C3() { r4C3_ = Collections.emptyList(); return this; }
        private List<ScatterStyle> r5C3_ = Collections.emptyList();
        public List<ScatterStyle> getR5C3List() { return r5C3_; }
        public int getR5C3Count() { return r5C3_.size(); }
        public ScatterStyle getR5C3(int index) { return r5C3_.get(index); }
        public LtableTemplate setR5C3(int index, ScatterStyle value) { r5C3_.set(index, value); return this; }
        public LtableTemplate addR5C3(ScatterStyle value) {
            if (value == null) { throw new NullPointerException(); }
            if (r5C3_.isEmpty()) { r5C3_ = new ArrayList<>(); }
            r5C3_.add(value); return this;
        }
        public LtableTemplate clearR5C3() { r5C3_ = Collections.emptyList(); return this; }
        private List<ScatterStyle> r1C5_ = Collections.emptyList();
        public List<ScatterStyle> getR1C5List() { return r1C5_; }
        public int getR1C5Count() { return r1C5_.size(); }
        public ScatterStyle getR1C5(int index) { return r1C5_.get(index); }
        public LtableTemplate setR1C5(int index, ScatterStyle value) { r1C5_.set(index, value); return this; }
        public LtableTemplate addR1C5(ScatterStyle value) {
            if (value == null) { throw new NullPointerException(); }
            if (r1C5_.isEmpty()) { r1C5_ = new ArrayList<>(); }
            r1C5_.add(value); return this;
        }
        public LtableTemplate clearR1C5() { r1C5_ = Collections.emptyList(); return this; }
        private List<ScatterStyle> i1C1_ = Collections.emptyList();
        public List<ScatterStyle> getI1C1List() { return i1C1_; }
        public int getI1C1Count() { return i1C1_.size(); }
        public ScatterStyle getI1C1(int index) { return i1C1_.get(index); }
        public LtableTemplate setI1C1(int index, ScatterStyle value) { i1C1_.set(index, value); return this; }
        public LtableTemplate addI1C1(ScatterStyle value) {
            if (value == null) { throw new NullPointerException(); }
            if (i1C1_.isEmpty()) { i1C1_ = new ArrayList<>(); }
            i1C1_.add(value); return this;
        }
        public LtableTemplate clearI1C1() { i1C1_ = Collections.emptyList(); return this; }
        private List<ComboBox> r3C2_ = Collections.emptyList();
        public List<ComboBox> getR3C2List() { return r3C2_; }
        public int getR3C2Count() { return r3C2_.size(); }
        public ComboBox getR3C2(int index) { return r3C2_.get(index); }
        public LtableTemplate setR3C2(int index, ComboBox value) { r3C2_.set(index, value); return this; }
        public LtableTemplate addR3C2(ComboBox value) {
            if (value == null) { throw new NullPointerException(); }
            if (r3C2_.isEmpty()) { r3C2_ = new ArrayList<>(); }
            r3C2_.add(value); return this;
        }
        public LtableTemplate clearR3C2() { r3C2_ = Collections.emptyList(); return this; }
        private List<ComboBox> r4C2_ = Collections.emptyList();
        public List<ComboBox> getR4C2List() { return r4C2_; }
        public int getR4C2Count() { return r4C2_.size(); }
        public ComboBox getR4C2(int index) { return r4C2_.get(index); }
        public LtableTemplate setR4C2(int index, ComboBox value) { r4C2_.set(index, value); return this; }
        public LtableTemplate addR4C2(ComboBox value) {
            if (value == null) { throw new NullPointerException(); }
            if (r4C2_.isEmpty()) { r4C2_ = new ArrayList<>(); }
            r4C2_.add(value); return this;
        }
        public LtableTemplate clearR4C2() { r4C2_ = Collections.emptyList(); return this; }
        private List<ComboBox> r5C2_ = Collections.emptyList();
        public List<ComboBox> getR5C2List() { return r5C2_; }
        public int getR5C2Count() { return r5C2_.size(); }
        public ComboBox getR5C2(int index) { return r5C2_.get(index); }
        public LtableTemplate setR5C2(int index, ComboBox value) { r5C2_.set(index, value); return this; }
        public LtableTemplate addR5C2(ComboBox value) {
            if (value == null) { throw new NullPointerException(); }
            if (r5C2_.isEmpty()) { r5C2_ = new ArrayList<>(); }
            r5C2_.add(value); return this;
        }
        public LtableTemplate clearR5C2() { r5C2_ = Collections.emptyList(); return this; }
        public final LtableTemplate clear() {
            clearR1C2();
            clearR1C3();
            clearR2C1();
            clearR2C2();
            clearR3C3();
            clearR4C3();
            clearR5C3();
            clearR1C5();
            clearI1C1();
            clearR3C2();
            clearR4C2();
            clearR5C2();
            cachedSize = -1;
            return this;
        }
        public final boolean isInitialized() { return true; }
        @Override
        public int getCachedSize() {
            if (cachedSize < 0) { getSerializedSize(); }
            return cachedSize;
        }
        @Override
        public int getSerializedSize() {
            int size = 0;
            if (hasR1C2()) { size += CodedOutputStreamMicro.computeMessageSize(1, getR1C2()); }
            if (hasR1C3()) { size += CodedOutputStreamMicro.computeMessageSize(2, getR1C3()); }
            if (hasR2C1()) { size += CodedOutputStreamMicro.computeMessageSize(3, getR2C1()); }
            for (ScatterStyle v : getR2C2List()) { size += CodedOutputStreamMicro.computeMessageSize(4, v); }
            for (ScatterStyle v : getR3C3List()) { size += CodedOutputStreamMicro.computeMessageSize(5, v); }
            for (ScatterStyle v : getR4C3List()) { size += CodedOutputStreamMicro.computeMessageSize(6, v); }
            for (ScatterStyle v : getR5C3List()) { size += CodedOutputStreamMicro.computeMessageSize(7, v); }
            for (ScatterStyle v : getR1C5List()) { size += CodedOutputStreamMicro.computeMessageSize(8, v); }
            for (ScatterStyle v : getI1C1List()) { size += CodedOutputStreamMicro.computeMessageSize(9, v); }
            for (ComboBox v : getR3C2List()) { size += CodedOutputStreamMicro.computeMessageSize(10, v); }
            for (ComboBox v : getR4C2List()) { size += CodedOutputStreamMicro.computeMessageSize(11, v); }
            for (ComboBox v : getR5C2List()) { size += CodedOutputStreamMicro.computeMessageSize(12, v); }
            cachedSize = size;
            return size;
        }
        @Override
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            if (hasR1C2()) { output.writeMessage(1, getR1C2()); }
            if (hasR1C3()) { output.writeMessage(2, getR1C3()); }
            if (hasR2C1()) { output.writeMessage(3, getR2C1()); }
            for (ScatterStyle v : getR2C2List()) { output.writeMessage(4, v); }
            for (ScatterStyle v : getR3C3List()) { output.writeMessage(5, v); }
            for (ScatterStyle v : getR4C3List()) { output.writeMessage(6, v); }
            for (ScatterStyle v : getR5C3List()) { output.writeMessage(7, v); }
            for (ScatterStyle v : getR1C5List()) { output.writeMessage(8, v); }
            for (ScatterStyle v : getI1C1List()) { output.writeMessage(9, v); }
            for (ComboBox v : getR3C2List()) { output.writeMessage(10, v); }
            for (ComboBox v : getR4C2List()) { output.writeMessage(11, v); }
            for (ComboBox v : getR5C2List()) { output.writeMessage(12, v); }
        }
        @Override
        public LtableTemplate mergeFrom(CodedInputStreamMicro input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        ScatterStyle value = new ScatterStyle();
                        input.readMessage(value);
                        setR1C2(value);
                        break;
                    }
                    case 18: {
                        ScatterStyle value = new ScatterStyle();
                        input.readMessage(value);
                        setR1C3(value);
                        break;
                    }
                    case 26: {
                        ScatterStyle value = new ScatterStyle();
                        input.readMessage(value);
                        setR2C1(value);
                        break;
                    }
                    case 34: {
                        ScatterStyle value = new ScatterStyle();
                        input.readMessage(value);
                        addR2C2(value);
                        break;
                    }
                    case 42: {
                        ScatterStyle value = new ScatterStyle();
                        input.readMessage(value);
                        addR3C3(value);
                        break;
                    }
                    case 50: {
                        ScatterStyle value = new ScatterStyle();
                        input.readMessage(value);
                        addR4C3(value);
                        break;
                    }
                    case 58: {
                        ScatterStyle value = new ScatterStyle();
                        input.readMessage(value);
                        addR5C3(value);
                        break;
                    }
                    case 66: {
                        ScatterStyle value = new ScatterStyle();
                        input.readMessage(value);
                        addR1C5(value);
                        break;
                    }
                    case 74: {
                        ScatterStyle value = new ScatterStyle();
                        input.readMessage(value);
                        addI1C1(value);
                        break;
                    }
                    case 82: {
                        ComboBox value = new ComboBox();
                        input.readMessage(value);
                        addR3C2(value);
                        break;
                    }
                    case 90: {
                        ComboBox value = new ComboBox();
                        input.readMessage(value);
                        addR4C2(value);
                        break;
                    }
                    case 98: {
                        ComboBox value = new ComboBox();
                        input.readMessage(value);
                        addR5C2(value);
                        break;
                    }
                    default:
                        if (!parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
        public static LtableTemplate parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
            return (LtableTemplate) new LtableTemplate().mergeFrom(data);
        }
        public static LtableTemplate parseFrom(CodedInputStreamMicro input) throws IOException {
            return new LtableTemplate().mergeFrom(input);
        }
    }
    public static final class ComboBox extends MessageMicro {
        public static final int TEXT_FIELD_NUMBER = 1;
        private int cachedSize = -1;
        private boolean hasText;
        private ScatterStyle text_ = null;
        public boolean hasText() { return hasText; }
        public ScatterStyle getText() { return text_; }
        public ComboBox setText(ScatterStyle value) { if (value == null) { throw new NullPointerException(); } hasText = true; text_ = value; return this; }
        public ComboBox clearText() { hasText = false; text_ = null; return this; }
        public final ComboBox clear() {
            clearText();
            cachedSize = -1;
            return this;
        }
        public final boolean isInitialized() { return true; }
        @Override
        public int getCachedSize() {
            if (cachedSize < 0) { getSerializedSize(); }
            return cachedSize;
        }
        @Override
        public int getSerializedSize() {
            int size = 0;
            if (hasText()) { size += CodedOutputStreamMicro.computeMessageSize(1, getText()); }
            cachedSize = size;
            return size;
        }
        @Override
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            if (hasText()) { output.writeMessage(1, getText()); }
        }
        @Override
        public ComboBox mergeFrom(CodedInputStreamMicro input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        ScatterStyle value = new ScatterStyle();
                        input.readMessage(value);
                        setText(value);
                        break;
                    }
                    default:
                        if (!parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
        public static ComboBox parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
            return (ComboBox) new ComboBox().mergeFrom(data);
        }
        public static ComboBox parseFrom(CodedInputStreamMicro input) throws IOException {
            return new ComboBox().mergeFrom(input);
        }
    }
}
