package com.baidu.imc.exception;

/** An object of the client made without what it needs. */
public class InitializationException extends RuntimeException {
}
