package com.baidu.che.codriver.dcs.dispatch;

import com.baidu.duer.dcs.util.message.Directive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Which apps get which directives: an app registers the namespaces it handles (a
 * directive_register message); a directive goes to every app that registered its namespace.
 */
public class DirectiveDispatchManager {
    private static final DirectiveDispatchManager INSTANCE = new DirectiveDispatchManager();

    private final Map<String, Set<String>> namespacesByPkg = new LinkedHashMap<>();

    public static DirectiveDispatchManager getInstance() {
        return INSTANCE;
    }

    /** The app's namespaces replace those it registered before. */
    public synchronized void register(String pkg, Set<String> namespaces) {
        namespacesByPkg.put(pkg, namespaces);
    }

    public synchronized List<String> getPkgNameList(Directive directive) {
        List<String> list = new ArrayList<>();
        if (directive == null || directive.header == null) {
            return list;
        }
        String namespace = directive.header.getNamespace();
        for (Map.Entry<String, Set<String>> e : namespacesByPkg.entrySet()) {
            if (e.getValue().contains(namespace)) {
                list.add(e.getKey());
            }
        }
        return list;
    }
}
