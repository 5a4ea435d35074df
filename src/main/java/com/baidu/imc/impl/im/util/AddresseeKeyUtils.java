/*
 * Builds keys of the form TYPE:ID that name an addressee, either from an Addressee object or from
 * a separate type and id. Each method returns null when its needed input is missing.
 */
package com.baidu.imc.impl.im.util;

import com.baidu.imc.addressee.Addressee;
import com.baidu.imc.type.AddresseeType;

public class AddresseeKeyUtils {

    public static String getAddresseeKey(Addressee addressee) {
        if (null != addressee) {
            // The enum name comes first, then the id, so USER with id 42 gives "USER:42".
            return addressee.getAddresseeType().name() + ":"
                    + addressee.getAddresseeID();
        }
        return null;
    }

    public static String buildAddresseeKey(AddresseeType addresseeType,
            String addresseeName, String addresseeId) {
        if (null == addresseeType || null == addresseeId) {
            return null;
        }

        return addresseeType.name() + ":" + addresseeId;
    }

    public static String buildTypedKey(AddresseeType addresseeType,
            String addresseeId) {
        if (null == addresseeType || null == addresseeId) {
            return null;
        }

        return addresseeType.name() + ":" + addresseeId;
    }
}
