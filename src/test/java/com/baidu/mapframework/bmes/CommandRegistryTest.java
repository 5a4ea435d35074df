package com.baidu.mapframework.bmes;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CommandRegistryTest {
    @Test
    public void lastEntryWinsByNameFirstByEventClass() {
        CommandRegistry r = new CommandRegistry();
        CommandEntry first = new CommandEntry("weather", String.class, null, false);
        CommandEntry second = new CommandEntry("weather", String.class, null, true);
        r.register("weather", first);
        r.register("weather", second);
        assertTrue(CommandRegistry.commandNames.contains("weather"));
        assertSame(second, r.handlersByName.get("weather"));
        assertSame(first, r.findHandler(String.class));
        assertNull(r.findHandler(Integer.class));
    }
}
