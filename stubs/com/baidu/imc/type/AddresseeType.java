// Stand-in for the IM client SDK the intercom uses (outside code, obfuscated names kept as called):
// the kind of addressee a conversation is opened with.
package com.baidu.imc.type;

public enum AddresseeType {
    USER,
    GROUP,
    SERVICE
}
