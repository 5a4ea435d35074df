/*
 * Derives conversation ids from a pair of accounts, and fills an inbox entry's addressee type, id
 * and name. The entry is filled either from sender data or by splitting a conversation key back
 * into its accounts. In both fill methods the message type codes 1, 2 and 3 map to USER, GROUP and
 * SERVICE. For users and services the key splitting depends on the "smaller:larger" shape that
 * makeConversationId produces. Bad input is reported as null or false, but a fill method may
 * already have set the addressee type on the entry before it returns false.
 */
package com.baidu.imc.impl.im.util;

import android.text.TextUtils;

import com.baidu.imc.impl.im.message.IMInboxEntryImpl;
import com.baidu.imc.type.AddresseeType;

public class AddresseeUtils {
    public static String makeConversationId(AddresseeType addresseeType,
                                            String fromAccount, String toAccount) {
        String conversationId = null;
        // A null type or an empty account leaves the id null.
        if (addresseeType != null && !TextUtils.isEmpty(fromAccount)
                && !TextUtils.isEmpty(toAccount)) {
            switch (addresseeType) {
            case USER:
                // Ordering the two accounts with String.compareTo gives both directions the same
                // id: "bob" to "amy" and "amy" to "bob" both give "amy:bob".
                if (fromAccount.compareTo(toAccount) > 0) {
                    // A > B 则 conversationId = B:A
                    conversationId = toAccount + ":" + fromAccount;
                } else {
                    // A < B 则 conversationId = A:B
                    conversationId = fromAccount + ":" + toAccount;
                }
                break;
            case GROUP:
                // For groups the id is fromAccount alone; toAccount is only checked for being
                // non-empty.
                conversationId = fromAccount;
                break;
            case SERVICE:
                if (fromAccount.compareTo(toAccount) > 0) {
                    // A > B 则 conversationId = B:A
                    conversationId = toAccount + ":" + fromAccount;
                } else {
                    // A < B 则 conversationId = A:B
                    conversationId = fromAccount + ":" + toAccount;
                }
                break;
            default:
                // Any other addressee type leaves the id null.
                break;
            }
        }

        return conversationId;
    }

    public static boolean fillInboxAddressee(IMInboxEntryImpl entry,
                                             int msgType, String myAccount,
                                             String fromAccount, String fromName, String conversationId) {

        // null 和 缺失字段的校验
        if (entry == null || msgType == -1 || TextUtils.isEmpty(myAccount)
                || TextUtils.isEmpty(fromAccount)
                || TextUtils.isEmpty(conversationId)) {
            return false;
        }

        switch (msgType) {
        case 1:
            entry.setAddresseeType(AddresseeType.USER);
            // When the current user sent the message, conversationId serves as both the addressee
            // id and name. Otherwise the sender becomes the addressee, named by fromName.
            if (myAccount.equals(fromAccount)) {
                entry.setAddresseeID(conversationId);
                entry.setAddresseeName(conversationId);
            } else {
                entry.setAddresseeID(fromAccount);
                entry.setAddresseeName(fromName);
            }
            break;
        case 2:
            entry.setAddresseeType(AddresseeType.GROUP);
            // 群会话的特殊处理
            entry.setAddresseeID(conversationId);
            entry.setAddresseeName(conversationId);
            break;
        case 3:
            entry.setAddresseeType(AddresseeType.SERVICE);
            if (myAccount.equals(fromAccount)) {
                entry.setAddresseeID(conversationId);
                entry.setAddresseeName(conversationId);
            } else {
                entry.setAddresseeID(fromAccount);
                entry.setAddresseeName(fromName);
            }
            break;
        default:
            // An unknown type code returns false before any field of the entry is set.
            return false;
        }
        return true;
    }

    public static boolean fillAddresseeFromKey(IMInboxEntryImpl entry,
                                               int msgType, String myAccount, String key) {

        // null 和 缺失字段的校验
        if (entry == null || TextUtils.isEmpty(key) || (msgType != 2 && TextUtils.isEmpty(myAccount))) {
            return false;
        }

        String[] strArray;
        switch (msgType) {
        case 1:
            entry.setAddresseeType(AddresseeType.USER);
            // A key such as "amy:bob" must split into exactly two parts. Otherwise false is
            // returned, with the addressee type already set on the entry.
            strArray = key.split(":");
            if (strArray == null || strArray.length != 2) {
                return false;
            }

            String chunk1 = strArray[0];
            String chunk2 = strArray[1];

            // If myAccount equals the first part, the second part is the other party; otherwise
            // the first part is used. With myAccount "amy", the key "amy:bob" gives "bob". The key
            // holds no display name, so the id doubles as the name.
            if (myAccount.equals(chunk1)) {
                entry.setAddresseeID(chunk2);
                entry.setAddresseeName(chunk2);
            } else {
                entry.setAddresseeID(chunk1);
                entry.setAddresseeName(chunk1);
            }
            break;
        case 2:
            entry.setAddresseeType(AddresseeType.GROUP);
            entry.setAddresseeID(key);
            entry.setAddresseeName(key);
            break;
        case 3:
            entry.setAddresseeType(AddresseeType.SERVICE);
            strArray = key.split(":");
            if (strArray == null || strArray.length != 2) {
                return false;
            }

            String chunkA = strArray[0];
            String chunkB = strArray[1];

            if (myAccount.equals(chunkA)) {
                entry.setAddresseeID(chunkB);
                entry.setAddresseeName(chunkB);
            } else {
                entry.setAddresseeID(chunkA);
                entry.setAddresseeName(chunkA);
            }
            break;
        default:
            return false;
        }
        return true;
    }
}
