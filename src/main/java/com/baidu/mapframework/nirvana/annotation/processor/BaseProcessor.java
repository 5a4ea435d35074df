/*
 * Wraps the compiler's Messager and Filer so processing code can report diagnostics and write
 * generated sources. Errors are both printed to the compiler and thrown, which stops processing of
 * the current element.
 */
package com.baidu.mapframework.nirvana.annotation.processor;

import javax.annotation.processing.Filer;
import javax.annotation.processing.Messager;
import javax.lang.model.element.Element;
import javax.tools.Diagnostic;

/**
 * Provide basic error report functions
 */

class BaseProcessor {

    protected Messager messager;
    protected Filer filer;

    protected BaseProcessor(Messager msgr, Filer filer){
        this.messager = msgr;
        this.filer = filer;
    }

    /**
     * Formats msg with args and attaches an ERROR to element e, then throws so the caller never
     * continues past the failure. For example, ("bad %s", "x") yields "bad x" both times.
     */
    protected void reportError(Element e, String msg, Object... args) {
        messager.printMessage(
                Diagnostic.Kind.ERROR,
                String.format(msg, args),
                e
        );
        throw new RuntimeException(String.format(msg, args));
    }

    /**
     * Notes carry no element, so they appear without a source position.
     */
    protected void note(String msg){
        messager.printMessage(Diagnostic.Kind.NOTE, msg);
    }

}
