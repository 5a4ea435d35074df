/*
 * Decodes the two album icons from classpath resources into static fields that the album views
 * read. Each call reloads both icons and replaces the earlier bitmaps.
 */
package com.baidu.panosdk.plugin.indoor.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
*
* @ClassName: IndoorBitmaps
* @Description: 图集 Bitmap 
*
*/
public class IndoorBitmaps {
	//缩略图默认图.9
	public static Bitmap defaultPhotoBitmap = null;
	//退出3D图标
	public static Bitmap exitBitmap = null;
	
	//载入 icon
	public static void loadBitmaps(Context context){
		
		defaultPhotoBitmap = decodeAsset("com/baidu/panosdk/plugin/indoor/res/panophoto_def.9.png"); 
		
		exitBitmap = decodeAsset("com/baidu/panosdk/plugin/indoor/res/indoor_exit.png"); 
		
	}
	
	
	private static Bitmap decodeAsset(String key) {  
	      
	         // Looks the file up through the class loader, not Android assets. The stream is
	         // closed in finally whether or not decoding succeeds, and close errors are ignored.
	         InputStream in = IndoorBitmaps.class.getClassLoader().getResourceAsStream(key);
	         try {
	             return BitmapFactory.decodeStream(in);  
	         } finally {
	             if (in != null) {
	                 try {
	                     in.close();
	                 } catch (IOException e) {
	                 }
	             }
	         }
	         
	} 
	
}
