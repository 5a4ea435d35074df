package com.baidu.imc.impl.im.store;

/** A message as the client's store keeps it (OnMessagesListener hands a list of them); no caller reads a member of it. */
public class StoredMessage {
}
