package com.baidu.che.codriver.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReflectUtilsTest {

    static class Base {
        private String name = "base";
        private String greet(String who) {
            return name + " greets " + who;
        }
    }

    static class Child extends Base {
    }

    /** Private members of a superclass are found through the class chain; a wrong argument count is refused. */
    @Test
    public void reachesSuperclassPrivatesAndRefusesMismatchedArguments() {
        Child child = new Child();
        ReflectUtils.setFieldObject(child, "name", "car");

        assertEquals("car", ReflectUtils.getFieldValueObject(child, "name"));
        assertEquals("car greets you", ReflectUtils.invokeMethod(child, "greet",
                new Class<?>[] {String.class}, new Object[] {"you"}));
        assertNull(ReflectUtils.invokeMethod(child, "greet", new Class<?>[] {String.class}, null));
    }
}
