/*
 * Keeps a copy of the PCM bytes being played in a fixed ring buffer, so other code can fetch
 * one-channel samples at a target rate while an AudioTrack plays them. saveData appends bytes at
 * mCurPos, adds them to mValidData (the byte total since reset) and wakes any reader waiting on
 * mLock. configure has to run before any read, since it supplies the track, format and resampler
 * the readers use. getContinueMonoData reads forward from mLastGetPos, which recalculatePlayPos
 * can move to the track's playback head, while getRealTimeData takes the newest bytes; both
 * resample and reduce stereo to one channel. A separate test AudioTrack can play converted output.
 */
package com.baidu.galdera.core.audio;

import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Looper;
import android.os.Message;

import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.core.GaldeRaComponent;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.MessageHandler;

import java.util.Arrays;

public class RealTimeMusicData implements GaldeRaComponent {
	private final static String TAG = "RealTimeMusicData";
    
    /**
     * Holder idiom: the JVM creates the single instance lazily and thread-safely on the first
     * getInstance call.
     */
    private static class InstanceHolder {
    	private static RealTimeMusicData sInstance = new RealTimeMusicData();
    }
    
    public static RealTimeMusicData getInstance() {
    	return InstanceHolder.sInstance;
    }
    
    /**
     * @Description: 音乐数据环形缓存大小
     */
    public final static int RING_BUFFER_SIZE = 705600;
    
    //AudioTrack及重采样使用的buffer大小
    public final static int OUTPUT_BUFFER_SIZE = 20480 * 8;
    
    /**
     * Set in configure as channels times bits divided by 8, e.g. 2 * 16 / 8 = 4; it turns the
     * track's frame position into bytes.
     */
    private int mBytesPerFrame = 0;       //每帧的字节数
    /**
     * Running byte total since reset; unlike mCurPos it does not wrap, so it can be compared with
     * the playback head measured in bytes.
     */
    private int mValidData = 0;             //有效数据
    /**
     * Ring index where the next saved byte goes.
     */
    private int mCurPos = 0;                 //当前指针位置
    private long mLastWriteTime = 0;
    private int mSampleRate;                 //当前播放采样率
    /**
     * Used as a channel count, not a channel mask: it multiplies the sample rate, and 1 selects
     * the mono branches.
     */
    private int mChannelConfig;             //当前播放的声道
    /**
     * Bits per sample; the mixing code handles 16-bit samples, and other values are only logged.
     */
    private int mBitFormat;                      //采样精度
    /**
     * Guards the ring indices and is also the monitor that saveData notifies and
     * getContinueMonoData waits on.
     */
    private final Object mLock = new Object();
    private GaldeRaSRC mResampler;         //重采样    
    private AudioTrack mAudioTrack;       //当前在播音频的Audiotracker   
    private AudioTrack mTestAudioTrack;   //用于测试的audioTrack   
    
    //环形数据缓存    
    private byte mRingBuffer[] =  new byte [RING_BUFFER_SIZE];    
    //重采样缓存，用于做重采样的数据bit序列
    protected byte mResampleBuffer[]  = new byte  [OUTPUT_BUFFER_SIZE];
    //重采样输出buffer
    protected byte[] mConvertBuffer = new byte [1024 * 10];
    /**
     * Ring index where getContinueMonoData resumes reading; getRealTimeData stores the mValidData
     * total here instead.
     */
    protected long mLastGetPos = 0;
    /**
     * Time of the previous get, checked by getRealTimeData's 300 ms throttle.
     */
    protected long mLastGetTime = 0;
    /**
     * Time of the previous getRealTimeData call; it only feeds a log line.
     */
    protected long mLastNoDataTime = 0;
    /**
     * Time of the previous marker event; being static, it is shared by every instance.
     */
    protected static long lastMarkerTime=0;
    protected static long lastStartTime=0;
    private AudioTrack.OnPlaybackPositionUpdateListener mPlaybackListener
    = new AudioTrack.OnPlaybackPositionUpdateListener() {
		@Override
		public void onMarkerReached(AudioTrack arg0) {
			// Logs the wall-clock gap since the previous marker event.
			Long t=System.currentTimeMillis()-lastMarkerTime;
			lastMarkerTime=System.currentTimeMillis();
			LogUtil2.d(TAG, "@@@@@@@ OnPlaybackPosition： End of track [SampleRage: "
					+mSampleRate+" , "+t+"]");
			// The marker is an absolute frame position, so mSampleRate * 1000 frames is 1000
			// seconds of playback at the current rate, e.g. frame 44,100,000 at 44100 Hz.
			mAudioTrack.setNotificationMarkerPosition(mSampleRate *1000);
		}

		@Override
		public void onPeriodicNotification(AudioTrack arg0) {			
		}
    };  
    
    /**
     * 启动的时候需要reset
     */
    public void reset() {
    	// Clears indices and contents under the lock; dropping the track makes every get return 0
    	// until configure runs again.
    	synchronized (mLock) {
    		mValidData = 0;         
    		mCurPos = 0;  
    		mAudioTrack = null;
    		Arrays.fill(mRingBuffer, (byte)0);    	
    		mLastGetPos = 0;
    		mLastGetTime = 0;
    	}
    }
    
    /**
     * @Description: audioTrack改变的时候或sampleRate、Channel、bitFormat改变的时候，需要配置
     * 
     * 重要： 调用 getContinueMonoData前一定要调用该接口
     */
    public void configure(AudioTrack at, int sampleRate, int channelConfig, 
    		int bitFormat, GaldeRaSRC resampler) {
    	// The track stored here is what the readers poll for play state and head position.
    	mAudioTrack = at;
    	mSampleRate = sampleRate;
    	mChannelConfig = channelConfig;
    	mBitFormat = bitFormat;
    	// E.g. channelConfig 2 and bitFormat 16 give 4 bytes per frame.
    	mBytesPerFrame = mChannelConfig * mBitFormat / 8;
    	mResampler = resampler;
    	LogUtil2.d(TAG, "@@@@@@@ CurrentAudioPlay: sampleRate="+mSampleRate
    			+" ,channelConfig="+mChannelConfig+" ,format="+mBitFormat);
    }
    
    /**
     * @Description: 存数据，调用写数据前，应先调用configure接口
     * @param data 数据buffer
     * @param off 有效数据开始
     * @param sizeInBytes 数据大小
     */
    public void saveData(byte[] data, int off, int sizeInBytes) {
    	// An empty save returns early without touching the counters or waking readers.
    	if (sizeInBytes == 0) {
    		LogUtil2.d(TAG, "@@@@@@@ saveRealTimeData: sizeInBytes="+sizeInBytes);
    		return;
    	}
    	LogUtil2.d(TAG, "@@@@@@@ saveRealTimeData: mValidData="+mValidData
    			+" ,sizeInBytes="+sizeInBytes+" ,mCurPos="+mCurPos);
    	synchronized (mLock) {
        	// The total grows even when the write wraps over bytes not yet read; readers measure
        	// it against the playback head.
        	mValidData += sizeInBytes;
        	// The strict < keeps mCurPos below RING_BUFFER_SIZE: a write ending exactly at the end
        	// takes the wrap branch and leaves mCurPos at 0.
        	if (mCurPos + sizeInBytes < RING_BUFFER_SIZE) {
        		System.arraycopy(data, off, mRingBuffer, mCurPos, sizeInBytes);
        		mCurPos += sizeInBytes;
        	} else {
        		// Split copy: with mCurPos 705000 and 1000 bytes, 600 go to the tail and 400 to
        		// index 0, leaving mCurPos at 400.
        		int endSize = RING_BUFFER_SIZE - mCurPos;
        		System.arraycopy(data, off, mRingBuffer, mCurPos, endSize);
        		mCurPos = sizeInBytes - endSize;
        		System.arraycopy(data, off + endSize, mRingBuffer, 0, mCurPos);
        	}
        	// Wakes one thread blocked in getContinueMonoData so it can recount the unread bytes.
        	mLock.notify();
		}
    }
    
    /**
     * Feeds the bytes between start and end to the resampler in pieces of at most 20480 bytes,
     * targeting 16000 Hz, and sends the converted output to the test track.
     */
    public void resampleAndConvert(byte[] data, int start, int end) {
    	int pieceSize; //片段大小
		int i = 0;//循环初始指针
		int convertLen;
    	try{
			// i counts input bytes consumed; e.g. 50000 bytes run as 20480, 20480 and a final
			// 9040.
			while(i < (end-start)){
				pieceSize = end -start - i;
				if(pieceSize > 2560 * 8){
					//数据源大于这个范围内时，分次重采样
					int in_len =2560 * 8;
					long time_s = System.currentTimeMillis();
					int out_len = mResampler.resample(data, in_len, mResampleBuffer, 0 + start + i, 
							mSampleRate, 16000, mChannelConfig);
					i += in_len;
					long time_e = System.currentTimeMillis();
					LogUtil2.d(TAG, "resampleProcessOnce out : in= " + in_len + 
							" ;out= " + out_len + " ; use time : " + (time_e - time_s));
					convertLen = 0;
					if (mChannelConfig != 1) {
						int n = 0;
						// Keeps bytes 0 and 1 of each 4-byte output frame, the first 16-bit
						// channel, so n ends at half of out_len.
						for (int k = 0; k < out_len; k += 4, n += 2) {
							mConvertBuffer[n] = mResampleBuffer[k];
							mConvertBuffer[n + 1] = mResampleBuffer[k + 1];
						}
						convertLen = n;
					}
					writeTestData(mConvertBuffer, convertLen);
				}
				else{
					int in_len = pieceSize;
					long time_s = System.currentTimeMillis();
					int out_len = mResampler.resample(data, in_len, mResampleBuffer, 0 + start + i, 
							mSampleRate, 16000, mChannelConfig);
					i += in_len;
					long time_e = System.currentTimeMillis();
					LogUtil2.d(TAG, "resampleProcessOnce out : in= " + in_len + " ;out= "
							+ out_len + " ; use time : " + (time_e - time_s));
					convertLen = 0;
					if (mChannelConfig != 1) {
						int n = 0;
						for (int k = 0; k < out_len; k += 4, n += 2) {
							mConvertBuffer[n] = mResampleBuffer[k];
							mConvertBuffer[n + 1] = mResampleBuffer[k + 1];
						}
						convertLen = n;
					}
					writeTestData(mConvertBuffer, convertLen);
				}
    		}
		}catch(Exception ex){
			
		}
    }
    /**
     * 写数据需要重新计算有效数据
     */
    public boolean recalculatePlayPos() {
    	// Moves the continuous read index to the byte the track is playing now, so
    	// getContinueMonoData restarts from the playing position; it returns false when no track
    	// is configured or the track is not playing.
    	if (mAudioTrack == null) {
    		LogUtil2.e(TAG, "Current AudioTrace Error!");
    		return false;
    	}
    	
    	if (AudioTrack.PLAYSTATE_PLAYING != mAudioTrack.getPlayState()) {
    		LogUtil2.e(TAG, "Current AudioTrace not play!");
    		return false;
    	}
    	// Head position is in frames; multiplying by mBytesPerFrame gives bytes played, comparable
    	// with mValidData.
    	int nPlayPos = mAudioTrack.getPlaybackHeadPosition()*mBytesPerFrame;  
    	synchronized (mLock) {   
    		// Bytes saved but not yet played; stepping back that far from the write index finds
    		// the playing byte, e.g. mCurPos 1000, mValidData 50000 and nPlayPos 48000 give offset
    		// 2000 and index (1000 - 2000 + 705600) % 705600 = 704600.
    		int nLastOffset = mValidData - nPlayPos;
    		LogUtil2.d(TAG, "reCalculatePlayPos: nPlayPos=" + nPlayPos + " , mLastGetPos= " + 
			mLastGetPos + " ; mValidData= " + mValidData);
    		long nValidDataPos = (mCurPos - nLastOffset + RING_BUFFER_SIZE) % RING_BUFFER_SIZE;   
    		LogUtil2.d(TAG, "reCalculatePlayPos: nValidDataPos=" + nValidDataPos + " , mCurPos= " + mCurPos);
    		mLastGetPos = nValidDataPos;
    		return true;
		}
    }

    /**
     * @Description: 调用该接口请求连续的单声道数据
     * @param buffer 输出buffer
     * @param outBuffLen 期望获取数据的大小
     * @param dstRate 目标采样率
     * @return 成功时返回outBuffLen，失败时返回0
     */
    public int getContinueMonoData(byte[] buffer, int outBuffLen, int dstRate) {
    	// Needs a configured, playing track; otherwise nothing is copied and 0 is returned.
    	if (mAudioTrack == null) {
    		LogUtil2.e(TAG, "Current AudioTrace Error!");
    		return 0;
    	}
    	
    	if (AudioTrack.PLAYSTATE_PLAYING != mAudioTrack.getPlayState()) {
    		LogUtil2.e(TAG, "Current AudioTrace not play!");
    		return 0;
    	}
    	
    	//期望数据大小（原始采样率数据）
    	int oriSampleSize = (int)((long)(mSampleRate * mChannelConfig) * outBuffLen / dstRate);   
    	//当前播放帧位置
    	int nPlayPos = mAudioTrack.getPlaybackHeadPosition();
    	//当前播放的字节数
    	nPlayPos *= mBytesPerFrame; 
    	long curTime = System.currentTimeMillis();
    	// Unread bytes from read index to write index, wrapped, with equal indices counting as 0;
    	// oriSampleSize is the source size that resamples to outBuffLen, e.g. 44100 Hz stereo,
    	// outBuffLen 3200 and dstRate 16000 need 88200 * 3200 / 16000 = 17640 bytes.
    	long valid = (mCurPos - mLastGetPos + RING_BUFFER_SIZE) % RING_BUFFER_SIZE;
		// Waits in slices of up to 500 ms, woken early by saveData's notify, until enough bytes
		// are unread or 500 ms have passed since entry; wait must hold mLock's monitor.
		while((valid < oriSampleSize) && System.currentTimeMillis() - curTime < 500){
			LogUtil2.d(TAG, "getContinueMonoData wait:: not have enough data: " +
    		"[mValidData="+mValidData 
    		+" ; mLastGetPos=" + mLastGetPos 
    		+" ; valid=" + valid);
			synchronized(mLock) {
				try{
					mLock.wait(500);
				}catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			valid = (mCurPos - mLastGetPos + RING_BUFFER_SIZE) % RING_BUFFER_SIZE;			
		};
    	valid = (mCurPos - mLastGetPos + RING_BUFFER_SIZE) % RING_BUFFER_SIZE;				
    	
		// Still short after waiting: nothing is consumed and 0 is returned, so the read index
		// stays where it was for the next call.
		if (valid < oriSampleSize) {
    		LogUtil2.d(TAG, "getContinueMonoData:: not have enough data: " +
    				"[mValidData="+mValidData 
    				+" ; mLastGetPos=" + mLastGetPos 
    				+" ; valid=" + valid);
    		return 0;
    	} 
    	
		LogUtil2.d(TAG, "between = [LastGetPos=" + mLastGetPos 
				+ " , mCurPos=" + mCurPos + " , PlayPos=" + nPlayPos 
				+ " , AllData=" + mValidData + "] , " 
				+ "[sub-size= " + (mCurPos - mLastGetPos) + " , sub-playpos= " + (mValidData - nPlayPos)
				+ "] , [sub-time= " + (System.currentTimeMillis() - mLastGetTime)
				);
    	// Stamped before the play-head check, so a call that fails there still updates this time.
    	mLastGetTime = System.currentTimeMillis();
    	
    	//如果有效数据比播放位置小，则直接返回
		if(mValidData < nPlayPos) {
			// The head has passed every saved byte, so the ring holds nothing the track has not
			// already played.
			LogUtil2.e(TAG, "Valid Data less than Play Pos");
			return 0;
		}
		
		//拷贝原始数据
    	synchronized(mLock) {
        	// Copies from the read index; the strict < sends a read ending exactly at the ring end
        	// to the wrap branch, which copies no head bytes and resets the index to 0.
        	int nStartPos = (int)mLastGetPos;
        	if (nStartPos + oriSampleSize < RING_BUFFER_SIZE) {
        		System.arraycopy(mRingBuffer, nStartPos , mResampleBuffer, 0, oriSampleSize);
        		mLastGetPos += oriSampleSize;
        	} else {
        		// E.g. read index 700000 and 17640 bytes: 5600 come from the tail, 12040 from
        		// index 0, and the read index becomes 12040.
        		int endSize = RING_BUFFER_SIZE - nStartPos;
        		System.arraycopy(mRingBuffer, nStartPos , mResampleBuffer, 0, endSize);
        		System.arraycopy(mRingBuffer, 0 , mResampleBuffer, endSize, oriSampleSize - endSize);
        		mLastGetPos = oriSampleSize - endSize;
        	}    		
    	}
    	
		//重采样
		int cvtSize =  mResampler.resample(mResampleBuffer, oriSampleSize, 
				mConvertBuffer, 0, mSampleRate, dstRate, mChannelConfig);
		
		//只支持16bit源
		if (mBitFormat != 16)
			LogUtil2.e(TAG, "Only support 16bit");

		//short叠加，并转成单声道
		int cnt = 0;
		if (mChannelConfig != 1) {	
			// cnt < outBuffLen - 1 leaves room for both bytes of a sample, so at most outBuffLen
			// rounded down to even bytes are written.
			for (int i = 0, n = 0; i < cvtSize / 4 && 
					cnt < outBuffLen - 1; ++i, n += 2, cnt += 2) {				
				//叠加
				short a = (short)((short)(mConvertBuffer[4 * i] & 0xff) | ((short)((mConvertBuffer[4 * i + 1]) & 0xff) << 8));
				int mixed = (a + (short)((short)(mConvertBuffer[4 * i + 2] & 0xff) 
						| ((short)((mConvertBuffer[4 * i + 3]) & 0xff) << 8))) / 2;
				
				//转为byte
	        	buffer[n] = (byte)(mixed & 0xff);
	        	buffer[n + 1] = (byte)((mixed & 0xff00) >> 8);
			}
		}
		
		// Mono output is already one channel, so it is copied unchanged, capped at outBuffLen.
		if (mChannelConfig == 1) {
			cnt = Math.min(cvtSize, outBuffLen);
			System.arraycopy(mConvertBuffer, 0, buffer, 0, cnt);
		}
		
		//转换后的数据大小是否与期望大小一致
		if(cnt != outBuffLen)
			LogUtil2.d(TAG, "Conver to 16K error [cover_size="+cnt +" , outBuffLen="+outBuffLen);
    	return outBuffLen;
    }
    
    /**
     * @Description: 调用该接口请求实时的单声道数据
     * @param buffer 输出buffer
     * @param outBuffLen 期望获取数据的大小
     * @param dstRate 目标采样率
     * @return 实际获取数据的大小，失败时返回0
     */
    public int getRealTimeData(byte[] buffer, int outBuffLen, int dstRate) {
    	// Same track checks as the continuous path, but this method does not wait and takes the
    	// newest bytes before the write index instead of reading from a saved index.
    	if (mAudioTrack == null) {
    		LogUtil2.e(TAG, "Current AudioTrace Error!");
    		return 0;
    	}
    	
    	if (AudioTrack.PLAYSTATE_PLAYING != mAudioTrack.getPlayState()) {
    		LogUtil2.e(TAG, "Current AudioTrace not play!");
    		return 0;
    	}
    	
    	//期望数据大小（原始采样率数据）
    	int oriSampleSize = (int)((long)(mSampleRate * mChannelConfig) * outBuffLen / dstRate);
    	//当前播放帧位置
    	int nPlayFrames = mAudioTrack.getPlaybackHeadPosition();
    	//当前播放的字节数
    	int nPlayPos = nPlayFrames * mBytesPerFrame; 
    	// nPreOffset will hold bytes saved but not yet played; retLen is the output length,
    	// lowered when fewer source bytes lie ahead of the play head.
    	int nPreOffset = 0;
    	int retLen = outBuffLen;
    	

    	// Returns 0 when called within 300 ms of the last get while no new bytes have been saved
    	// since then.
    	if(System.currentTimeMillis() - mLastGetTime < 300 && mLastGetPos == mValidData)
    	{
			LogUtil2.e(TAG, "!!!!!!! Not have new data to get : "+(System.currentTimeMillis()-mLastNoDataTime));
			mLastNoDataTime= System.currentTimeMillis();
    		return 0;
    	}else{
			mLastNoDataTime= System.currentTimeMillis();    	   
	    	LogUtil2.d(TAG, "between = [LastGetPos="+mLastGetPos+" , PlayPos="+nPlayPos+" , ValidData= "+mValidData+ "] , " 
	    			+ "[sub-size= " + (mValidData - mLastGetPos)+ " , sub-playpos= " + (mValidData - nPlayPos) 
	    			+ "] , [sub-time= " + (System.currentTimeMillis() - mLastGetTime));
	        
	    	// The read marker becomes the running total, which is what the throttle above compares
	    	// mValidData against.
	    	mLastGetPos = mValidData;
	    	mLastGetTime = System.currentTimeMillis();
    	}
    	
    	//如果有效数据比播放位置小，则直接返回
		if(mValidData < nPlayPos) {
			LogUtil2.e(TAG, "Valid Data less than Play Pos");
			return 0;
		}
    	
		//拷贝原始数据
    	synchronized(mLock) {
    		
    		mLastGetTime = System.currentTimeMillis();
    		
    		// Bytes saved beyond the play head bound how much source data is taken.
    		nPreOffset = mValidData - nPlayPos;
	    	LogUtil2.d(TAG, "Get RealTime Data: nPlayPos=" + nPlayPos + " , mValidData= " + 
			mValidData + " , nPreOffset= " + nPreOffset + " , oriSampleSize= " + oriSampleSize);
			if (nPreOffset < oriSampleSize) {
				LogUtil2.e(TAG, "Not have enough valid data: mValidData="+mValidData+" , nPlayPos = "+nPlayPos+" , nPreOffset = "+nPreOffset);
				// Shrinks the request to what is there and scales the output size to match, e.g.
				// 8820 bytes ahead at 44100 Hz stereo with dstRate 16000 give 16000 * 8820 / 88200
				// = 1600.
				retLen = dstRate * nPreOffset / (mSampleRate * mChannelConfig);
				oriSampleSize = nPreOffset;
			}
			// Starts so the copy ends at the write index, taking the newest bytes; e.g. mCurPos
			// 1000 and 17640 bytes start at 688960 and wrap, with 16640 from the tail and 1000
			// from index 0.
			int nStartPos = (mCurPos + RING_BUFFER_SIZE - oriSampleSize) % RING_BUFFER_SIZE;
        	if (nStartPos + oriSampleSize < RING_BUFFER_SIZE) {
        		System.arraycopy(mRingBuffer, nStartPos , mResampleBuffer, 0, oriSampleSize);
        	} else {
        		int endSize = RING_BUFFER_SIZE - nStartPos;
        		System.arraycopy(mRingBuffer, nStartPos , mResampleBuffer, 0, endSize);
        		System.arraycopy(mRingBuffer, 0 , mResampleBuffer, endSize, oriSampleSize - endSize);
        	}    		
    	}  	
    	
		//重采样
		int cvtSize =  mResampler.resample(mResampleBuffer, oriSampleSize, 
				mConvertBuffer, 0, mSampleRate, dstRate, mChannelConfig);
		
		//只支持16bit源
		if (mBitFormat != 16)
			LogUtil2.e(TAG, "Only support 16bit");

		int cnt = 0;
		if (mChannelConfig != 1) {	
			// Keeps bytes 0 and 1 of each 4-byte frame, the first channel only, rather than
			// averaging both as getContinueMonoData does.
			for (int i = 0; i < cvtSize && 
					cnt < outBuffLen - 1; i+=4, cnt += 2) {				
					buffer[cnt] = mConvertBuffer[i];
					buffer[cnt + 1] = mConvertBuffer[i + 1];  
			}
		}
		
		if (mChannelConfig == 1) {
			cnt = Math.min(cvtSize, outBuffLen);
			System.arraycopy(mConvertBuffer, 0, buffer, 0, cnt);
		}
		
		//转换后的数据大小是否与期望大小一致
		if(cnt != retLen)
			LogUtil2.d(TAG, "Conver to 16K error [cover_size="+cnt +" , outBuffLen="+retLen);
    	return retLen;
    }

    /**
     * @Description: 初始化测试播放用的AudioTrack
     */
    public void initTestPlay(int sampleRate, int nChannelConfig, int nBitFormat){
    	// An existing test track is stopped and released first, so one test track exists at a
    	// time.
    	if (mTestAudioTrack != null) {
    		stopTestPlay();
    	}
    	try {
    		// Streaming track on the music stream with a 163840-byte buffer; invalid parameters
    		// throw IllegalArgumentException, which leaves mTestAudioTrack null.
    		this.mTestAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
    				sampleRate, nChannelConfig, nBitFormat, OUTPUT_BUFFER_SIZE, AudioTrack.MODE_STREAM);
    		LogUtil2.d(TAG, "@@@@@@@ InitTestPlay: SampleRate="+sampleRate+
    				" , channel="+nChannelConfig+" , bitFormat="+nBitFormat);
    		mTestAudioTrack.play();
    	} catch (IllegalArgumentException ex) {   		
	    	ex.printStackTrace();
	    	mTestAudioTrack=null;
	    	LogUtil2.d(TAG,"IllegalArgumentException: mAudioTrack =new AudioTrack");
    	}
    }
    
    /**
     * Plays len bytes from the start of data on the test track; with no track or null data it only
     * logs which is missing.
     */
    public void writeTestData(byte[] data, int len) {
    	if (mTestAudioTrack != null && data != null) {
    		LogUtil2.d(TAG, "@@@@@@@ write data: "+len);
    		mTestAudioTrack.write(data, 0, len);
    	} else if (mTestAudioTrack == null) {
    		LogUtil2.d(TAG, "@@@@@@@ write data error: mAudioTrackTmp=null ");
    	} else if (data == null) {
    		LogUtil2.d(TAG, "@@@@@@@ write data error: data=null ");
    	}
    }
    
    /**
     * Like writeTestData but starting at offset off, and without checking data for null.
     */
    public void writeTestDataAt(byte[] data, int len, int off) {
    	if (mTestAudioTrack != null) {
    		LogUtil2.d(TAG, "@@@@@@@ write data: "+len);
    		mTestAudioTrack.write(data, off, len);
    	}
    }
    
    public void stopTestPlay(){    	
    	// Locks on the class rather than mLock, so two concurrent stopTestPlay calls cannot both
    	// release the same track.
    	synchronized(RealTimeMusicData.class){
        	LogUtil2.d(TAG, "stopTestPaly is called");
        	if (mTestAudioTrack == null) {
        		return;
        	}
        	
        	try {
        		// flush drops queued audio before stop; if stop throws IllegalStateException the
        		// track is still released and cleared.
        		mTestAudioTrack.flush();
        		mTestAudioTrack.stop();
    		} catch (IllegalStateException e) {
    			LogUtil2.e(TAG, "stop play error");
    			e.printStackTrace();
    		}
    		mTestAudioTrack.release();
        	mTestAudioTrack=null;
        	LogUtil2.d(TAG, "@@@@@@@ stopPaly end");
    	}
    }
    
    /**
     * careAbout passes the disconnected and connected status codes to addMsg, and handleMessage
     * takes no action for any code.
     */
    private class MusicHandler extends MessageHandler {

        public MusicHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
            case CommonParams.MSG_CONNECT_STATUS_DISCONNECTED:
            default:
                break;
            }
        }

        @Override
        public void careAbout() {
            addMsg(CommonParams.MSG_CONNECT_STATUS_DISCONNECTED);
            addMsg(CommonParams.MSG_CONNECT_STATUS_CONNECTED);
        }
    }
}
