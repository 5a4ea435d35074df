// Stand-in for the DuerOS SDK's contact upload interface (the maker's SDK, not served); UploadImpl (in src/main/java)
// implements it.
package com.baidu.duer.dcs.framework.upload.contact;

public interface IUpload {
    interface IUploadListener {
        void onSucceed(int statusCode);

        void onFailed();
    }

    void uploadPhoneContacts(String contacts, boolean needForceUpload, IUploadListener listener);

    void uploadWechatContacts(String contacts, IUploadListener listener);
}
