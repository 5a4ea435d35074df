/*
 * List entry of type "radio" holding a numeric subtype, sort order, image url and count, with the
 * count parsed leniently from a string.
 */
package cn.zenrevik.autosdk;

import android.text.TextUtils;

import cn.zenrevik.autosdk.bean.notproguard.ListCategory;

public final class RadioItem extends ListCategory {

    /**
     * Set through setType(int); it is separate from the "radio" type string passed to the
     * superclass.
     */
    private int type2 = 0;

    private int sortOrder = -1;

    private String imageUrl = null;

    private int count = 0;

    public RadioItem() {
        super("radio");
    }

    public final int getType2() {
        return type2;
    }

    public final void setType(int type) {
        this.type2 = type;
    }

    public final void setImageUrl2(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final String getImageUrl2() {
        return imageUrl;
    }

    public final void setCount(String count) {
        // Empty, null or non-numeric input gives 0; for example, "12" gives 12 and "x" gives 0.
        int artistCount = 0;
        if (TextUtils.isEmpty(count)) {
            this.count = artistCount;
            return;
        }

        try {
            artistCount = Integer.valueOf(count);
        } catch (Exception e) {

        }
        this.count = artistCount;
    }
}
