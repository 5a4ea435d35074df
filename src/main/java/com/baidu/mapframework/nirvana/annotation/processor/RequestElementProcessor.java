package com.baidu.mapframework.nirvana.annotation.processor;

import com.baidu.mapframework.nirvana.annotation.GetParam;
import com.baidu.mapframework.nirvana.annotation.POST;
import com.baidu.mapframework.nirvana.annotation.PostParam;
import com.baidu.mapframework.nirvana.annotation.RegisterRequest;
import com.squareup.javapoet.ClassName;
import com.squareup.javapoet.FieldSpec;
import com.squareup.javapoet.JavaFile;
import com.squareup.javapoet.MethodSpec;
import com.squareup.javapoet.TypeSpec;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.annotation.processing.Filer;
import javax.annotation.processing.Messager;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.ExecutableElement;
import javax.lang.model.element.Modifier;
import javax.lang.model.element.PackageElement;
import javax.lang.model.element.TypeElement;
import javax.lang.model.element.VariableElement;

/**
 * Writes the implementation of one @RegisterRequest interface: NameImpl in the package's "generate" sub-package, a
 * singleton whose methods send their request through BMRetrofit: a POST where the method has @POST, else a GET; the
 * first plain String argument is the url, the response handler argument gets the answer, and the @GetParam /
 * @PostParam arguments are the request's parameters.
 */
class RequestElementProcessor extends BaseProcessor {
    private static final String BMRETROFIT = "com.baidu.mapframework.commonlib.network.BMRetrofit";
    private static final String KEEP = "androidx.annotation.Keep";
    private static final List<String> HANDLERS = Arrays.asList(
            "com.baidu.mapframework.commonlib.network.handler.ResponseHandlerInterface",
            "com.baidu.mapframework.commonlib.network.handler.BaseHttpResponseHandler");

    private final Element element;

    RequestElementProcessor(Element element, Messager messager, Filer filer) {
        super(messager, filer);
        this.element = element;
    }

    void process() {
        if (element.getKind() != ElementKind.INTERFACE) {
            reportError(element, "@%s is only for interfaces", RegisterRequest.class.getSimpleName());
            return;
        }
        TypeElement type = (TypeElement) element;
        if (!(type.getEnclosingElement() instanceof PackageElement)) {
            reportError(element, "@%s is only for top-level interfaces", RegisterRequest.class.getSimpleName());
            return;
        }
        String pkg = ((PackageElement) type.getEnclosingElement()).getQualifiedName() + ".generate";
        ClassName api = ClassName.get(type);
        ClassName impl = ClassName.get(pkg, type.getSimpleName() + "Impl");
        ClassName retrofit = ClassName.bestGuess(BMRETROFIT);
        TypeSpec holder = TypeSpec.classBuilder("InstanceHolder")
                .addModifiers(Modifier.PRIVATE, Modifier.STATIC, Modifier.FINAL)
                .addField(FieldSpec.builder(api, "instance", Modifier.STATIC, Modifier.FINAL)
                        .initializer("new $T()", impl).build())
                .build();
        TypeSpec.Builder builder = TypeSpec.classBuilder(impl)
                .addModifiers(Modifier.PUBLIC, Modifier.FINAL)
                .addAnnotation(ClassName.bestGuess(KEEP))
                .addSuperinterface(api)
                .addField(FieldSpec.builder(retrofit, "mRetrofit", Modifier.PRIVATE)
                        .initializer("new $T()", retrofit).build())
                .addMethod(MethodSpec.constructorBuilder().addModifiers(Modifier.PRIVATE).build())
                .addType(holder)
                .addMethod(MethodSpec.methodBuilder("getInstance").addModifiers(Modifier.PUBLIC, Modifier.STATIC)
                        .returns(api).addStatement("return InstanceHolder.instance").build());
        for (Element member : type.getEnclosedElements()) {
            if (member.getKind() == ElementKind.METHOD) {
                builder.addMethod(requestMethod((ExecutableElement) member));
            }
        }
        try {
            JavaFile.builder(pkg, builder.build()).build().writeTo(filer);
            note("wrote " + impl);
        } catch (IOException e) {
            reportError(element, "cannot write %s: %s", impl, e.getMessage());
        }
    }

    private MethodSpec requestMethod(ExecutableElement method) {
        boolean post = method.getAnnotation(POST.class) != null;
        MethodSpec.Builder builder = MethodSpec.overriding(method);
        builder.addStatement(CodeTemplates.MAP_DECLARATION, HashMap.class, String.class, String.class, "params",
                HashMap.class);
        String url = null;
        String handler = null;
        for (VariableElement param : method.getParameters()) {
            String name = param.getSimpleName().toString();
            GetParam getParam = param.getAnnotation(GetParam.class);
            PostParam postParam = param.getAnnotation(PostParam.class);
            if (getParam != null || postParam != null) {
                if (post ? getParam != null : postParam != null) {
                    reportError(param, "%s: a %s request takes @%s arguments", name, post ? "POST" : "GET",
                            post ? "PostParam" : "GetParam");
                }
                String key = getParam != null ? getParam.value() : postParam.value();
                builder.addStatement("params.put($S, $T.valueOf($L))", key, String.class, name);
            } else if (HANDLERS.contains(param.asType().toString())) {
                handler = name;
            } else if (url == null && String.class.getName().equals(param.asType().toString())) {
                url = name;
            } else {
                reportError(param, "%s: not a url, a response handler or a request parameter", name);
            }
        }
        if (url == null) {
            reportError(method, "%s has no url argument", method.getSimpleName());
        }
        if (post) {
            builder.addStatement("mRetrofit.build().postRequest(false, $L, null, params, null, $L)", url, handler);
        } else {
            builder.addStatement("mRetrofit.build().getRequest(false, $L, null, params, $L)", url, handler);
        }
        return builder.build();
    }
}
