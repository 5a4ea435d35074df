/*
 * Collects PCM helpers and shared audio settings in a singleton. It converts between 16-bit
 * samples and byte pairs in either byte order. It also stores the current music source module and
 * transmission mode as plain ints that callers set, reset and test. The module value is an
 * EMusicModule ordinal and the mode is one of two private int constants, so the is-checks compare
 * against those ints. isConnected is static and defers to AppInfo.
 */
package com.baidu.galdera.core.audio;

import com.baidu.carlife.core.AppInfo;

/**
 * 音频模块工具类
 *
 */
public class AudioUtil {

	private static final int DEFAULT_SAMPLE_RATE = 0;
	public static final int AUDIO_ENCODING = 2;
	public static final float VOLUME_EPSILON = 0.001f;
	public static final int PROGRESS_INTERVAL = 100;
	public static final String TAG_PREFIX = "Audio-";

	private static AudioUtil instance;
	private static final int MODE_INDEPENDENT_VALUE = 0;
	private static final int MODE_BLUETOOTH_VALUE = 1;

	public static final int PCM_FRAME_MS = 120;
	public static final int PCM_BUFFER_SIZE = 10240;

	public static final int BT_FRAME_MS = 120;
	public static final int BT_BUFFER_SIZE = 10240;

	public static final int CHANNEL_COUNT = 2;
	public static final int LARGE_BUFFER_SIZE = 100 * 1024;
	public static final int RESAMPLE_TAPS_A = 12;
	public static final int RESAMPLE_TAPS_B = 12;
	/**
	 * Two channels times 10 * 1024, so 20480; ByteBufferMerger sizes its initial buffer from this.
	 */
	public static final int MAX_BUFFER_SIZE = CHANNEL_COUNT * 10 * 1024;
	/**
	 * Bytes per 16-bit sample; the byte-to-short loops step by this, and an odd trailing byte is
	 * dropped.
	 */
	public static final int BYTES_PER_SAMPLE = 2;

	// 0: 非蓝牙中转模式 1: 蓝牙中转模式
	private int audioTransmissionMode = MODE_INDEPENDENT_VALUE;

	// 0: mp3文件播放 1: pcm流播放
	private int musicModule = 0;

	/**
	 * 音频传输模式
	 * 
	 */
	private enum AudioTransmissionMode {
		/**
		 * Each constant carries its int value; only that int, not the enum, is stored in
		 * audioTransmissionMode.
		 */
		INDEPENDENT_CHANNEL_MODE(MODE_INDEPENDENT_VALUE), BLUE_TOOTH_MODE(MODE_BLUETOOTH_VALUE);

		private int audioTransmissionMode = MODE_INDEPENDENT_VALUE;

		AudioTransmissionMode(int mode) {
			this.audioTransmissionMode = mode;
		}

		public int getAudioTransmissionMode() {
			return audioTransmissionMode;
		}

	}

	public enum EMusicModule {
		MP3_MOUDLE, PCM_MODULE, INVALID_MODULE
	}

	public enum EAudioStatusChange {
		TTS_START, TTS_END, PHONE_START, PHONE_END
	}

	/**
	 * 音乐播放数据包类型
	 * 
	 */
	public enum EMusicPackageType {
		INIT, STOP, PAUSE, RESUME, SEEK, NORMAL
	}

	public enum EMusicPlayContent {
		MP3_MUSIC,// MP3本地音乐
		LEBO,     // 乐播
		NULL;
	}

	/**
	 * Created on the first call; later calls return the same instance.
	 */
	public static AudioUtil getInstance() {
		if (instance == null) {
			instance = new AudioUtil();
		}
		return instance;
	}

	private AudioUtil() {
	}

	/**
	 * short转换成byte:大端
	 * 
	 * @param input_buff
	 *            short类型pcm数据
	 * @param byteArray_buff
	 *            byte类型pcm数据
	 */
	public void shortsToBytesBigEndian(short[] input_buff, byte[] byteArray_buff) {
		// Writes two bytes per input short, high byte first, so byteArray_buff needs at least 2 *
		// input_buff.length bytes; 0x1234 becomes 0x12 then 0x34.
		for (int i = 0; i < input_buff.length; i++) {
			short shortValue = 0;
			shortValue = (short) (input_buff[i] & 0xff00);
			short s = (short) (input_buff[i] & 0x00ff);
			byteArray_buff[2 * i] = (byte) ((shortValue >> 8) & 0xff);
			byteArray_buff[2 * i + 1] = (byte) ((s) & 0xff);
		}
	}

	/**
	 * short转换成byte:小端
	 * 
	 * @param input_buff
	 *            short类型pcm数据
	 * @param byteArray_buff
	 *            byte类型pcm数据
	 */
	public void shortsToBytesLittleEndian(short[] input_buff, int input_count, byte[] byteArray_buff) {
		try {
			for (int i = 0; i < input_count; i++) {
				// Stops once the output has no room for another pair, so a short output array
				// truncates instead of throwing.
				if (i >= (byteArray_buff.length / 2))
					break;
				short shortValue = 0;
				shortValue = (short) (input_buff[i] & 0xff00);
				short s = (short) (input_buff[i] & 0x00ff);
				// Low byte first: 0x1234 becomes 0x34 then 0x12.
				byteArray_buff[2 * i] = (byte) ((s) & 0xff);
				byteArray_buff[2 * i + 1] = (byte) ((shortValue >> 8) & 0xff);
			}
		} catch (Exception e) {
			// Any other out-of-range index, such as input_count beyond input_buff, is printed here
			// and keeps the bytes already written.
			e.printStackTrace();
		}
	}

	/**
	 * byte转换成short:大端
	 * 
	 * @param byteArray_buff
	 *            byte类型pcm数据
	 * @param byteLength
	 *            byte类型pcm数据长度
	 * @param input_buff
	 *            short类型pcm数据
	 */
	public void bytesToShortsBigEndian(short[] input_buff, byte[] byteArray_buff, int byteLength) {
		for (int i = 0; i < byteLength / BYTES_PER_SAMPLE; i++) {
			short a = byteArray_buff[i * BYTES_PER_SAMPLE];
			short b = byteArray_buff[i * BYTES_PER_SAMPLE + 1];
			// Masking undoes the byte's sign extension; without it 0x80 would widen to 0xFF80 and
			// the OR would set every high bit. Example: 0xFF, 0x80 gives 0xFF80, which is -128.
			a = (short) (a & 0xff);
			b = (short) (b & 0xff);
			input_buff[i] = (short) ((short) (a << 8) | b);
		}
	}

	/**
	 * byte转换成short:小端
	 * 
	 * @param byteArray_buff
	 *            byte类型pcm数据
	 * @param byteLength
	 *            byte类型pcm数据长度
	 * @param byteOffset
	 *            byte类型pcm数据偏移量
	 * @param input_buff
	 *            short类型pcm数据
	 */
	public void bytesToShortsLittleEndian(byte[] byteArray_buff, int byteLength, int byteOffset, short[] input_buff) {
		// Reads from byteOffset onward and writes byteLength / 2 shorts starting at input_buff[0];
		// the caller must size input_buff and keep byteOffset + byteLength within byteArray_buff.
		// Bytes 0x34, 0x12 give 0x1234.
		for (int i = 0; i < byteLength / BYTES_PER_SAMPLE; i++) {
			short a = byteArray_buff[byteOffset + i * BYTES_PER_SAMPLE];
			short b = byteArray_buff[byteOffset + i * BYTES_PER_SAMPLE + 1];
			a = (short) (a & 0xff);
			b = (short) (b & 0xff);
			input_buff[i] = (short) ((short) (b << 8) | a);
		}
	}

	/**
	 * 设置音源数据模块。当有音源模块切换时需要重置设置。<br>
	 */
	public void resetMusicModule() {
		// Resets to ordinal 0, the MP3 module.
		musicModule = EMusicModule.MP3_MOUDLE.ordinal();
	}

	public void setMusicModule(int music_module) {
		// Any int is accepted; isPcmModule is true only when it equals the PCM_MODULE ordinal, 1.
		musicModule = music_module;
	}

	public int getMusicModule() {
		return musicModule;
	}

	/**
	 * @return 当前播放音乐的模块类型是否为PCM模块
	 */
	public boolean isPcmModule() {
		return getMusicModule() == EMusicModule.PCM_MODULE.ordinal();
	}

	/**
	 * 设置传输模式。当有模式切换时需要重置设置。<br>
	 */
	public void resetTransmissionMode() {
		// Resets to the independent-channel value, 0.
		audioTransmissionMode = AudioTransmissionMode.INDEPENDENT_CHANNEL_MODE.getAudioTransmissionMode();
	}

	public void setTransmissionMode(int audio_transmission_mode) {
		audioTransmissionMode = audio_transmission_mode;
	}

	public int getAudioTransmissionMode() {
		return audioTransmissionMode;
	}

	/**
	 * @return 当前的设置是否为蓝牙模式
	 */
	public boolean isBluetoothMode() {
		// True only when the stored int equals the Bluetooth value, 1; any other int given to
		// setTransmissionMode reads as not Bluetooth.
		return getAudioTransmissionMode() == AudioTransmissionMode.BLUE_TOOTH_MODE.getAudioTransmissionMode();
	}

	/**
	 * true代表已连接 false代表未连接
	 */
	public static boolean isConnected() {
		AppInfo.getInstance();
		return AppInfo.isConnected();
	}
}
