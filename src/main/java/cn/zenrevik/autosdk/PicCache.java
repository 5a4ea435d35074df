/*
 * Finds, downloads and decodes artist and album pictures for a Music item. setPicType must be
 * called first, because the kind picks the file-name scheme and the cache key and downloadPic
 * dereferences it. getLocalPic reads files named by buildFileName, and getCachedPic loads from
 * CacheManager under a buildKey key. downloadPic fetches a picture address, downloads the picture
 * and caches it under that same key. decodeBytes turns bytes into a half-size Bitmap and crops
 * background pictures to 3:4.
 */
package cn.zenrevik.autosdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import cn.zenrevik.autosdk.bean.notproguard.Music;
import cn.zenrevik.autosdk.utils.FileUtils2;
import cn.zenrevik.autosdk.utils.NumberUtils;
import cn.zenrevik.autosdk.utils.DirUtils;
import cn.zenrevik.autosdk.utils.UrlManager;

import java.io.File;

public final class PicCache {
	/**
	 * Bucket shared by getCachedPic and downloadPic, so downloaded pictures are found by later
	 * lookups.
	 */
	private static String cacheName = "ARTISTPIC_CACHE";
	
	/**
	 * Set when the URL service answers "NO_PIC"; nothing in this class clears it.
	 */
	public boolean noPic = false;
	private PicKind picType;
	
	/**
	 * Joins the DirUtils directory with an encoded name, or returns null when the music, the
	 * directory or a needed name part is missing. E.g. a head picture at size 0 for artist A is
	 * dir + encoded(A) + ".kpg"; at SMALL_ALBUM with album B it is dir + encoded(A) + "_" +
	 * encoded(B) + "_ab.kpg".
	 */
	private String buildFileName(Music music, int size){
		StringBuffer fileName = new StringBuffer();
		if(music == null)
			return null;
		
		String path = DirUtils.getDir(17);
		if(TextUtils.isEmpty(path))
			return null;
		
		fileName.append(path);

		if(PicKind.HEADPIC == picType){
			if(ImageSize.SMALL_ALBUM == size){
				if(!TextUtils.isEmpty(music.artist)){
					fileName.append(NumberUtils.encodeName(music.artist));
					fileName.append("_");
				}
				if(TextUtils.isEmpty(music.album))
					return null;
				
				fileName.append(NumberUtils.encodeName(music.album));
				fileName.append("_ab.kpg");
			}else{
				//没有歌手名，专辑名，则取歌名
				String artist = null;
				// When both fields hold these fixed strings, the file name without extension
				// replaces the artist.
				if("未知歌手".equals(music.artist) && "未知专辑".equals(music.album)){
					artist = FileUtils2.getFileNameWithoutExtension(music.filePath);
					if(TextUtils.isEmpty(artist))
						return null;
				}else{
					if(TextUtils.isEmpty(music.artist))
						return null;
					
					artist = music.artist;
				}
				fileName.append(NumberUtils.encodeName(artist));
				fileName.append(".kpg");
			}
		}else {  //PicKind.BACKGROUNDPIC
			//没有歌手名，专辑名，则取歌名
			String artist = null;
			
			if("未知歌手".equals(music.artist) && "未知专辑".equals(music.album)){
				artist = FileUtils2.getFileNameWithoutExtension(music.filePath);
				if(TextUtils.isEmpty(artist))
					return null;
			}else{
				if(TextUtils.isEmpty(music.artist))
					return null;
				
				artist = music.artist;
			}
			
			fileName.append(NumberUtils.encodeName(artist));
			// Here size only picks the suffix; 0 and any unlisted value give "_big_pic.kpg".
			if(ImageSize.BIG_PORTARIT == size)
				fileName.append("_big.kpg");
			else if(ImageSize.BIG_LANDSCAPE == size)
				fileName.append("_big_land.kpg");
			else
				fileName.append("_big_pic.kpg");
		}
		
		return fileName.toString();
	}
	
	
	
	public final void setPicType(PicKind picKind){
		this.picType = picKind;
	}
	
	public final void saveBitmap(Music music, Bitmap bitmap){
		if(music == null || bitmap == null)
			return;
		
		// Always uses the size-0 name, the one getLocalPic reads first.
		String fileName = buildFileName(music, 0);
		
		ImageStore.writeBitmap(fileName, bitmap);
	}
	
	
	
	public final PicResult getCachedPic(Music music){
		if(music == null)
			return null;
		
		String key = buildKey(music, picType);
		if(TextUtils.isEmpty(key))
			return null;
		
		PicResult picResult = new PicResult();
		
		picResult.cached = false;
		picResult.data = CacheManager.getInstance().load(cacheName, key);
		//判断图片是否是从过期的缓存读取的
		if(CacheManager.getInstance().isExpired(cacheName, key))
			picResult.cached = true;
			
		
		if(picResult.data == null)
			return null;
		
		return picResult;
	}
	
	
	/**
	 * function: 联网获取歌曲封面
	 * null: 获取失败或者没有封面
	 * @param music       歌曲结构体
	 * @return 歌曲封面数据
	 */
	public final PicResult downloadPic(Music music){
		String targetUrl = null;
		if(music == null)
			return null;
		
		//头像按rid取封面，背景图按歌手取
		if(picType.equals(PicKind.HEADPIC))
			targetUrl = UrlManager.getRidPicUrl(music.rid, music.name, music.artist, music.album);
		else if(picType.equals(PicKind.BACKGROUNDPIC)){
			// Background lookups send only the last path segment, e.g. "/sdcard/a.mp3" becomes
			// "a.mp3"; a path whose last separator is at position 0 or at the end, or that has
			// none, is sent whole.
			String fileName = music.filePath;
			if(TextUtils.isEmpty(fileName))
				fileName = "";
			else{
				int fileIdx = fileName.lastIndexOf(File.separator);
				if(fileIdx > 0 && fileIdx != (fileName.length() - 1))
					fileName = fileName.substring(fileIdx + 1, fileName.length());
			}
			targetUrl = UrlManager.buildArtistPicUrl(music.artistId, music.artist, fileName);
		}
		
		if(TextUtils.isEmpty(targetUrl))
			return null;
		
		HttpRequest2 httpRequest = new HttpRequest2();
		httpRequest.setTimeout(LyricsConfig.timeoutMs);
		HttpResponse2 result = httpRequest.execute(targetUrl);
		
		byte[] picBytes = null;
		if(result == null || !result.success)
			return null;
		
		// The first reply is text: either "NO_PIC" or CRLF-separated lines whose first line is the
		// picture URL.
		String picInfo = new String(result.data);
		if(TextUtils.isEmpty(picInfo))
			return null;
		
		if(picInfo.equals("NO_PIC")){
			noPic = true;
			return null;
		}
		
		
		String []infos = picInfo.split("\\r\\n");
		if(infos == null || infos.length == 0 || TextUtils.isEmpty(infos[0]))
			return null;
		
		String picUrl = infos[0];
		HttpRequest2 picHttpRequest = new HttpRequest2();
		picHttpRequest.setTimeout(LyricsConfig.timeoutMs);
		HttpResponse2 httpRspReq = picHttpRequest.execute(picUrl);
		
		if(httpRspReq == null || !httpRspReq.success)
			return null;
		
		picBytes = httpRspReq.data;
		
		// Cached under the key getCachedPic reads; a null key skips saving, but the picture is
		// still returned.
		String key = buildKey(music, picType);
		if(!TextUtils.isEmpty(key))
			CacheManager.getInstance().save(cacheName, CacheCategory.CATEGORY_ARTISTPIC_TYPE.getId(), CacheCategory.CATEGORY_ARTISTPIC_TYPE.getName(), key, picBytes);
		
		PicResult picResult = new PicResult();
		picResult.data = httpRspReq.data;
		picResult.cached = false;
		
		return picResult;
 	}
	
	
	/**
	 * function: 获取本地封面，如果取不到，且取的是头像封面的话，取小封面
	 * @param music
	 */
	public final PicResult getLocalPic(Music music){
		if(music == null)
			return null;
		
		String fileName = buildFileName(music, 0);
		byte[] picBytes = FileUtils2.readFile(fileName);
		
		if(picBytes == null){   //读取大封面不成功，读取小封面
			if(picType == PicKind.HEADPIC)
				picBytes = FileUtils2.readFile(buildFileName(music, ImageSize.SMALL_ALBUM));
			
			if(picBytes == null)
				return null;
		}
		
		PicResult picResult = new PicResult();
		picResult.cached = false;
		picResult.data = picBytes;
		return picResult;
	}

	
	/**
	 * Keys by "artist_album" unless both fields are empty or the fixed strings, in any mix; then
	 * online songs key by rid and local ones by file name without extension. A type adds a suffix,
	 * e.g. artist A, album B and HEADPIC give "A_B_HeadPic"; a null type adds none.
	 */
	private static String buildKey(Music music, PicKind type){
		if(music == null)
			return null;
		
		StringBuilder buf = new StringBuilder();
		
		if((TextUtils.isEmpty(music.artist) && TextUtils.isEmpty(music.album))
				||	("未知歌手".equals(music.artist) && "未知专辑".equals(music.album))
				||	("未知歌手".equals(music.artist) && TextUtils.isEmpty(music.album))
				||	(TextUtils.isEmpty(music.artist) && "未知专辑".equals(music.album))){
			//以rid作为key，本地文件则以文件名作为key
			if(!music.isLocalFile())
				buf.append(music.rid);
			else{
				String fileName = FileUtils2.getFileNameWithoutExtension(music.filePath);
				buf.append(fileName);
			}
			
		}else{
			buf.append(music.artist);
			buf.append("_");
			buf.append(music.album);
		}
		
		if(type != null){
			buf.append("_");
			String typeStr = type.equals(PicKind.HEADPIC) ? "HeadPic" : (type.equals(PicKind.BACKGROUNDPIC) ? "BackgroundPic" : "");
			buf.append(typeStr);
		}
		
		return buf.toString();
	}

	
	
	/**
	 *	function: 解码图
	 */
	public final Bitmap decodeBytes(byte[] bytes){
		if(NumberUtils.isInvalidBytes(bytes))
			return null;
		
		try{
			// Other kinds decode at half width and half height.
			if(PicKind.BACKGROUNDPIC == picType)
				return decodeCropped(bytes);
			
			BitmapFactory.Options options=new BitmapFactory.Options();
			options.inSampleSize = 2;
			options.inPurgeable = true;
			options.inInputShareable = true;
			Bitmap result = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
			return result;
		}catch(Throwable t){
			t.printStackTrace();
		}
		
		return null;
	}

	
	/**
	 * function: 将网络上过来的背景图进行裁剪
	 */
	private static Bitmap decodeCropped(byte[] bytes){
		if(bytes == null || bytes.length == 0)
			return null;
		
		try{
			BitmapFactory.Options options=new BitmapFactory.Options();
			options.inSampleSize = 2;
			options.inPurgeable = true;
			options.inInputShareable = true;
			Bitmap result = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
			
			if(result == null)
				return null;
			
			int proH = result.getHeight();
			int proW = result.getWidth();
			
			
			// Crops from the top-left corner to a width:height of 768:1024. E.g. 400x600 (ratio
			// 0.667) keeps the width, and the height becomes 400*1024/768 = 533; 900x600 (ratio
			// 1.5) keeps the height, and the width becomes 600*768/1024 = 450. A ratio at most
			// 1e-6 above 0.75 is returned as decoded.
			float sub = (float)proW/proH - 0.75f;
			if(sub < 0.0f){   //竖屏，按照宽度比例进行裁剪
				int realHeight = proW * 1024 / 768;
				proH = realHeight;
			}else if(sub > Math.pow(10, -6)){   //横屏, 按照高度比例进行裁剪
				int realWidth = proH * 768 / 1024;
				proW = realWidth;
			}else   //比例刚好
				return result;
			
			Bitmap finalBitmap = Bitmap.createBitmap(result, 0, 0, proW, proH);
			result.recycle();
			return finalBitmap;
		}catch(OutOfMemoryError e){
			return null;
		}
		
	}

	
}
