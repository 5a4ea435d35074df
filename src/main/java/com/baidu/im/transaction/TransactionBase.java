/*
 * Declares an empty abstract base class with no members.
 */
package com.baidu.im.transaction;

public abstract class TransactionBase {

}
