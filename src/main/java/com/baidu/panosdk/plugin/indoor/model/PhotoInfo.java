package com.baidu.panosdk.plugin.indoor.model;

/**
*
* @ClassName: PhotoInfo
* @Description: 图集对象信息
*
*/
public class PhotoInfo {
	
	//退出入口标志，默认为0,type=1为退出漫游入口
	public int type = 0;  	         
	
	/**
	 * PhotoListLoader sets this on at most one item per list.
	 */
	public boolean isDefault = false;//是否指定预览图
	
	public String pid = null;        //PID
	
	public String info = null;       //名 
	
	public String scapeId = null;    //获取缩略图参数
	
}
