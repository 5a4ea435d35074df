/*
 * Maps attribute names read from layouts to the SkinAttr subclass that can apply them. create
 * picks the subclass by exact, case-sensitive name and copies the four values into it, while
 * isSkinAttr answers whether a name is supported at all. Both methods check the same fourteen
 * names, so a new attribute needs its constant, its subclass and an entry in both methods;
 * otherwise isSkinAttr returns false or create returns null for it.
 */
package com.baidu.carlife.logic.skin.manager.attr;

public class SkinAttrFactory {

    /**
     * Each constant is both the layout attribute name matched by create and isSkinAttr and the
     * attrName stored on the resulting SkinAttr.
     */
    public static final String BACKGROUND = "background";           //背景色/图
    public static final String TEXT_COLOR = "textColor";            //文字颜色
    public static final String LIST_SELECTOR = "listSelector";      //ListView 选择框
    public static final String DIVIDER = "divider";                 //ListView 分割线
    public static final String SRC = "src";                         //图片来源
    public static final String FIRST_IV = "firstIv";                //卡片第一张图片
    /**
     * The value keeps the secendIv spelling, so the layout attribute must be spelled the same way
     * to match.
     */
    public static final String SECOND_IV = "secendIv";              //卡片第二张图片
    public static final String VEHICLE_LOGO = "vehicleLogo";        //车型logo
    public static final String CARD_BACKGROUND = "cardBackground";  //卡片背景图
    public static final String TEXT_CURSOR_DRAWABLE = "textCursorDrawable"; //EditText 光标
    public static final String PLACEHOLDER_IMAGE = "placeholderImage";       //SimpleDraweeView 占位图
    public static final String PROGRESS_DRAWABLE = "progressDrawable";
    public static final String DRAWABLE_RIGHT = "drawableRight";
    public static final String DRAWABLE_LEFT = "drawableLeft";

    /**
     * Returns a new SkinAttr for a supported name, or null when attrNameType is null or matches
     * none of the constants. For example, create("textColor", id, "white_color", "color") yields a
     * TextColorAttr with refId id and valueType "color". The value type is stored unchecked, and a
     * subclass given a type it does not handle does nothing on apply.
     */
    public static SkinAttr create(String attrNameType, int attrValueRefId, String attrValueRefName, String attrValueRefType) {
        SkinAttr mSkinAttr = null;

        if (BACKGROUND.equals(attrNameType)) {
            mSkinAttr = new BackgroundAttr();
        } else if (TEXT_COLOR.equals(attrNameType)) {
            mSkinAttr = new TextColorAttr();
        } else if (LIST_SELECTOR.equals(attrNameType)) {
            mSkinAttr = new ListSelectorAttr();
        } else if (DIVIDER.equals(attrNameType)) {
            mSkinAttr = new DividerAttr();
        } else if (SRC.equals(attrNameType)) {
            mSkinAttr = new ImageSrcAttr();
        } else if (FIRST_IV.equals(attrNameType)) {
            mSkinAttr = new FirstIvAttr();
        } else if (SECOND_IV.equals(attrNameType)) {
            mSkinAttr = new SecondIvAttr();
        } else if (VEHICLE_LOGO.equals(attrNameType)) {
            mSkinAttr = new VehicleLogoAttr();
        } else if (CARD_BACKGROUND.equals(attrNameType)) {
            mSkinAttr = new CardBackgroundAttr();
        } else if (TEXT_CURSOR_DRAWABLE.equals(attrNameType)) {
            mSkinAttr = new CursorDrawableAttr();
        } else if (PLACEHOLDER_IMAGE.equals(attrNameType)) {
            mSkinAttr = new PlaceholderImageAttr();
        } else if (PROGRESS_DRAWABLE.equals(attrNameType)) {
            mSkinAttr = new ProgressDrawableAttr();
        } else if (DRAWABLE_RIGHT.equals(attrNameType)) {
            mSkinAttr = new DrawableRightAttr();
        } else if (DRAWABLE_LEFT.equals(attrNameType)) {
            mSkinAttr = new DrawableLeftAttr();
        }

        // An unknown name skips field assignment here and falls through to return null.
        if (mSkinAttr != null) {
            mSkinAttr.attrName = attrNameType;
            mSkinAttr.refId = attrValueRefId;
            mSkinAttr.refName = attrValueRefName;
            mSkinAttr.valueType = attrValueRefType;
        }

        return mSkinAttr;
    }

    /**
     * Returns true only for the same names create accepts; a null or differently cased name, such
     * as "TextColor", returns false.
     */
    public static boolean isSkinAttr(String attrName) {
        if (BACKGROUND.equals(attrName)) {
            return true;
        }
        if (TEXT_COLOR.equals(attrName)) {
            return true;
        }
        if (LIST_SELECTOR.equals(attrName)) {
            return true;
        }
        if (DIVIDER.equals(attrName)) {
            return true;
        }
        if (SRC.equals(attrName)) {
            return true;
        }
        if (FIRST_IV.equals(attrName)) {
            return true;
        }
        if (SECOND_IV.equals(attrName)) {
            return true;
        }
        if (VEHICLE_LOGO.equals(attrName)) {
            return true;
        }
        if (CARD_BACKGROUND.equals(attrName)) {
            return true;
        }
        if (TEXT_CURSOR_DRAWABLE.equals(attrName)) {
            return true;
        }
        if (PLACEHOLDER_IMAGE.equals(attrName)) {
            return true;
        }
        if (PROGRESS_DRAWABLE.equals(attrName)) {
            return true;
        }
        if (DRAWABLE_RIGHT.equals(attrName)) {
            return true;
        }
        if (DRAWABLE_LEFT.equals(attrName)) {
            return true;
        }
        return false;
    }

}
