/*
 * Finds the device's Wi-Fi MAC address and keeps an encrypted form of it. init chooses a source by
 * Android version, stores the result in mMacAddress and opens the "mac" preferences file. Both
 * public getters run init again through SysOSAPIv2's cached context when that state is missing.
 * getSecureMacAddress strips the colons, encrypts with AES, Base64-encodes the result and stores
 * it in preferences, so later calls return the stored text without reading the address again.
 */
package com.baidu.platform.comapi.util.os;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.baidu.platform.comapi.util.Base64;
import com.baidu.platform.comapi.util.SysOSAPIv2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.NetworkInterface;
import java.util.Collections;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class MacAddressInfo implements Info {

    private static final String ALGORITHM_NAME = "AES";
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    static final String MAC_ID_KEY = "macid";
    static final String MAC_ID_PREF = "mac";

    // placeholder key, 16 bytes for AES-128
    private byte[] macKey = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    private String mMacAddress;

    /**
     * Opened once in init and then kept; getSecureMacAddress reads and writes the encrypted
     * address here under MAC_ID_KEY.
     */
    SharedPreferences preferences;

    @Override
    public void init(Context ctx) {
        try {
            // Below M the WifiManager is asked, from M up to before N the sysfs file for wlan0 is
            // read, and from N on the network interfaces are enumerated.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                mMacAddress = getMacDefault(ctx);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                mMacAddress = getMacFromFile();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mMacAddress = getMacFromHardware();
            }
        } catch (Exception e) {
            // Any exception from a source leaves the address empty, so the next getter call
            // retries init.
            mMacAddress = "";
        }
        if (preferences == null) {
            preferences = ctx.getSharedPreferences(MAC_ID_PREF, Context.MODE_PRIVATE);
        }
    }

    private String getMacFromFile() {
        String mac = "02:00:00:00:00:00";
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader(new File("/sys/class/net/wlan0/address")));
            // readLine returns null for an empty file, which replaces the default and leaves the
            // address null.
            mac = bufferedReader.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return mac;
    }

    /**
     * 通过WifiManager获取MAC地址
     */
    private String getMacDefault(Context context) {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        String mac = "02:00:00:00:00:00";
        if (wifi == null) {
            return mac;
        }
        WifiInfo info = wifi.getConnectionInfo();
        if (info == null) {
            return mac;
        }
        mac = info.getMacAddress();
        return mac;
    }

    /**
     * 通过NetworkInterface读取wlan0的硬件地址
     */
    private static String getMacFromHardware() {
        // Stays at this default when no interface is named wlan0 or enumeration fails before a
        // match.
        String mac = "02:00:00:00:00:00";
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!networkInterface.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }
                byte[] macBytes = networkInterface.getHardwareAddress();
                if (macBytes == null) {
                    // An empty result here, unlike the default, makes getMacAddress run init again
                    // on its next call.
                    return "";
                }
                StringBuilder buf = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two uppercase hex digits and a colon, with negative bytes
                    // printed as their unsigned value, so {0x1A, 0xB2} builds "1A:B2:" and the
                    // trailing colon is then removed.
                    buf.append(String.format("%02X:", b));
                }
                if (buf.length() > 0) {
                    buf.deleteCharAt(buf.length() - 1);
                }
                mac = buf.toString();
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mac;
    }

    public String getMacAddress() {
        if (TextUtils.isEmpty(mMacAddress)) {
            init(SysOSAPIv2.getInstance().getCachedContext());
        }
        return mMacAddress;

    }

    private String getMacAddressWithoutSeparator() {

        String mac = getMacAddress();
        if (!TextUtils.isEmpty(mac)) {
            // For example "1A:B2:C3" becomes "1AB2C3"; null or empty input yields an empty string.
            return mac.replaceAll(":", "");
        }
        return "";

    }

    private String getSecureValue(String value) {

        try {
            // Any failure in key setup or encryption is swallowed and reported as null, which the
            // caller does not store.
            return Base64.encode(encrypt(new String(macKey), value.getBytes()));
        } catch (Exception ne) {
            // silently fails here
            return null;
        }
    }

    public String getSecureMacAddress() {
        if (TextUtils.isEmpty(mMacAddress) || preferences == null) {
            init(SysOSAPIv2.getInstance().getCachedContext());
        }
        // A stored value wins even if the current address differs, so encryption runs only while
        // nothing is stored yet.
        String secureMacAddress = preferences.getString(MAC_ID_KEY, "");
        if (TextUtils.isEmpty(secureMacAddress)) {
            String macAddress = getMacAddressWithoutSeparator();
            secureMacAddress = getSecureValue(macAddress);
            if (!TextUtils.isEmpty(secureMacAddress)) {
                preferences.edit().putString(MAC_ID_KEY, secureMacAddress).commit();
            }
        }
        return secureMacAddress;
    }


    private byte[] encrypt(String key, byte[] clear) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), ALGORITHM_NAME);
        // ECB with PKCS5 padding rounds the output up to the next 16-byte block, so a 12-character
        // hex address gives 16 bytes and 24 Base64 characters.
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        byte[] encrypted = cipher.doFinal(clear);
        return encrypted;
    }
}
