// Stand-in for the mini-app runtime's forbidden-app guard: with no package server there is no forbidden list to load.
package com.baidu.swan.apps.scheme.actions.forbidden;

public class ForbiddenAction {

    public void init() {
    }
}
