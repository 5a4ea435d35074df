package com.baidu.swan.apps.a.b;

/**
 * Stand-in for the mini-app runtime's account session record (the runtime is not here; obfuscated name kept as the
 * host calls it): what the host tells the runtime about the signed-in user.
 */
public class a_2 {

    public String bduss;
    public String uid;
    public String userDisplayname;
    public String userPortrait;
}
