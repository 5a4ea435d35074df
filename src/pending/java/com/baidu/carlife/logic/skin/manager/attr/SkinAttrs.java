/*
 * Maps layout attribute names to concrete SkinAttr subclasses. createAttr builds the matching
 * subclass and copies the resource id, resource name and value type name into it, while
 * isSupported answers whether a name has a mapping at all, letting a caller filter names before
 * building. Both methods cover the same fourteen names and have to be kept in step: a name added
 * only to isSupported passes the check yet makes createAttr return null, and a name added only to
 * createAttr is never reported as supported.
 */
package com.baidu.carlife.logic.skin.manager.attr;

/*
 * xml attr
 */
public class SkinAttrs {
    /**
     * Names are compared with String.equals, so case and spelling must match exactly; SECEND_IV
     * matches the literal secendIv.
     */
    public static final String BACKGROUND = "background";
    public static final String TEXT_COLOR = "textColor";
    public static final String LIST_SELECTOR = "listSelector";
    public static final String DIVIDER = "divider";
    public static final String SRC = "src";
    public static final String FIRST_IV = "firstIv";
    public static final String SECEND_IV = "secendIv";
    public static final String VEHICLE_LOGO = "vehicleLogo";
    public static final String CARD_BACKGROUND = "cardBackground";
    public static final String TEXT_CURSOR_DRAWABLE = "textCursorDrawable";
    public static final String PLACEHOLDER_IMAGE = "placeholderImage";
    public static final String PROGRESS_DRAWABLE = "progressDrawable";
    public static final String DRAWABLE_RIGHT = "drawableRight";
    public static final String DRAWABLE_LEFT = "drawableLeft";

    /**
     * Returns null for any unmapped or null attrName, because equals on a constant never matches
     * null; otherwise it returns a fresh instance on each call.
     */
    public static SkinAttr createAttr(String attrName, int attrValueRefId, String attrValueRefName, String attrValueTypeName) {
        SkinAttr mSkinAttr = null;
        // The first match wins, but all fourteen names differ, so the order of the chain does not
        // change the result.
        if (BACKGROUND.equals(attrName)) {
            mSkinAttr = new BackgroundAttr();
        } else if (TEXT_COLOR.equals(attrName)) {
            mSkinAttr = new TextColorAttr();
        } else if (LIST_SELECTOR.equals(attrName)) {
            mSkinAttr = new ListSelectorAttr();
        } else if (DIVIDER.equals(attrName)) {
            mSkinAttr = new DividerAttr();
        } else if (SRC.equals(attrName)) {
            mSkinAttr = new ImageSrcAttr();
        } else if (FIRST_IV.equals(attrName)) {
            mSkinAttr = new FirstImageAttr();
        } else if (SECEND_IV.equals(attrName)) {
            mSkinAttr = new SecondImageAttr();
        } else if (VEHICLE_LOGO.equals(attrName)) {
            mSkinAttr = new VehicleLogoAttr();
        } else if (CARD_BACKGROUND.equals(attrName)) {
            mSkinAttr = new CardBackgroundAttr();
        } else if (TEXT_CURSOR_DRAWABLE.equals(attrName)) {
            mSkinAttr = new CursorDrawableAttr();
        } else if (PLACEHOLDER_IMAGE.equals(attrName)) {
            mSkinAttr = new PlaceholderImageAttr();
        } else if (PROGRESS_DRAWABLE.equals(attrName)) {
            mSkinAttr = new ProgressDrawableAttr();
        } else if (DRAWABLE_RIGHT.equals(attrName)) {
            mSkinAttr = new DrawableRightAttr();
        } else if (DRAWABLE_LEFT.equals(attrName)) {
            mSkinAttr = new DrawableLeftAttr();
        }
        // Fields are filled only when a subclass matched; attrValueRefId is what apply later
        // passes to the drawable lookup.
        if (mSkinAttr != null) {
            mSkinAttr.attrName = attrName;
            mSkinAttr.attrValueRefId = attrValueRefId;
            mSkinAttr.attrValueRefName = attrValueRefName;
            mSkinAttr.attrValueTypeName = attrValueTypeName;
        }
        return mSkinAttr;
    }

    /**
     * Checks the same names as createAttr, so it returns true exactly when createAttr would return
     * a non-null attribute.
     */
    public static boolean isSupported(String attrName) {
        if (BACKGROUND.equals(attrName)) {
            return true;
        } else if (TEXT_COLOR.equals(attrName)) {
            return true;
        } else if (LIST_SELECTOR.equals(attrName)) {
            return true;
        } else if (DIVIDER.equals(attrName)) {
            return true;
        } else if (SRC.equals(attrName)) {
            return true;
        } else if (FIRST_IV.equals(attrName)) {
            return true;
        } else if (SECEND_IV.equals(attrName)) {
            return true;
        } else if (VEHICLE_LOGO.equals(attrName)) {
            return true;
        } else if (CARD_BACKGROUND.equals(attrName)) {
            return true;
        } else if (TEXT_CURSOR_DRAWABLE.equals(attrName)) {
            return true;
        } else if (PLACEHOLDER_IMAGE.equals(attrName)) {
            return true;
        } else if (PROGRESS_DRAWABLE.equals(attrName)) {
            return true;
        } else if (DRAWABLE_RIGHT.equals(attrName)) {
            return true;
        } else if (DRAWABLE_LEFT.equals(attrName)) {
            return true;
        }
        // Null and unknown names reach this point and are reported as unsupported.
        return false;
    }

}
