package com.baidu.platform.comapi.util.sysinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import org.robolectric.RuntimeEnvironment;

import com.baidu.platform.comapi.util.SysOSAPIv2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class MacInfoTest {
    @Test
    public void theMacIdIsTheEncryptedMacKeptOnceInPrefs() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SysOSAPIv2.getInstance().init(context);
        MacInfo info = new MacInfo();
        String id = info.getMacId();

        // Not the MAC itself: the MAC without colons, AES-encrypted with the fixed key, then encoded.
        String mac = info.getMac().replaceAll(":", "");
        assertFalse(id.isEmpty());
        assertNotEquals(mac, id);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("0123456789abcdef".getBytes(), "AES"));
        assertEquals(mac, new String(cipher.doFinal(Base64.decode(id, Base64.URL_SAFE))));

        // Kept: a stored id is used as it is by later readers.
        SharedPreferences prefs = context.getSharedPreferences("mac", Context.MODE_PRIVATE);
        assertEquals(id, prefs.getString("macid", ""));
        prefs.edit().putString("macid", "stored-id").commit();
        assertEquals("stored-id", new MacInfo().getMacId());
    }
}
