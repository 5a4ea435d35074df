/*
 * Checked exception with the four standard Exception constructors: no arguments, a message, a
 * message with a cause, or a cause alone.
 */
package com.baidu.platform.comapi.exception;

public class ComapiCheckedException extends Exception{
	public ComapiCheckedException() {
		super();
	}
	public ComapiCheckedException(String msg) {
		super(msg);
	}
	public ComapiCheckedException(String msg, Throwable ex) {
		super(msg, ex);
	}
	public ComapiCheckedException(Throwable ex) {
		super(ex);
	}
}
