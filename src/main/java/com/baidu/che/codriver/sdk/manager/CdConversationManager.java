/*
 * Acts as a singleton that forwards conversation request and response text to CustomManager on the
 * "conversation.tool" channel. It also holds a ConversationTool callback supplied from outside,
 * and checks packages against a fixed allowlist of package names paired with certificate
 * fingerprints. The allowlist is static but is filled by the private constructor, so it is
 * populated when getInstance first creates the instance. isWhiteApp compares a stored fingerprint
 * with one read through PackageSignatureUtils. getAppSignatureSha1 and getAppSignatureByte compute
 * a SHA-1 over the first signing certificate themselves.
 */
package com.baidu.che.codriver.sdk.manager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.baidu.che.codriver.CoDriverApplication;
import com.baidu.iov.aiapps.common.util.PackageSignatureUtils;
import com.baidu.che.codriver.util.GalderaEncryptUtil;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;

public class CdConversationManager {

    private static Map<String, String> sWhiteAppMap = new HashMap<>();

    public static final String TYPE_CONVERSATION_REQUEST = "conver_request";
    public static final String TYPE_CONVERSATION_RESPONSE = "conver_response";
    private ConversationTool mConversationTool;

    private CdConversationManager() {
        sWhiteAppMap.put("com.baidu.che.codrivercustom", "0E:65:BF:EB:2C:AE:A9:5E:D0:76:EA:23:FB:8D:1A:54:1E:C4:EA:AD");
        sWhiteAppMap.put("com.byton.vas.vasmanager", "F7:9F:28:C0:2D:9F:C3:A4:D4:DA:12:A7:4D:66:44:3A:A5:82:66:9E");
    }

    /**
     * The instance, and with it the allowlist, is created on the first call, when the holder class
     * is loaded.
     */
    public static CdConversationManager getInstance() {
        return ConversationManagerHolder.instance;
    }

    private static class ConversationManagerHolder {
        private static CdConversationManager instance = new CdConversationManager();
    }

    public void setConversationTool(ConversationTool conversationTool) {
        this.mConversationTool = conversationTool;
    }

    public ConversationTool getConversationTool() {
        return mConversationTool;
    }

    /**
     * Both senders go through CustomManager with the same channel name and differ only in the type
     * constant passed as the command parameter.
     */
    public void sendConversationRequestInfo(String content) {
        CustomManager.getInstance().handleSendCmd("conversation.tool", TYPE_CONVERSATION_REQUEST, content);
    }

    public void sendConversationResponseInfo(String content) {
        CustomManager.getInstance().handleSendCmd("conversation.tool", TYPE_CONVERSATION_RESPONSE, content);
    }

    public boolean isWhiteApp(String packName) {
        // Only listed packages can pass; any other name returns false without reading a signature.
        if (sWhiteAppMap.keySet().contains(packName)) {
            String originMD5 = sWhiteAppMap.get(packName);
            String packMD5 = PackageSignatureUtils.getAppSignatureSha1(CoDriverApplication.getContext(), packName).trim();
            if (TextUtils.isEmpty(packMD5)) {
                return false;
            }
            // Stored values keep their colons, so the colons are stripped before this
            // case-sensitive comparison; for example "AB:CD" must equal "ABCD" exactly, while
            // "abcd" fails.
            if (originMD5.replace(":", "").equals(packMD5)) {
                return true;
            }
        }
        return false;
    }

    private static byte[] getAppSignatureByte(Context context, String pkgName) {
        PackageInfo info;
        PackageManager pm = context.getPackageManager();
        try {
            // GET_SIGNATURES is what makes info.signatures available; a package that is not
            // installed is logged and reported as null rather than thrown.
            info = pm.getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        //注意此处使用signatures[0]
        return info.signatures[0].toByteArray();
    }


    public static String getAppSignatureSha1(Context context, String pkgName) {
        byte[] cert = getAppSignatureByte(context, pkgName);
        if (cert == null) {
            return null;
        }
        InputStream input = new ByteArrayInputStream(cert);

        CertificateFactory cf;
        try {
            cf = CertificateFactory.getInstance("X509");
            X509Certificate c = (X509Certificate) cf.generateCertificate(input);
            StringBuilder hexString = new StringBuilder();

            MessageDigest md = MessageDigest.getInstance("SHA1");
            // SHA-1 is taken over the full encoded certificate from c.getEncoded(), not over its
            // public key alone.
            byte[] publicKey = md.digest(c.getEncoded());
            hexString.append(GalderaEncryptUtil.byteArrayToHex(publicKey));

            return hexString.toString();

        } catch (CertificateException | NoSuchAlgorithmException e) {
            // A parsing failure or a missing digest algorithm is logged and yields null, the same
            // result as an unknown package.
            e.printStackTrace();
            return null;
        }
    }


    public interface ConversationTool {
        public void sendRequestInfo(String content);

        public void sendResponseInfo(String content);
    }
}
