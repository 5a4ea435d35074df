package com.baidu.platform.comapi.util.os;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.baidu.platform.comapi.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class MacAddressInfoTest {

    @Test
    public void secureMacIsTheEncryptedAddressStoredOnceThenKept() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        MacAddressInfo info = new MacAddressInfo();
        info.init(ctx);
        String secure = info.getSecureMacAddress();

        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(new byte[16], "AES"));
        assertEquals(info.getMacAddress().replaceAll(":", ""), new String(cipher.doFinal(Base64.decode(secure))));
        assertEquals(secure, ctx.getSharedPreferences("mac", Context.MODE_PRIVATE).getString("macid", null));

        ctx.getSharedPreferences("mac", Context.MODE_PRIVATE).edit().putString("macid", "kept").commit();
        assertEquals("kept", info.getSecureMacAddress());
    }
}
