/*
 * Maps request-key strings to command classes and builds a fresh command for a key on demand. The
 * map is filled by reflection from the String constants of CommandConstants that carry a
 * CommandDeclare annotation. The single instance is created lazily by the first getCommandParser
 * call, which fills the map once; later lookups only read it.
 */
package com.baidu.navisdk.logic;

import com.baidu.navisdk.util.common.LogUtil;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * 用户请求的分发管理器
 */
public class CommandDispatcher {


	/**
	 * 用户请求 和处理句柄的对应表
	 */
	private HashMap<String, Class<? extends CommandBase>> mReqHandlerMap;

	private static CommandDispatcher mInstance;

	private CommandDispatcher() {
		mReqHandlerMap = new HashMap<String, Class<? extends CommandBase>>();
		init();
	}

	/**
	 * The map is filled only in the constructor, so the set of keys is fixed once this first call
	 * returns.
	 */
	private static CommandDispatcher getInstance() {
		if (mInstance == null) {
			mInstance = new CommandDispatcher();
		}
		return mInstance;
	}

	/**
	 * 通过请求的key查找处理句柄
	 * 
	 * @param reqKey
	 */
	public static CommandBase getCommandParser(String reqKey) {
		return getInstance().getHandlerByReqKey(reqKey);
	}

	/**
	 * 初始化
	 */
	private void init() {
		loadFields(CommandConstants.class);
	}

	/**
	 * 加载指定的类的Fields 从每个field中提取信息 加载进mReqHandlerMap
	 * 
	 * @param cls
	 */
	private void loadFields(Class<?> cls) {
		Field[] fields = cls.getDeclaredFields(); // 通过反射获取cls中的所有字段
		if (fields == null) {
			return;
		}
		
		for (Field field : fields) {
			try {
				// Passing null reads static values only; a field that cannot be read this way
				// throws, and the catch below skips just that field so the rest still load.
				Object obj = field.get(null);
				if (obj instanceof String) {
					String reqKey = (String) obj;
					CommandDeclare commandDeclare = field.getAnnotation(CommandDeclare.class);
					LogUtil.e("xxxxxx",commandDeclare.toString()+commandDeclare.annotationType().toString());
					if (reqKey != null && commandDeclare != null) {
						Class<? extends CommandBase> handler = commandDeclare.value();
						if (handler == null) {
							LogUtil.e("",
									"Command mapping definition in CommandConstant is error:" + reqKey);
						} else {
							// If two constants hold the same key string, the field read later
							// replaces the earlier mapping.
							mReqHandlerMap.put(reqKey, handler);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private CommandBase getHandlerByReqKey(String reqKey) {
		Class<? extends CommandBase> handler = mReqHandlerMap.get(reqKey);
		if (handler != null) {
			try {
				// Each call returns a new instance built by the class's no-arg constructor; an
				// unknown key or a failed instantiation returns null.
				return handler.newInstance();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

}
