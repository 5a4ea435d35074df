/*
 * Describes a skin package: name, image, download link, package name, size and version, with a
 * type and an install state.
 */
package com.baidu.carlife.model;

import com.baidu.carlife.R;

import org.json.JSONObject;

public class SkinPkgModel {
	public String skinName;
	public String imageUrl;
	public String downloadUrl;
	public String pkgName;
	public int imageRid;
	public int skinType = SKIN_TYPE_SERVER;
	public int pkgSize;
	/** 包版本号码 */
	public int versionCode;
	
	public SkinState state;
	
	public enum SkinState{
		/** 应用 */
		APPLY,
		/** 下载安装 */
		DOWNLOAD,
		/** 下载中 */
		DOWNLOADING
	}
	
	public static final int SKIN_TYPE_WATING = 3;
	public static final int SKIN_TYPE_DEFAULT = 0;
	public static final int SKIN_TYPE_SERVER = 2;
	public static final int SKIN_TYPE_NATIVE = 1;
	/**
	 * New models show the default skin image and start in the DOWNLOAD state; skinType is already
	 * SKIN_TYPE_SERVER.
	 */
	public SkinPkgModel(){
		imageRid = R.drawable.home_ic_my_skin_default;
		state = SkinState.DOWNLOAD;
	}
	
	/**
	 * Returns null for null input. Missing keys become empty strings or 0 through optString and
	 * optInt, and type and state keep the constructor defaults.
	 */
	public static SkinPkgModel parseJson(JSONObject json){
		if(json==null){
			return null;
		}
		SkinPkgModel model = new SkinPkgModel();
		model.skinName = json.optString("name");
		model.versionCode = json.optInt("version");
		model.imageUrl = json.optString("thumb");
		model.downloadUrl = json.optString("download_link");
		model.pkgName = json.optString("pkg_name");
		model.pkgSize = json.optInt("size");
		
		return model;
	}
	
}
