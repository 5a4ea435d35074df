// Stand-in for the sign-in SDK (passport; not available here): nobody is ever signed in, so every request fails.
package com.baidu.sapi2;

/** A session: its token (bduss), the user's id and display name; all null when nobody is signed in. */
public class SapiAccount {
    public String bduss;
    public String uid;
    public String displayname;
}
