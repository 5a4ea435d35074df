package com.baidu.galdera.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

public final class GalderaBoxH264InitProto {
   private GalderaBoxH264InitProto() {
   }

   public static void registerAllExtensions(ExtensionRegistry registry) {
   }

   public static Descriptors.FileDescriptor getDescriptor() {
      return descriptor;
   }

   public static void internalForceInit() {
   }

   private static Descriptors.FileDescriptor descriptor;
   private static Descriptors.Descriptor internal_static_com_baidu_galdera_protobuf_GalderaBoxH264Init_descriptor;

   private static GeneratedMessage.FieldAccessorTable internal_static_com_baidu_galdera_protobuf_GalderaBoxH264Init_fieldAccessorTable;

   static {
      String[] descriptorData = new String[]{"\n\u001dCarlifeBoxH264InitProto.proto\u0012\u001acom.baidu.carlife.protobuf\"T\n\u0012CarlifeBoxH264Init\u0012\u0011\n\ttimeStamp\u0018\u0001 \u0001(\u0003\u0012\u0013\n\u000bverifyValue\u0018\u0002 \u0001(\t\u0012\u0016\n\u000esupportPFrames\u0018\u0003 \u0001(\b"};
      Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
         public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
            descriptor = root;
            internal_static_com_baidu_galdera_protobuf_GalderaBoxH264Init_descriptor = getDescriptor().getMessageTypes().get(0);
            internal_static_com_baidu_galdera_protobuf_GalderaBoxH264Init_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_baidu_galdera_protobuf_GalderaBoxH264Init_descriptor, new String[]{"TimeStamp", "VerifyValue", "SupportPFrames"}, GalderaBoxH264Init.class, GalderaBoxH264Init.Builder.class);
            return null;
         }
      };
      Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
   }

   public static final class GalderaBoxH264Init extends GeneratedMessage {
      private static final GalderaBoxH264Init defaultInstance = new GalderaBoxH264Init();
      private boolean hasSupportPFrames;

      private GalderaBoxH264Init() {
      }

      public static GalderaBoxH264Init getDefaultInstance() {
         return defaultInstance;
      }

      public GalderaBoxH264Init getDefaultInstanceForType() {
         return defaultInstance;
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return internal_static_com_baidu_galdera_protobuf_GalderaBoxH264Init_descriptor;
      }

      protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
         return internal_static_com_baidu_galdera_protobuf_GalderaBoxH264Init_fieldAccessorTable;
      }

      public static final int TIMESTAMP_FIELD_NUMBER = 1;
      private boolean hasTimeStamp;
      private long timeStamp_ = 0L;

      public boolean hasTimeStamp() {
         return this.hasTimeStamp;
      }

      public long getTimeStamp() {
         return this.timeStamp_;
      }

      public static final int VERIFYVALUE_FIELD_NUMBER = 2;
      private boolean hasVerifyValue;
      private String verifyValue_ = "";

      public boolean hasVerifyValue() {
         return this.hasVerifyValue;
      }

      public String getVerifyValue() {
         return this.verifyValue_;
      }

      public static final int SUPPORTPFRAMES_FIELD_NUMBER = 3;
      private boolean supportPFrames_ = false;

      public boolean hasSupportPFrames() {
         return this.hasSupportPFrames;
      }

      public boolean getSupportPFrames() {
         return this.supportPFrames_;
      }

      public void writeTo(CodedOutputStream output) throws IOException {
         if (this.hasTimeStamp()) {
            output.writeInt64(1, this.getTimeStamp());
         }

         if (this.hasVerifyValue()) {
            output.writeString(2, this.getVerifyValue());
         }

         if (this.hasSupportPFrames()) {
            output.writeBool(3, this.getSupportPFrames());
         }

         this.getUnknownFields().writeTo(output);
      }

      private int memoizedSerializedSize = -1;

      public int getSerializedSize() {
         int size = this.memoizedSerializedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if (this.hasTimeStamp()) {
               size += CodedOutputStream.computeInt64Size(1, this.getTimeStamp());
            }

            if (this.hasVerifyValue()) {
               size += CodedOutputStream.computeStringSize(2, this.getVerifyValue());
            }

            if (this.hasSupportPFrames()) {
               size += CodedOutputStream.computeBoolSize(3, this.getSupportPFrames());
            }

            size += this.getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
         }
      }

      public static GalderaBoxH264Init parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return newBuilder().mergeFrom(data).buildParsed();
      }

      public static GalderaBoxH264Init parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
      }

      public static GalderaBoxH264Init parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return newBuilder().mergeFrom(data).buildParsed();
      }

      public static GalderaBoxH264Init parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
      }

      public static GalderaBoxH264Init parseFrom(InputStream input) throws IOException {
         return newBuilder().mergeFrom(input).buildParsed();
      }

      public static GalderaBoxH264Init parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
      }

      public static GalderaBoxH264Init parseDelimitedFrom(InputStream input) throws IOException {
         Builder builder = newBuilder(); return builder.mergeDelimitedFrom(input) ? builder.buildParsed() : null;
      }

      public static GalderaBoxH264Init parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         Builder builder = newBuilder(); return builder.mergeDelimitedFrom(input, extensionRegistry) ? builder.buildParsed() : null;
      }

      public static GalderaBoxH264Init parseFrom(CodedInputStream input) throws IOException {
         return newBuilder().mergeFrom(input).buildParsed();
      }

      public static GalderaBoxH264Init parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
      }

      public static Builder newBuilder() {
         return Builder.create();
      }

      public Builder newBuilderForType() {
         return newBuilder();
      }

      public static Builder newBuilder(GalderaBoxH264Init prototype) {
         return newBuilder().mergeFrom(prototype);
      }

      public Builder toBuilder() {
         return newBuilder(this);
      }

      protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) { return newBuilder(); }

      public final boolean isInitialized() {
         return true;
      }

      public static final class Builder extends GeneratedMessage.Builder<Builder> {
         private GalderaBoxH264InitProto.GalderaBoxH264Init result;

         private Builder() {
         }

         private static Builder create() {
            Builder builder = new Builder();
            builder.result = new GalderaBoxH264Init();
            return builder;
         }

         protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() { return internal_static_com_baidu_galdera_protobuf_GalderaBoxH264Init_fieldAccessorTable; }

         protected GalderaBoxH264InitProto.GalderaBoxH264Init internalGetResult() {
            return this.result;
         }

         public Builder clear() {
            if (this.result == null) {
               throw new IllegalStateException("Cannot call clear() after build().");
            } else {
               this.result = new GalderaBoxH264InitProto.GalderaBoxH264Init();
               return this;
            }
         }

         public Builder clone() {
            return create().mergeFrom(this.result);
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return GalderaBoxH264Init.getDescriptor();
         }

         public GalderaBoxH264InitProto.GalderaBoxH264Init getDefaultInstanceForType() {
            return GalderaBoxH264Init.getDefaultInstance();
         }

         public boolean isInitialized() {
            return this.result.isInitialized();
         }

         public GalderaBoxH264InitProto.GalderaBoxH264Init build() {
            if (this.result != null && !this.isInitialized()) {
               throw newUninitializedMessageException(this.result);
            } else {
               return this.buildPartial();
            }
         }

         private GalderaBoxH264InitProto.GalderaBoxH264Init buildParsed() throws InvalidProtocolBufferException {
            if (!this.isInitialized()) {
               throw newUninitializedMessageException(this.result).asInvalidProtocolBufferException();
            } else {
               return this.buildPartial();
            }
         }

         public GalderaBoxH264InitProto.GalderaBoxH264Init buildPartial() {
            if (this.result == null) {
               throw new IllegalStateException("build() has already been called on this Builder.");
            } else {
               GalderaBoxH264InitProto.GalderaBoxH264Init built = this.result;
               this.result = null;
               return built;
            }
         }

         public Builder mergeFrom(Message other) {
            if (other instanceof GalderaBoxH264InitProto.GalderaBoxH264Init) {
               return this.mergeFrom((GalderaBoxH264InitProto.GalderaBoxH264Init)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public Builder mergeFrom(GalderaBoxH264InitProto.GalderaBoxH264Init other) {
            if (other == GalderaBoxH264Init.getDefaultInstance()) {
               return this;
            } else {
               if (other.hasTimeStamp()) {
                  this.setTimeStamp(other.getTimeStamp());
               }

               if (other.hasVerifyValue()) {
                  this.setVerifyValue(other.getVerifyValue());
               }

               if (other.hasSupportPFrames()) {
                  this.setSupportPFrames(other.getSupportPFrames());
               }

               this.mergeUnknownFields(other.getUnknownFields());
               return this;
            }
         }

         public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(this.getUnknownFields());

            while(true) {
               int tag = input.readTag();
               switch(tag) {
                  case 0:
                     this.setUnknownFields(unknownFields.build());
                     return this;
                  case 8:
                     this.setTimeStamp(input.readInt64());
                     break;
                  case 18:
                     this.setVerifyValue(input.readString());
                     break;
                  case 24:
                     this.setSupportPFrames(input.readBool());
                     break;
                  default:
                     if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        this.setUnknownFields(unknownFields.build());
                        return this;
                     }
               }
            }
         }

         public boolean hasTimeStamp() {
            return this.result.hasTimeStamp();
         }

         public long getTimeStamp() {
            return this.result.getTimeStamp();
         }

         public Builder setTimeStamp(long value) {
            this.result.hasTimeStamp = true;
            this.result.timeStamp_ = value;
            return this;
         }

         public Builder clearTimeStamp() {
            this.result.hasTimeStamp = false;
            this.result.timeStamp_ = 0L;
            return this;
         }

         public boolean hasVerifyValue() {
            return this.result.hasVerifyValue();
         }

         public String getVerifyValue() {
            return this.result.getVerifyValue();
         }

         public Builder setVerifyValue(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.result.hasVerifyValue = true;
               this.result.verifyValue_ = value;
               return this;
            }
         }

         public Builder clearVerifyValue() {
            this.result.hasVerifyValue = false;
            this.result.verifyValue_ = GalderaBoxH264Init.getDefaultInstance().getVerifyValue();
            return this;
         }

         public boolean hasSupportPFrames() {
            return this.result.hasSupportPFrames();
         }

         public boolean getSupportPFrames() {
            return this.result.getSupportPFrames();
         }

         public Builder setSupportPFrames(boolean value) {
            this.result.hasSupportPFrames = true;
            this.result.supportPFrames_ = value;
            return this;
         }

         public Builder clearSupportPFrames() {
            this.result.hasSupportPFrames = false;
            this.result.supportPFrames_ = false;
            return this;
         }
      }

      static {
         GalderaBoxH264InitProto.getDescriptor();
         GalderaBoxH264InitProto.internalForceInit();
      }
   }
}
