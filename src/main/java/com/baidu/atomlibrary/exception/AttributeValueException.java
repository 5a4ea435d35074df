package com.baidu.atomlibrary.exception;

/**
 * Thrown when an attribute or style value given by a page cannot be parsed.
 */
public class AttributeValueException extends RuntimeException {
    public AttributeValueException(String message) {
        super(message);
    }
}
