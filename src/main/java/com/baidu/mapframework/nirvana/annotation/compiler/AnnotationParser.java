/*
 * Shared base for annotation-parsing helpers: it keeps the processor's Messager and Filer for
 * subclasses and sends diagnostics through that Messager.
 */
package com.baidu.mapframework.nirvana.annotation.compiler;

import javax.annotation.processing.Filer;
import javax.annotation.processing.Messager;
import javax.lang.model.element.Element;
import javax.tools.Diagnostic;

class AnnotationParser {
    protected Messager messager;
    protected Filer filer;

    protected AnnotationParser(Messager messager, Filer filer) {
        this.messager = messager;
        this.filer = filer;
    }

    /**
     * Reports the formatted message as a compiler error on the element, then throws, so the caller
     * never continues past a failed check.
     */
    protected void error(Element e, String msg, Object... args) {
        messager.printMessage(
                Diagnostic.Kind.ERROR,
                String.format(msg, args),
                e);
        throw new RuntimeException(String.format(msg, args));
    }
    protected void printMessage(String msg) {
        messager.printMessage(
                Diagnostic.Kind.NOTE, msg);
    }
}
