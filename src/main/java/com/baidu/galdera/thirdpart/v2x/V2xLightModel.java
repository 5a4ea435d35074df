/*
 * Data holder for one light entry, with color, orientation, tip, label and value. It maps its
 * color and orientation codes to drawable and color resources through fixed if-chains.
 */
package com.baidu.galdera.thirdpart.v2x;

import com.baidu.galdera.R;

public class V2xLightModel {

    private int color;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    private int orientation;

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    private String tip;

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    private String label;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Orientation 1, 2, 3 and 4 choose the _zuo, _zhi, _you and _diao drawable sets. Within a set,
     * color 21 picks red, 23 green, 22 yellow and anything else gray. For example, orientation 2
     * with color 23 gives wit_green_zhi. Any other orientation returns wit_gray_you whatever the
     * color.
     */
    public int getDrawableRes() {
        if (orientation == 4) {
            if (color == 21) {
                return R.drawable.wit_red_diao;
            } else if (color == 23) {
                return R.drawable.wit_green_diao;
            } else if (color == 22) {
                return R.drawable.wit_yellow_diao;
            } else {
                return R.drawable.wit_gray_diao;
            }
        } else if (orientation == 1) {
            if (color == 21) {
                return R.drawable.wit_red_zuo;
            } else if (color == 23) {
                return R.drawable.wit_green_zuo;
            } else if (color == 22) {
                return R.drawable.wit_yellow_zuo;
            } else {
                return R.drawable.wit_gray_zuo;
            }
        } else if (orientation == 2) {
            if (color == 21) {
                return R.drawable.wit_red_zhi;
            } else if (color == 23) {
                return R.drawable.wit_green_zhi;
            } else if (color == 22) {
                return R.drawable.wit_yellow_zhi;
            } else {
                return R.drawable.wit_gray_zhi;
            }
        } else if (orientation == 3) {
            if (color == 21) {
                return R.drawable.wit_red_you;
            } else if (color == 23) {
                return R.drawable.wit_green_you;
            } else if (color == 22) {
                return R.drawable.wit_yellow_you;
            } else {
                return R.drawable.wit_gray_you;
            }
        } else {
            return R.drawable.wit_gray_you;
        }
    }

    /**
     * Uses the same color codes as getDrawableRes, so text and icon always match; unknown codes
     * fall back to gray.
     */
    public int getTextColor() {
        if (color == 21) {
            return R.color.wit_red;
        } else if (color == 23) {
            return R.color.wit_green;
        } else if (color == 22) {
            return R.color.wit_yellow;
        } else {
            return R.color.wit_gray;
        }
    }
}
