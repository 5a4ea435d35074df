/*
 * Collects upload items into one batch, kept either in memory as a JSONArray or streamed to a
 * gzip-framed file on disk. For a file-backed batch, newFileBacked picks a unique path, the first
 * writeItem opens the writer chain and starts a "data" array, and finishFile closes the array,
 * reads the stream digest, appends metadata and renames the file to that md5. Both modes share the
 * bookkeeping of event ids, flow handles, time range, tags and reported size. A failed file step
 * deletes the file and leaves the batch in an error state.
 */
package com.baidu.ubc;

import android.content.Context;
import android.text.TextUtils;
import android.util.JsonWriter;
import android.util.Log;
import android.util.SparseArray;

import com.baidu.android.util.io.Closeables;
import com.baidu.android.util.io.FileUtils;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.ubc.upload.DigestingGzipOutputStream;
import com.baidu.ubc.upload.GzipHeaderInputStream;
import com.baidu.ubc.upload.GzipHeaderOutputStream;
import com.baidu.ubc.upload.UploadPayload;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UploadData {
    public static final String TAG = "UBCUploadData";
	private static final boolean DEBUG = AppConfig.isDebug();
    /**
     * Holds items only for in-memory batches; writeItem fills it when the batch is not
     * file-backed, and getUploadData wraps it.
     */
    private JSONArray mDataArray;
    /**
     * Maps each flow item's handle to its id parsed as an int.
     */
    private SparseArray<Integer> mHandles;
    private ArrayList<String> mEventIds;
    /**
     * Zero means unset; saveTime widens the range, and zero inputs never become the minimum.
     */
    private long mMinTime;
    private long mMaxTime;
    private String mIsAbtest;
    private Set<String> mTagSet = new HashSet<String>();
    private boolean mIsRealData = false;
    private boolean mSealed = false;

    private boolean mIsFileBacked = false;
    private File mFile = null;
    /**
     * Sum of the positive item sizes that callers report, not the number of bytes in the file.
     */
    private int mDataSize = 0;
    /**
     * The default is 600 * 1024 = 614400, which isSizeLimitReached compares against.
     */
    private int mSizeLimit = 600 * 1024;
    
    /**
     * IDLE means no writer is open yet, WRITING means the data array is open, DONE follows a
     * successful finishFile, and ERROR follows any failed step; writeItem opens a writer only from
     * IDLE.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_WRITING = 1;
    private static final int STATE_DONE = 2;
    private static final int STATE_ERROR = 3;
    private int mState = STATE_IDLE;
    
    private JsonWriter mJsonWriter = null;
    private DigestingGzipOutputStream mDigestStream = null;
    private String mMd5 = null;
    
    public UploadData() {
        mDataArray = new JSONArray();
        mHandles = new SparseArray<Integer>();
        mEventIds = new ArrayList<String>();
        mMinTime = 0;
        mMaxTime = 0;
        mIsAbtest = "0";
		mIsFileBacked = false;
	}
    
    /**
     * A null file yields an ordinary in-memory batch.
     */
    private UploadData(File file) {
        mDataArray = new JSONArray();
        mHandles = new SparseArray<Integer>();
        mEventIds = new ArrayList<String>();
        mMinTime = 0;
        mMaxTime = 0;
        mIsAbtest = "0";
        if (file != null) {
			mFile = file;
			mIsFileBacked = true;
		}
	}
    
    /**
     * Wraps a file that is already on disk, with its recorded size and no open writer, so the
     * state starts at IDLE.
     */
    private UploadData(File file, int dataSize) {
        mFile = file;
        mIsFileBacked = true;
        mDataSize = dataSize;
    }
    
    public static UploadData newFileBacked(Context context) {
        File cacheDir = new File(context.getFilesDir() + File.separator + "ubcsenddir");
        // If the directory is missing and mkdir fails, the batch falls back to memory, because
        // nothing can be written to disk.
        if (!(cacheDir.exists() || cacheDir.mkdir())) {
            // if cache dir cannot be created, no files can be written.
            // create a normal UploadData
            return new UploadData();
        }
        String fileName;
        File file;
        do {
            // The name joins the current millis with a random UUID, and the loop retries until no
            // file has that name; the file itself is only created in openFileWriter.
            fileName = "upload_" + System.currentTimeMillis() + UUID.randomUUID().toString();
            file = new File(cacheDir, fileName);
        } while (file.exists());
        
        return new UploadData(file);
    }

    public static UploadData newInMemory() {
		return new UploadData();
	}
    
    public static UploadData fromFile(File file, int dataSize) {
		return new UploadData(file, dataSize);
	}
    
    /**
     * Builds the chain file, then GzipHeaderOutputStream, then DigestingGzipOutputStream, then
     * writer, then JsonWriter, and writes the opening object and its "data" key.
     */
    private void openFileWriter() {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mFile);
            GzipHeaderOutputStream gos = new GzipHeaderOutputStream(fos, 2);
            mDigestStream = new DigestingGzipOutputStream(gos);
            OutputStreamWriter writer = new OutputStreamWriter(mDigestStream);
            mJsonWriter = new JsonWriter(writer);
            mJsonWriter.beginObject();
            mJsonWriter.name("data");
            // The object prefix is flushed before start() is called on the digest stream, so only
            // the array and later output come after start.
            mJsonWriter.flush();
            mDigestStream.start();
            mJsonWriter.beginArray();
            mState = STATE_WRITING;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // If the file cannot be opened, no stream exists to close; markError still runs
            // cleanup and sets ERROR.
            markError();
        } catch (IOException e) {
            e.printStackTrace();
            // Any streams already built are closed by cleanup inside markError.
            Closeables.closeSafely(fos);
            markError();
        }
    }

    /**
     * Has no effect on in-memory batches; on a file-backed one it must run once, after the last
     * writeItem.
     */
    public final void finishFile() {
        if (!mIsFileBacked) {
			return;
		}
        if (mDataSize == 0)
		{
			// With no data written, the file is deleted here and the state becomes IDLE, so the
			// check below then marks the batch as errored.
			resetToIdle();
		}
        // Only a batch in WRITING is finished; any other state, including DONE from an earlier
        // call, goes to markError, which deletes the file.
        if (mState != STATE_WRITING) {
            markError();
        } else if (mJsonWriter != null) {
            try {
                mJsonWriter.endArray();
                mJsonWriter.flush();
                // The stream is marked finished before its digest is read.
                mDigestStream.markFinished();

                if (mMinTime == 0 || mMaxTime == 0) {
                    // If either bound is unset, the minimum takes the maximum: min 0 with max 500
                    // gives 500 for both, and max 0 gives 0 for both.
                    mMinTime = mMaxTime;
                }

                String md5 = Md5Utils.toHexString(mDigestStream.getDigest(), "", true);
                if (!TextUtils.isEmpty(md5)) {
                    mMd5 = md5;
                }

                if (DEBUG) {
					String uploadLog = mDigestStream.getLog();
					if (!TextUtils.isEmpty(uploadLog))
                    Log.d(TAG, "**********UploadData content: " + uploadLog);
				}

                // Metadata is written after the digest is read, so the md5 can go into the same
                // JSON object.
                mJsonWriter.name("metadata");
                mJsonWriter.beginObject();
                
                mJsonWriter.name("mintime").value(Long.toString(mMinTime));
                mJsonWriter.name("maxtime").value(Long.toString(mMaxTime));
                mJsonWriter.name("createtime").value(Long.toString(System.currentTimeMillis()));
                mJsonWriter.name("uploadtime").value(Long.toString(System.currentTimeMillis()));
                mJsonWriter.name("md5").value(md5);
                mJsonWriter.endObject();
                mJsonWriter.name("isAbtest").value(mIsAbtest);
                mJsonWriter.name("isreal").value(this.mIsRealData ? "1" : "0");
                mJsonWriter.endObject();
                mJsonWriter.flush();
                Closeables.closeSafely(mJsonWriter);
                if (mFile.exists() && !TextUtils.isEmpty(mMd5)) {
                    // Renaming the file to its md5 gives equal content one name; if a file with
                    // that name already exists, or the rename fails, the upload_ name is kept.
                    File newCachePath = new File(mFile.getParentFile(), mMd5);
                    if (!newCachePath.exists()) {
                        if (mFile.renameTo(newCachePath)) {
                            mFile = newCachePath;
                        } else {
                            if (DEBUG) {
                                Log.e(TAG, "rename error for file: " + mFile.getAbsolutePath());
                            }
                        }
                    }
                }
                
                mState = STATE_DONE;
            } catch (IOException e) {
                e.printStackTrace();
                markError();
            } finally {
                Closeables.closeSafely(mJsonWriter);
                Closeables.closeSafely(mDigestStream);
            }
            mJsonWriter = null;
            mDigestStream = null;
        }
    }

    private void markError() {
        cleanup();
        mState = STATE_ERROR;
    }
    
    private void resetToIdle() {
        cleanup();
        mState = STATE_IDLE;
    }


    /**
     * Closes any open streams, deletes the file, clears the handles and event ids, and zeroes the
     * size; the data array, times and tags are left as they are, and in-memory batches are
     * untouched.
     */
    private void cleanup() {
        if (!mIsFileBacked) {
            return;
        }
        if (mJsonWriter != null) {
            Closeables.closeSafely(mJsonWriter);
            mJsonWriter = null;
        }
        if (mDigestStream != null) {
            Closeables.closeSafely(mDigestStream);
            mDigestStream = null;
        }
        if (mFile != null && mFile.exists()) {
            FileUtils.deleteFile(mFile);
        }

        mHandles.clear();
        mEventIds.clear();
        mFile = null;
        mMd5 = null;
        mDataSize = 0;
    }

    public boolean isFileBacked() {
        return mIsFileBacked;
    }

    /**
     * Non-null only after finishFile has succeeded on a file-backed batch.
     */
    public String getMd5() {
        if (mIsFileBacked && mState == STATE_DONE) {
            return mMd5;
        }
        return null;
    }

    public String getFileName() {
        // Null until the first item creates the file, and after cleanup deletes it.
        if (mIsFileBacked && mFile != null && mFile.exists()) {
            return mFile.getName();
        }
        return null;
    }
    
    public File getFile() {
		return mFile;
	}

    /**
     * Returns true when the item was stored and counted. In memory, the item's JSON is appended;
     * on disk, the first call opens the writer, and later calls fail while the batch is in DONE or
     * ERROR. A write error deletes the whole file, so every item written earlier in this batch is
     * lost.
     */
    public final boolean writeItem(UploadPayload item, int itemSize) {
        if (!mIsFileBacked) {
            try {
                addData(item.toJson());
                recordItem(item);
                addSize(itemSize);
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        }
        if (mState == STATE_IDLE) {
            openFileWriter();
        }
        if (mState != STATE_WRITING) {
            return false;
        }
        if (mJsonWriter == null) {
            return false;
        }
        try {
            item.writeTo(mJsonWriter);
            recordItem(item);
            addSize(itemSize);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            markError();
            return false;
        }
    }

    public boolean hasError() {
        return mIsFileBacked && mState == STATE_ERROR;
    }

    /**
     * Event items add their id once, and flow items map their handle to the numeric form of their
     * id; other payload types are only written, not recorded.
     */
    private void recordItem(UploadPayload item) {
        if (item == null) {
            return;
        }
        if (item instanceof EventUploadItem) {
            EventUploadItem eventItem = (EventUploadItem) item;
            saveEventId(eventItem.getId());
        } else if (item instanceof FlowUploadItem) {
			FlowUploadItem flowItem = (FlowUploadItem) item;
            putHandle(flowItem.getFlowHandle(), Integer.parseInt(flowItem.getId()));
		}
    }

    public int getDataSize() {
        return mDataSize;
    }
    
    /**
     * Only in debug builds: reads the file, passes it through GzipHeaderInputStream and
     * GZIPInputStream, and logs the decompressed text, decoded with the platform's default
     * charset.
     */
    public void printLog(String tag)
	{
        if (DEBUG) {
            ByteArrayOutputStream decompressed = new ByteArrayOutputStream();
            InputStream is = null;
            try {
                is = new FileInputStream(mFile);
                GzipHeaderInputStream ghis = new GzipHeaderInputStream(is, 0);
                is = new GZIPInputStream(ghis);
                byte[] buffer = new byte[4096];
                int n = 0;
                while (true) {
                    n = is.read(buffer, 0, buffer.length);
                    if (n < 0) {
                        break;
                    }
                    decompressed.write(buffer, 0, n);
                }

                String result = new String(decompressed.toByteArray());
                Log.d(tag, "*************print upload log start***********");
                Log.d(tag, result);
                Log.d(tag, "*************print upload log end***********");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                Closeables.closeSafely(decompressed);
                Closeables.closeSafely(is);
            }
        }
    }
    
    public final void addData(JSONObject jsonObject) {
        mDataArray.put(jsonObject);
    }

    public final SparseArray<Integer> getHandles() {
        return mHandles;
    }

    public final void putHandle(int uiHandle, int actualHandle) {
        mHandles.put(uiHandle, actualHandle);
    }

    public final ArrayList getEventId() {
        return mEventIds;
    }

    /**
     * The list check keeps each id once, at a cost that grows with the number of ids.
     */
    public final void saveEventId(String eventId) {
        if (!mEventIds.contains(eventId)) {
            mEventIds.add(eventId);
        }
    }

    public void addAllTags(Set<String> tagSet) {
        if (!mTagSet.containsAll(tagSet)) {
            mTagSet.addAll(tagSet);
        }
    }

    public Set<String> getTagSet() {
        return mTagSet;
    }

    public final void saveTime(long minTime, long maxTime) {
        // Example: starting from 0, calls (300, 900) then (200, 800) then (0, 1000) leave the
        // minimum at 200 and the maximum at 1000.
        if ((minTime < mMinTime || mMinTime == 0) && minTime != 0) {
            mMinTime = minTime;
        }

        if (maxTime > mMaxTime) {
            mMaxTime = maxTime;
        }
    }

    public void setSizeLimit(int sizeLimit) {
        // A negative limit is ignored; a limit of 0 makes isSizeLimitReached true at once.
        if (sizeLimit < 0) {
			return;
		}
        mSizeLimit = sizeLimit;
    }

    private void addSize(int itemSize) {
        // Zero or negative sizes are ignored, so they never lower the total.
        if (itemSize <= 0) {
			return;
		}
        mDataSize += itemSize;
    }

    public boolean isSizeLimitReached() {
        // The limit counts as reached on equality: with the default 614400, a size of 614400
        // returns true.
        return mDataSize >= mSizeLimit;
    }
    
    public boolean checkSizeLimit(int dataSizeLimit) {
        return mDataSize >= dataSizeLimit;
    }

    public boolean isEmpty() {
        if (mIsFileBacked) {
            // A file-backed batch counts as empty unless it is in WRITING or DONE; in those two
            // states, emptiness is decided by the reported size.
            return mState != STATE_DONE && mState != STATE_WRITING ? true : mDataSize == 0;
        }
        return mDataArray.length() == 0;
    }

    /**
     * Builds the in-memory upload object with "data", "metadata", "isAbtest" and "isreal" keys.
     * The md5 is the uppercase hex of the MD5 over the array's JSON text, encoded with the default
     * charset. The time bounds are normalized as in finishFile, and createtime and uploadtime both
     * take the current time. After a JSONException, whatever keys were already put are returned.
     */
    public JSONObject getUploadData() {
        JSONObject jsonObject = null;
        JSONObject metaData = null;

        jsonObject = new JSONObject();
        metaData = new JSONObject();
        try {
            jsonObject.put("data", mDataArray);
            if (mMinTime == 0 || mMaxTime == 0) {
                mMinTime = mMaxTime;
            }
            metaData.put("mintime", Long.toString(mMinTime));
            metaData.put("maxtime", Long.toString(mMaxTime));
            metaData.put("createtime", Long.toString(System.currentTimeMillis()));
            metaData.put("uploadtime", Long.toString(System.currentTimeMillis()));
            String dataMd5 = Md5Utils.toMd5(mDataArray.toString().getBytes(), true);
            metaData.put("md5", dataMd5);
            jsonObject.put("metadata", metaData);
            jsonObject.put("isAbtest", mIsAbtest);
            jsonObject.put("isreal", this.mIsRealData ? "1" : "0");
        } catch (JSONException e) {
			if (DEBUG) {
				Log.d(TAG, "json exception:");
			}
		}

        return jsonObject;
    }

    /**
     * Drops the array instead of emptying it, so call this only when addData, isEmpty and
     * getUploadData will no longer be used on the batch.
     */
    public void clearData() {
        mHandles.clear();
        mEventIds.clear();
        mDataArray = null;
    }

    /**
     * Sent as the "isAbtest" value; it starts as "0".
     */
    public void setIsAbtest(String isAbtest) {
        this.mIsAbtest = isAbtest;
    }
    
    public String getAbTest() {
        return this.mIsAbtest;
    }

    public long getMinTime() {
        return mMinTime;
    }

    public long getMaxTime() {
        return mMaxTime;
    }

    public JSONArray getDataArray() {
        return mDataArray;
    }

    public boolean isUploadRealData() {
        return this.mIsRealData;
    }

    public void setIsRealData(boolean realData) {
        this.mIsRealData = realData;
    }


    /**
     * Only sets the flag that isSealed reports.
     */
    public void seal() {
        this.mSealed = true;
    }

    public boolean isSealed() {
        return mSealed;
    }
}
