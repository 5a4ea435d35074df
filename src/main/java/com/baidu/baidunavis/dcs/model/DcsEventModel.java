/*
 * Pairs the given content with a type fixed to "TEXT"; neither field changes afterwards.
 */
package com.baidu.baidunavis.dcs.model;

public class DcsEventModel {

	private String type = "TEXT";
	private String content;
	
	public DcsEventModel(String content){
		this.content = content;
	}
	
}
