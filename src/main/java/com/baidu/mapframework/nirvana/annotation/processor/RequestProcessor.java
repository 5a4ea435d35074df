/*
 * Annotation processor entry point that javac drives in rounds. init stores the Filer and
 * Messager, and process then passes every element marked with RegisterRequest, along with those
 * two objects, to a new RequestElementProcessor that does the work. Elements carrying only the
 * other supported annotations get no handling of their own here.
 */
package com.baidu.mapframework.nirvana.annotation.processor;

import com.baidu.mapframework.nirvana.annotation.GetParam;
import com.baidu.mapframework.nirvana.annotation.POST;
import com.baidu.mapframework.nirvana.annotation.PostParam;
import com.baidu.mapframework.nirvana.annotation.RegisterRequest;

import java.util.LinkedHashSet;
import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.Filer;
import javax.annotation.processing.Messager;
import javax.annotation.processing.ProcessingEnvironment;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.Element;
import javax.lang.model.element.TypeElement;

/**
 * javac工具类
 */

public class RequestProcessor extends AbstractProcessor{

    /**
     * Both are null until init runs, and process depends on init having run first.
     */
    private Filer filer;
    private Messager messager;

    @Override
    public synchronized void init(ProcessingEnvironment processingEnv) {
        super.init(processingEnv);
        filer = processingEnv.getFiler();
        messager = processingEnv.getMessager();
    }

    /**
     * Each round builds a fresh RequestElementProcessor per annotated element, so no state carries
     * between elements. Returning true claims the supported annotations so no later processor sees
     * them.
     */
    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        Set<? extends Element> elements = roundEnv.getElementsAnnotatedWith(RegisterRequest.class);
        for (Element ele : elements) {
            new RequestElementProcessor(ele, messager, filer).process();
        }
        return true;
    }

    @Override
    public Set<String> getSupportedAnnotationTypes() {
        // LinkedHashSet keeps the insertion order of the four names.
        Set<String> annotations = new LinkedHashSet<String>();
        annotations.add(POST.class.getCanonicalName());
        annotations.add(RegisterRequest.class.getCanonicalName());
        annotations.add(GetParam.class.getCanonicalName());
        annotations.add(PostParam.class.getCanonicalName());
        return annotations;
    }

    @Override
    public SourceVersion getSupportedSourceVersion() {
        // Declares Java 7 support; newer source levels may draw a warning from javac.
        return SourceVersion.RELEASE_7;
    }


}
