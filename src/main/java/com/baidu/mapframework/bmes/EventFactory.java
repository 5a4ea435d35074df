package com.baidu.mapframework.bmes;

class EventFactory {

	/**
	 * 产生新的EVENT
	 * @param clazz Event Type
	 * @throws BmesException if type is not same with BmesEvent
	 */
	public static BmesEvent newEvent(Class<?> clazz) throws BmesException {
		// Only direct subclasses of BmesEvent are accepted; deeper subclasses throw. Reflection
		// failures are rethrown as BmesException.
		if (!clazz.getSuperclass().equals(BmesEvent.class)) {
			throw new BmesException("Type:" + clazz + " is not same as " + BmesEvent.class);
		}
		try {
			BmesEvent event = (BmesEvent) clazz.newInstance();
			return event;
		} catch (InstantiationException e) {
			throw new BmesException("Generate Event failed with type:" + clazz);
		} catch (IllegalAccessException ex) {
			throw new BmesException("Generate Event failed with type:" + clazz);
		}
	}
}
