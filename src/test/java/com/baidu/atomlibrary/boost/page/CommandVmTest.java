package com.baidu.atomlibrary.boost.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.atomlibrary.boost.AtomJavaWrapperRegistry;
import com.baidu.atomlibrary.boost.WrapperEntry;
import com.baidu.atomlibrary.boost.json.JsonObjectView;
import com.baidu.atomlibrary.wrapper.EventBusWrapper2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A page script's command batch runs on the wrappers it names; events and callbacks come back. */
@RunWith(RobolectricTestRunner.class)
public class CommandVmTest {

    static class Vm extends CommandVm {
        final List<String> calls = new ArrayList<>();

        @Override
        public void dispatchCall(int callbackId, String status, Object value) {
            calls.add(callbackId + " " + status + " " + (value instanceof JsonObjectView
                    ? ((JsonObjectView) value).getString("text") : value));
        }

        @Override
        public void onError(String info, Throwable e) {
            calls.add("error " + info);
        }

        @Override
        public void onObjectDestroyed(int id) {
        }

        @Override
        public void bindObject(int id, Object object) {
        }
    }

    @Test
    public void commandsCallTheWrappersAndTheirEventsAndFailuresReachTheScript() {
        HashMap<String, WrapperEntry> map = new HashMap<>();
        map.put("eventbus", new WrapperEntry(EventBusWrapper2.class, ctx -> new EventBusWrapper2()));
        AtomJavaWrapperRegistry registry = new AtomJavaWrapperRegistry(() -> map);
        Vm vm = new Vm();
        vm.methodInvoker = registry;
        vm.putObject(1, registry.createWrapper2("eventbus", RuntimeEnvironment.getApplication()));
        vm.putObject(2, registry.createWrapper2("eventbus", RuntimeEnvironment.getApplication()));
        vm.putObject(3, registry.createWrapper2("eventbus", RuntimeEnvironment.getApplication()));

        assertTrue(vm.execJson("[[1,\"register\",[\"news\"]],[2,\"register\",[\"news\"]],"
                + "[3,\"register\",[\"sport\"]],[1,\"postMessage\",[{\"text\":\"hi\"}]],"
                + "[1,\"destroy\",[]]]"));
        assertFalse(vm.execJson("[[1,\"postMessage\""));

        assertEquals("1 message hi", vm.calls.get(0));
        assertEquals("2 message hi", vm.calls.get(1));
        assertEquals("error Command syntax error.", vm.calls.get(2));
        assertEquals(3, vm.calls.size());
        assertEquals(null, vm.getObject2(1));
    }

    @Test
    public void aCommandNamingAMissingMethodAnswersItsCallbackWithFail() {
        HashMap<String, WrapperEntry> map = new HashMap<>();
        map.put("eventbus", new WrapperEntry(EventBusWrapper2.class, ctx -> new EventBusWrapper2()));
        AtomJavaWrapperRegistry registry = new AtomJavaWrapperRegistry(() -> map);
        Vm vm = new Vm();
        vm.methodInvoker = registry;
        vm.putObject(1, registry.createWrapper2("eventbus", RuntimeEnvironment.getApplication()));

        assertTrue(vm.execJson("[[1,\"subscribe\",[\"news\"],7]]"));

        assertEquals(1, vm.calls.size());
        assertTrue(vm.calls.get(0).startsWith("7 fail "));
    }
}
