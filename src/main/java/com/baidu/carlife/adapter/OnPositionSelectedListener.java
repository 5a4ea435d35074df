/*
 * Callback that reports a selected item's position as an int.
 */
package com.baidu.carlife.adapter;

public interface OnPositionSelectedListener {
    public void onPositionSelected(int position);
}
