/*
 * Reads the device's Wi-Fi MAC address by a method chosen by SDK level. From it, it derives a
 * "macid" string: the colon-free MAC, AES-encrypted and then encoded, stored under "macid" in the
 * private "mac" SharedPreferences. load refreshes the address and opens the preferences on first
 * use. getMac reloads while the address is empty. getMacId reuses the stored value when present,
 * and otherwise encrypts, saves and returns a new one. Each reader falls back to
 * "02:00:00:00:00:00" in some failure cases.
 */
package com.baidu.platform.comapi.util.sysinfo;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.baidu.galdera.util.EncodeUtil;
import com.baidu.platform.comapi.util.SysOSAPIv2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * MAC信息
 */
public class MacInfo implements InfoProvider {
    SharedPreferences prefs;
    final static String MAC_PREF_NAME = "mac";
    final static String MAC_ID_KEY = "macid";
    private String mac = null;
    /**
     * Fixed 16-byte key material. It is turned into a String and back into bytes to build the AES
     * key in aesEncrypt.
     */
    private byte[] obfuscationKey = new byte[]{
            0x30, 0x31, 0x32, 0x33, 0x34, 0x35, 0x36, 0x37,
            0x38, 0x39, 0x61, 0x62, 0x63, 0x64, 0x65, 0x66
    };
    private static final String CIPHER_TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static final String CIPHER_ALGORITHM = "AES";

    /**
     * 加载MAC信息
     */
    @Override
    public void load(Context context) {
        // Below M the MAC comes from WifiManager; from M up to but not including N, from the sysfs
        // wlan0 address file; from N onward, from NetworkInterface.
        try {
            // 6.0以下的系统 利用WiFi的接口读取Mac地址
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
                mac = readWifiMac(context);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                //7.0版本以下,利用读取系统文件夹方式获取mac地址
                mac = readWlanMacFromSys();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //7.0以上的版本，利用NetworkInterface方式读取mac地址
                mac = readInterfaceMac();
            }
        } catch (Exception e) {
            // An exception leaves the address empty, so getMac calls load again next time.
            mac = "";
        }

        // The preferences handle is opened only on the first load, and later loads keep it.
        if (prefs == null) {
            prefs = context.getSharedPreferences(MAC_PREF_NAME, Context.MODE_PRIVATE);
        }
    }

    private String readWlanMacFromSys() {
        String macSerial = "02:00:00:00:00:00";
        // Reads only the first line of the file. An IOException keeps the placeholder, while an
        // empty file makes readLine return null.
        try (BufferedReader bufferedReader = new BufferedReader(new FileReader(new File("/sys/class/net/wlan0/address")))) {
            macSerial = bufferedReader.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return macSerial;
    }

    private String readWifiMac(Context context) {
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wm != null) {
            WifiInfo wi = wm.getConnectionInfo();
            if (wi != null) {
                return wi.getMacAddress();
            }
        }
        return "02:00:00:00:00:00";
    }

    private static String readInterfaceMac() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                // Only the interface named wlan0 (in any letter case) is used; all others are
                // skipped.
                if (false == intf.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }

                byte[] mac = intf.getHardwareAddress();
                if (mac == null) {
                    return "";
                }

                StringBuilder sb = new StringBuilder();
                // Each byte becomes two upper-case hex digits and a colon. E.g. bytes {0x0A, 0xFF}
                // give "0A:FF:", and the trailing colon is removed below to leave "0A:FF".
                for (byte b : mac) {
                    sb.append(String.format("%02X:", b));
                }

                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }

                return sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }

    /**
     * 获取MAC地址
     */
    public String getMac() {
        if (TextUtils.isEmpty(mac)) {
            load(SysOSAPIv2.getInstance().getCachedContext());
        }

        return mac;
    }

    /**
     * 获取去掉冒号的MAC地址
     */
    private String getMacWithoutColons() {
        String macId = getMac();

        if (!TextUtils.isEmpty(macId)) {
            // E.g. "0A:FF:00" becomes "0AFF00".
            return macId.replaceAll(":", "");
        }

        return "";
    }

    /**
     * 加密Mac Id
     */
    private String encryptMacId(String macId) {
        String encMacId = null;

        try {
            // AES in ECB mode with PKCS5 padding: a 12-character colon-free MAC (12 bytes) pads to
            // one 16-byte block before EncodeUtil.encode produces the string. Any exception is
            // swallowed and null is returned.
            byte[] rawKey = aesEncrypt(new String(obfuscationKey), macId.getBytes());
            encMacId = EncodeUtil.encode(rawKey);
        } catch (Exception e) {
        }

        return encMacId;
    }

    public String getMacId() {
        // Also loads when prefs is still null, since the lookup below needs it.
        if (TextUtils.isEmpty(mac) || prefs == null) {
            load(SysOSAPIv2.getInstance().getCachedContext());
        }

        String macId = prefs.getString(MAC_ID_KEY, "");
        // Nothing is saved when encryption yields null or empty, so a later call tries again.
        if (TextUtils.isEmpty(macId)) {
            macId = encryptMacId(getMacWithoutColons());
            if (!TextUtils.isEmpty(macId)) {
                prefs.edit().putString(MAC_ID_KEY, macId).commit();
            }
        }

        return macId;
    }

    private byte[] aesEncrypt(String macKey, byte[] cleartext) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(macKey.getBytes(), CIPHER_ALGORITHM);
        Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        return cipher.doFinal(cleartext);
    }

}
