/*
 * Checked exception offering the same four Exception constructors, each passing its message and
 * cause to the superclass.
 */
package com.baidu.platform.comapi.exception;

public class ComapiException extends Exception{
	public ComapiException() {
		super();
	}
	public ComapiException(String msg) {
		super(msg);
	}
	public ComapiException(String msg, Throwable ex) {
		super(msg, ex);
	}
	public ComapiException(Throwable ex) {
		super(ex);
	}
}
