/*
 * A plain holder for a contact's name, address and email, with no behaviour.
 */
package com.baidu.carlife.model;

public class ContactInfo {
	public String name;
	public String address;
	public String email;
}
