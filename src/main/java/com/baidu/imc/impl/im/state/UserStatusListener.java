/*
 * Callback receiving a UserStatus through onUserStatusChanged.
 */
package com.baidu.imc.impl.im.state;

import com.baidu.imc.type.UserStatus;

public interface UserStatusListener {
    void onUserStatusChanged(UserStatus status);
}
