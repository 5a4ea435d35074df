package com.baidu.imc.impl.im.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.baidu.imc.impl.im.message.IMInboxEntryImpl;
import com.baidu.imc.type.AddresseeType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddresseeUtilsTest {

    @Test
    public void bothSidesOfAChatGetOneIdAndTheEntryKeyedByItIsThePeer() {
        String id = AddresseeUtils.makeConversationId(AddresseeType.USER, "bob", "alice");
        assertEquals("alice:bob", id);
        assertEquals(id, AddresseeUtils.makeConversationId(AddresseeType.USER, "alice", "bob"));

        IMInboxEntryImpl entry = new IMInboxEntryImpl();
        assertTrue(AddresseeUtils.fillAddresseeFromKey(entry, 1, "bob", id));
        assertEquals("alice", entry.getAddresseeID());
        assertEquals("USER:alice", AddresseeKeyUtils.getAddresseeKey(entry));

        assertFalse(AddresseeUtils.fillAddresseeFromKey(new IMInboxEntryImpl(), 1, "bob", "a:b:c"));
        assertFalse(AddresseeUtils.fillInboxAddressee(new IMInboxEntryImpl(), 4, "bob", "alice", "A", id));
        assertNull(AddresseeKeyUtils.buildTypedKey(AddresseeType.GROUP, null));
    }

    @Test
    public void aChatKeyReadBeforeLoginIsRefusedWithoutACrash() {
        assertFalse(AddresseeUtils.fillAddresseeFromKey(new IMInboxEntryImpl(), 1, null, "alice:bob"));
    }
}
