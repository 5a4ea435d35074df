/*
 * Holds an audio stream description as a Parcelable value: sample rate, channel configuration,
 * encoding format and a small audio-type code. It crosses Binder through writeToParcel and the
 * Parcel constructor, which use the same field order, and converts to and from JSON with Gson. The
 * fluent setters return this, so presets such as createOutAudioConfig can be built in one chain.
 * equals and hashCode use the same four fields, so equal configs hash alike.
 */
package com.vivo.car.networking.sdk.bean;

import android.media.AudioRecord;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.Objects;

public class AudioConfig implements Parcelable {
   public static final Creator<AudioConfig> CREATOR = new Creator<AudioConfig>() {
      @Override
      public AudioConfig createFromParcel(Parcel parcel) {
         return new AudioConfig(parcel);
      }

      @Override
      public AudioConfig[] newArray(int size) {
         return new AudioConfig[size];
      }
   };
   public static final int ECP_AUDIO_TYPE_DEDICATED_TTS = 3;
   public static final int ECP_AUDIO_TYPE_DEFAULT = 0;
   public static final int ECP_AUDIO_TYPE_NATIVATION = 4;
   public static final int ECP_AUDIO_TYPE_TELEPHONE = 2;
   public static final int ECP_AUDIO_TYPE_TTS = 1;
   public static final String TAG = "AudioConfig";
   private int audioFormat;
   private int audioType;
   private int channelConfig;
   private int sampleRateInHz;

   /**
    * The defaults are 48000 Hz, channel config 12, format 2 and audio type 0, the default type.
    */
   public AudioConfig() {
      this.sampleRateInHz = 48000;
      this.channelConfig = 12;
      this.audioFormat = 2;
      this.audioType = 0;
   }

   public AudioConfig(int sampleRateInHz, int channelConfig, int audioFormat, int audioType) {
      this.sampleRateInHz = 48000;
      this.channelConfig = 12;
      this.audioFormat = 2;
      this.audioType = 0;
      this.sampleRateInHz = sampleRateInHz;
      this.channelConfig = channelConfig;
      this.audioFormat = audioFormat;
      this.audioType = audioType;
   }

   /**
    * Fields are read in the order writeToParcel writes them; changing one side without the other
    * would shift every value. The default assignments above are overwritten at once.
    */
   protected AudioConfig(Parcel parcel) {
      this.sampleRateInHz = 48000;
      this.channelConfig = 12;
      this.audioFormat = 2;
      this.audioType = 0;
      this.sampleRateInHz = parcel.readInt();
      this.channelConfig = parcel.readInt();
      this.audioFormat = parcel.readInt();
      this.audioType = parcel.readInt();
   }

   /**
    * Only the sample rate differs from the no-arg defaults, 8000 instead of 48000. Channel and
    * format are set to the values they already hold.
    */
   public static AudioConfig createOutAudioConfig() {
      AudioConfig config = new AudioConfig();
      config.setChannelConfig(12).setAudioFormat(2).setSampleRateInHz(8000);
      return config;
   }

   /**
    * Any failure, including malformed JSON, yields null instead of throwing, so callers must check
    * for null. Gson uses the no-arg constructor, so fields absent from the JSON keep their
    * defaults.
    */
   public static AudioConfig fromJson(String json) {
      try {
         return (new Gson()).fromJson(json, AudioConfig.class);
      } catch (Throwable e) {
         return null;
      }
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public boolean equals(Object other) {
      boolean result = false;
      if (other == null) {
         return false;
      } else if (!(other instanceof AudioConfig)) {
         return false;
      } else {
         AudioConfig config = (AudioConfig)other;
         if (this.sampleRateInHz == config.sampleRateInHz) {
            if (this.channelConfig == config.channelConfig) {
               if (this.audioFormat == config.audioFormat) {
                  if (this.audioType == config.audioType) {
                     result = true;
                  }
               }
            }
         }

         return result;
      }
   }

   /**
    * Maps type codes 0 to 4 to log names; any other code gives "unknow".
    */
   public String getAudioTypeName() {
      switch(this.audioType) {
      case ECP_AUDIO_TYPE_DEFAULT:
         return "default_audio";
      case ECP_AUDIO_TYPE_TTS:
         return "tts";
      case ECP_AUDIO_TYPE_TELEPHONE:
         return "telephone";
      case ECP_AUDIO_TYPE_DEDICATED_TTS:
         return "dedicated_tts";
      case ECP_AUDIO_TYPE_NATIVATION:
         return "navigation";
      default:
         return "unknow";
      }
   }

   public int getAudioType() {
      return this.audioType;
   }

   public int getChannelConfig() {
      return this.channelConfig;
   }

   /**
    * Asks AudioRecord for the minimum capture buffer for this rate, channel and format.
    * AudioRecord reports an unsupported combination with a negative error code, which is returned
    * as is.
    */
   public int getMinBufferSize() {
      return AudioRecord.getMinBufferSize(this.getSampleRateInHz(), this.getChannelConfig(), this.getAudioFormat());
   }

   public int getAudioFormat() {
      return this.audioFormat;
   }

   public int getSampleRateInHz() {
      return this.sampleRateInHz;
   }

   @Override
   public int hashCode() {
      // Boxes the four ints into an array, using the same fields as equals.
      return Objects.hash(new Object[]{this.sampleRateInHz, this.channelConfig, this.audioFormat, this.audioType});
   }

   public AudioConfig setAudioFormat(int audioFormat) {
      this.audioFormat = audioFormat;
      return this;
   }

   public AudioConfig setAudioType(int audioType) {
      this.audioType = audioType;
      return this;
   }

   public AudioConfig setChannelConfig(int channelConfig) {
      this.channelConfig = channelConfig;
      return this;
   }

   public AudioConfig setSampleRateInHz(int sampleRateInHz) {
      this.sampleRateInHz = sampleRateInHz;
      return this;
   }

   /**
    * Creates a new Gson on each call. The static CREATOR and constants are left out because Gson
    * skips static fields.
    */
   public String toJson() {
      return (new Gson()).toJson(this);
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("AudioConfig{, sampleRateInHz=");
      builder.append(this.sampleRateInHz);
      builder.append(", channelConfig=");
      builder.append(this.channelConfig);
      builder.append(", audioFormat=");
      builder.append(this.audioFormat);
      builder.append(", audioType=");
      builder.append(this.audioType);
      builder.append("} ");
      // The type name is appended after the closing brace, for example "AudioConfig{,
      // sampleRateInHz=48000, channelConfig=12, audioFormat=2, audioType=0} default_audio".
      builder.append(this.getAudioTypeName());
      return builder.toString();
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeInt(this.sampleRateInHz);
      parcel.writeInt(this.channelConfig);
      parcel.writeInt(this.audioFormat);
      parcel.writeInt(this.audioType);
   }
}
