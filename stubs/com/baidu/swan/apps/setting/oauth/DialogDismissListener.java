// Stand-in for the mini-app runtime's authorization helper (the anonymised name the code uses): whether an
// authorization answer grants the scope.
package com.baidu.swan.apps.setting.oauth;

public final class DialogDismissListener {

    private DialogDismissListener() {
    }

    public static boolean isSuccess(AuthResult<?> result) {
        return result != null && result.isOk();
    }
}
