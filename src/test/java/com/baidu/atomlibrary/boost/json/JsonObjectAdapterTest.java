package com.baidu.atomlibrary.boost.json;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class JsonObjectAdapterTest {

    @Test
    public void objectViewsPutIntoAnotherSerializeAsNestedJson() throws Exception {
        JsonObjectView outer = JsonFactory.newObject();
        JsonObjectView inner = JsonFactory.newObject();
        inner.put("c", 2);

        outer.put("d", inner);
        outer.put("e", JsonFactory.parseObject("{\"a\":{\"b\":1}}").get("a"));

        assertEquals("{\"d\":{\"c\":2},\"e\":{\"b\":1}}", JsonFactory.toJSONString(outer));
    }
}
