package gamebox;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Base64UtilTest {

    @Test
    public void encodesBytesWithTheStandardAlphabet() throws Exception {
        assertEquals("aGVsbG8=", Base64Util.encode("hello".getBytes("UTF-8"), "UTF-8"));
        assertEquals("hello", new String(Base64Util.decode("aGVsbG8=".getBytes("UTF-8")), "UTF-8"));
    }
}
