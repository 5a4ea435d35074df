/*
 * Adapts a TextView to string attributes and to a child list of SpanWrapper and TextNode objects
 * looked up by integer key. Child edits change the childs list and then call rebuildText, which
 * clears the view and replays every child in order. appendText and appendSpan share the spannable
 * builder: plain strings are concatenated until the first span appears, after which everything
 * goes into the builder. setFont and setFontStyle share typeface and fontStyle, and each applies
 * both together so one does not undo the other. The two alignment setters likewise OR together the
 * stored horizontal and vertical gravity.
 */
package com.baidu.atomlibrary.wrapper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.baidu.atomlibrary.exception.AttributeValueException;
import com.baidu.atomlibrary.processor.MethodInject;
import com.baidu.atomlibrary.util.ColorUtils;
import com.baidu.atomlibrary.util.DisplayUtils2;
import com.baidu.atomlibrary.util.LogUtils;
import com.baidu.atomlibrary.util.ParserUtils;
import com.baidu.atomlibrary.util.ThemeColorUtils;
import com.baidu.atomlibrary.util.TypefaceLoader;
import com.baidu.atomlibrary.wrapper.ability.StyleWrapper;

import java.util.ArrayList;

/**
 * A ViewWrapper for TextView
 */
public class TextWrapper extends ViewWrapper {

    /**
     * Raw value from the last setColor call, stored before any parsing, so an empty value is kept
     * as given.
     */
    private String textColor = "black";

    /**
     * Typeface style constant passed with typeface on every setTypeface call, so a later font
     * change keeps an earlier bold or italic.
     */
    private int fontStyle = Typeface.NORMAL;

    /**
     * Null means no font chosen yet; onAdded fills it from the default font, and null given to
     * setTypeface selects the system default family.
     */
    private Typeface typeface = null;

    /**
     * Null until a span is appended; while set, plain text is appended into it so earlier span
     * styling survives. setText and rebuildText drop it.
     */
    SpannableStringBuilder spannable;

    /**
     * Kept apart from verticalGravity so each alignment setter can combine its new value with the
     * other's last value.
     */
    private int horizontalGravity = Gravity.NO_GRAVITY;

    private int verticalGravity = Gravity.NO_GRAVITY;

    public TextWrapper(Context context, View view) {
        super(context, view);
        // Children are kept only as SpanWrapper or TextNode entries, in display order.
        childs = new ArrayList<>(4);
    }

    @Override
    protected void onAdded() {
        // Runs only when no font was set before the wrapper was added; the object at key -4 must
        // be a StyleWrapper, and an empty default font leaves typeface null.
        if (typeface == null) {
            StyleWrapper styleWrapper = (StyleWrapper) getObject(-4);
            setFont(styleWrapper.getDefaultFont());
        }
    }

    @MethodInject("setText")
    public void setText(String text) {
        // Replaces the whole text without touching childs, so a later rebuildText will overwrite
        // this value with the children's content.
        unwrap().setText(text);
        // Dropping the builder makes the next appendText fall back to plain concatenation on the
        // new text.
        if(spannable != null){
            spannable.clearSpans();
            spannable.clear();
            spannable = null;
        }
        invalidate();
    }

    /**
     * just for spannable construction
     * text to spannable
     *
     * @param text
     */
    public void appendText(String text) {
        if (text != null) {
            // Without a builder the current text is turned into a String and joined; with one,
            // text goes into the builder so its spans stay attached.
            if (spannable == null) {
                unwrap().setText(unwrap().getText() + text);
            } else {
                spannable.append(text);
                unwrap().setText(spannable);
            }
        }
    }

    public void appendSpan(SpanWrapper span) {
        if (span != null) {
            // The first span seeds a new builder with the text already shown, e.g. "Hi " followed
            // by span "you" gives "Hi you".
            if (spannable == null) {
                spannable = new SpannableStringBuilder();
                spannable.append(unwrap().getText());
            }

            // The span's wrapped object must be a SpannableStringBuilder, or this cast throws.
            spannable.append((SpannableStringBuilder) span.unwrap());
            unwrap().setText(spannable);

        }
    }

    public void appendTextNode(TextNode span) {
        if (span != null) {
            // A TextNode always wraps a String, set in its constructor and setText.
            appendText((String) span.unwrap());
        }
    }

    @Override
    @MethodInject("setAttribute")
    public void setAttribute(String key, String value) throws AttributeValueException {
        // "text" goes through setText so the builder is discarded; every other key is handled by
        // ViewWrapper.
        switch (key) {
            case "text":
                setText(value);
                break;
            default:
                super.setAttribute(key, value);
        }
    }

    @MethodInject("appendChild")
    public void appendChild(int childKey) {
        Object childNode = getObject(childKey);
        if (childNode == null) {
            return;
        }

        // The append calls draw the child at once, but rebuildText below redraws everything from
        // childs, so the final text follows list order and hidden flags.
        if (childNode instanceof SpanWrapper) {
            appendSpan((SpanWrapper) childNode);
            addChild((NodeWrapper) childNode);
        } else if (childNode instanceof TextNode) {
            appendTextNode((TextNode) childNode);
            addChild((NodeWrapper) childNode);
        }
        // Also runs for a found object of another type, which is not added; the text is then
        // simply replayed unchanged.
        rebuildText();
    }

    /**
     * menthod:removeChild.
     *
     * @param oldChildKey child to removex
     */
    @Override
    @MethodInject("removeChild")
    public void removeChild(int oldChildKey) {
        Object childWrapper = getObject(oldChildKey);
        boolean shouldRebuild = false;
        // Only span and text children are removed and trigger a rebuild; any other key is ignored.
        if (childWrapper instanceof SpanWrapper) {
            removeChild((NodeWrapper) childWrapper);
            shouldRebuild = true;
        } else if (childWrapper instanceof TextNode) {
            removeChild((NodeWrapper) childWrapper);
            shouldRebuild = true;
        }

        if (shouldRebuild) {
            rebuildText();
        }
    }

    @MethodInject("insertBefore")
    public void insertBefore(int newChildKey, int refChildKey) {
        Object registerObject = getObject(newChildKey);
        Object refNodeWrapper = getObject(refChildKey);

        // The reference must already be a child; otherwise nothing is inserted and the text is
        // left as is.
        if (refNodeWrapper == null || !childs.contains(refNodeWrapper)) {
            return;
        }
        boolean shouldRebuild = false;
        if (registerObject instanceof SpanWrapper) {
            shouldRebuild = true;
            insertBefore((NodeWrapper) registerObject, (NodeWrapper) refNodeWrapper);
        } else if (registerObject instanceof TextNode) {
            shouldRebuild = true;
            insertBefore((NodeWrapper) registerObject, (NodeWrapper) refNodeWrapper);
        }

        if (shouldRebuild) {
            rebuildText();
        }

    }

    public void rebuildText() {
        // Cleared first so the replay starts with plain concatenation, exactly as on first build.
        spannable = null;
        // TextNode and span refreshes can call this when no view is held, so it returns without
        // touching childs.
        if (unwrap() == null) {
            return;
        }

        unwrap().setText("");
        // Example: childs ["Hi ", span "you", "!"] gives "Hi " as a String, then a builder "Hi
        // you", then "Hi you!" appended into the builder. Hidden spans are skipped entirely.
        if (childs.size() > 0) {
            for (Object child : childs) {
                if (child instanceof SpanWrapper) {
                    SpanWrapper span = (SpanWrapper) child;
                    if (span.hidden) {
                        continue;
                    }
                    appendSpan(span);
                } else if (child instanceof TextNode) {
                    TextNode node = (TextNode) child;
                    appendText((String) node.unwrap());
                }
            }
        }

        invalidate();
    }

    @MethodInject("font-size")
    public void setFontSize(String size) throws AttributeValueException {
        // A default value becomes "15sp". The px test excludes rpx because "rpx" also ends in
        // "px"; rpx is checked last with a three-character suffix.
        size = checkIfDefault(size, "15sp");
        if (size.endsWith("px") && !size.endsWith("rpx")) {
            float textSize = Float.parseFloat(size.substring(0, size.length() - 2));
            unwrap().setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        } else if (size.endsWith("sp")) {
            float textSize = Float.parseFloat(size.substring(0, size.length() - 2));
            unwrap().setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        } else if (size.endsWith("dp")) {
            float dpValue = Float.parseFloat(size.substring(0, size.length() - 2));
            float pxValue = DisplayUtils2.dpToPx(mContext, dpValue, getDensity());
            unwrap().setTextSize(TypedValue.COMPLEX_UNIT_PX, pxValue);
        } else if(size.endsWith("rpx")){
            float dpValue = Float.parseFloat(size.substring(0, size.length() - 3));
            float pxValue = DisplayUtils2.dpToPx(mContext, dpValue, getDensity());
            unwrap().setTextSize(TypedValue.COMPLEX_UNIT_PX, pxValue);
        } else {
            // Any other unit is rejected; a bad number before a valid suffix throws
            // NumberFormatException from parseFloat instead.
            throw new AttributeValueException("invalid font-size value : " + size);
        }
    }

    @MethodInject("color")
    public void setColor(String color) throws AttributeValueException {
        // firstly set the textColor
        textColor = color;
        // An empty color restores the theme's text color list, or plain black if the theme gives
        // none.
        if (valueIsEmpty(color)) {
            ColorStateList colors = ThemeColorUtils.getTextColor(mContext);
            if (colors != null) {
                unwrap().setTextColor(colors);
            } else {
                unwrap().setTextColor(Color.BLACK);
            }
        } else {
            unwrap().setTextColor(ColorUtils.parseColor(color));
        }
    }


    @MethodInject("text-align")
    public void setTextAlign(String align) throws AttributeValueException {
        align = checkIfDefault(align, "left");

        // An unrecognized name that maps to NO_GRAVITY leaves the view's current gravity
        // unchanged.
        if (align != null) {
            this.horizontalGravity = ParserUtils.attrValueToInt(ParserUtils.textAlignNames,
                    ParserUtils.textAlignValues, align);
        }

        if (horizontalGravity != Gravity.NO_GRAVITY) {
            // OR with the stored vertical part, e.g. right plus bottom keeps both bits.
            unwrap().setGravity(horizontalGravity | verticalGravity);
        }
    }

    @MethodInject("vertical-align")
    public void setVerticalAlign(String align) throws AttributeValueException {
        align = checkIfDefault(align, "top");

        if (align != null) {
            this.verticalGravity = ParserUtils.attrValueToInt(ParserUtils.verticalGravityNames,
                    ParserUtils.verticalGravityValues, align);
        }

        if (verticalGravity != Gravity.NO_GRAVITY) {
            // OR with the stored horizontal part so setting vertical alignment does not reset
            // text-align.
            unwrap().setGravity(horizontalGravity | verticalGravity);
        }
    }

    @MethodInject("font-padding")
    public void setFontPadding(String padding) throws AttributeValueException {
        // A default value keeps the font's extra top and bottom padding.
        padding = checkIfDefault(padding, "true");
        unwrap().setIncludeFontPadding(ParserUtils.attrValueToBoolean(padding));
    }

    @MethodInject("max-lines")
    public void setMaxLines(String maxlines) throws AttributeValueException {
        // The default is Integer.MAX_VALUE, meaning no line limit.
        maxlines = checkIfDefault(maxlines, "2147483647");
        unwrap().setMaxLines(Integer.parseInt(maxlines));
    }


    @MethodInject("highlight-color")
    public void setHighlightColor(String color) throws AttributeValueException {
        // An empty value restores the theme's default highlight color.
        if (valueIsEmpty(color)) {
            unwrap().setHighlightColor(ThemeColorUtils.getTextColorHighlightDefault(mContext));
        } else {
            unwrap().setHighlightColor(ColorUtils.parseColor(color));
        }
    }

    @MethodInject("hint-color")
    public void setHintColor(String color) throws AttributeValueException {
        if (valueIsEmpty(color)) {
            // Theme hint colors are used when available, falling back to black.
            ColorStateList colors = ThemeColorUtils.getTextColorHint(mContext);
            if (colors != null) {
                unwrap().setHintTextColor(colors);
            } else {
                unwrap().setHintTextColor(Color.BLACK);
            }
        } else {
            unwrap().setHintTextColor(ColorUtils.parseColor(color));
        }
    }

    @MethodInject("link-color")
    public void setLinkColor(String color) throws AttributeValueException {
        if (valueIsEmpty(color)) {
            // Theme link colors are used when available, falling back to blue.
            ColorStateList colors = ThemeColorUtils.getTextColorLink(mContext);
            if (colors != null) {
                unwrap().setLinkTextColor(colors);
            } else {
                unwrap().setLinkTextColor(Color.BLUE);
            }
        } else {
            unwrap().setLinkTextColor(ColorUtils.parseColor(color));
        }
    }

    @MethodInject("text-scalex")
    public void setTextScaleX(String value) throws AttributeValueException {
        // Scale 1 draws glyphs at their normal width.
        value = checkIfDefault(value, "1");
        unwrap().setTextScaleX(Float.parseFloat(value));
    }

    @MethodInject("text-decoration")
    public void setTextDecoration(String value) {
        // Only the fake-bold bit survives from the current paint flags, so a bold font-style
        // outlives a decoration change.
        int keep = unwrap().getPaint().getFlags() & Paint.FAKE_BOLD_TEXT_FLAG;
        if (valueIsEmpty(value)) {
            // setFlags replaces every paint flag, so the fake-bold flag set by font-style bold is
            // carried over. Anti-aliasing is therefore re-added in each branch, and underline and
            // line-through cannot be combined.
            unwrap().getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | keep);
            return;
        }

        switch(value){
            case "underline":
                unwrap().getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG | keep);
                break;
            case "line-through":
                unwrap().getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG | keep);
                break;
            // Unknown decoration names clear underline and strike-through, like an empty value.
            default:
                unwrap().getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | keep);
                break;
        }

    }

    @MethodInject("font-style")
    public void setFontStyle(String value) {
        // An empty value resets the style to normal and reapplies the current typeface.
        if (valueIsEmpty(value)) {
            fontStyle = Typeface.NORMAL;
            unwrap().setTypeface(typeface, fontStyle);
            return;
        }

        switch(value){
            // Bold sets both the typeface style and the paint's fake-bold flag, which
            // setTextDecoration carries forward.
            case "bold":
                fontStyle = Typeface.BOLD;
                unwrap().getPaint().setFakeBoldText(true);
                break;
            case "italic":
                fontStyle = Typeface.ITALIC;
                break;
            case "normal":
                fontStyle = Typeface.NORMAL;
                break;
            // Any unrecognized style name is treated as bold through the typeface style only,
            // without the fake-bold flag.
            default:
                fontStyle = Typeface.BOLD;
                break;
        }
        unwrap().setTypeface(typeface, fontStyle);
    }

    public Typeface getTypeface() {
        return typeface;
    }

    /**
     * @param url font resource url.
     *            could be local font or net font.
     * @throws AttributeValueException throw exception if value is invalid.
     */
    @MethodInject("font")
    public void setFont(String url) throws AttributeValueException {

        // An empty url uses the StyleWrapper default font when non-empty; that value is not empty,
        // so the nested call cannot come back here.
        if (valueIsEmpty(url)) {
            StyleWrapper styleWrapper = (StyleWrapper) getObject(-4);
            String defaultUrl = styleWrapper.getDefaultFont();
            if (!valueIsEmpty(defaultUrl)) {
                setFont(defaultUrl);
                return;
            }

            // With no default either, the typeface is cleared and the system family is used with
            // the current style.
            typeface = null;
            unwrap().setTypeface(typeface, fontStyle);
            invalidate();
        } else if (url.startsWith("http://") || url.startsWith("https://")) {

            // Remote fonts load asynchronously, keyed by this object's hashCode; the previous
            // typeface stays in use until the callback runs.
            TypefaceLoader.getInstance().loadTypeface(mContext,hashCode(),url,
                    new TypefaceLoader.TypefaceCallback() {

                        @Override public void onTypefaceLoaded(Typeface tf) {
                            // fontStyle is read when the font arrives, so a style set during
                            // loading is still applied; the view check covers a released wrapper.
                            typeface = tf;
                            if (unwrap() != null) {
                                unwrap().setTypeface(typeface, fontStyle);
                                invalidate();
                            }
                        }

                        @Override public String getLoadUrl() {
                            return url;
                        }
                    });
        } else {
            if (url.startsWith("assets://")) {
                typeface =
                        TypefaceLoader.getInstance().loadFromAsset(mContext.getAssets(), url.substring(9));
            } else if (url.startsWith("file://")) {
                typeface = TypefaceLoader.getInstance().loadFromFile(url.substring(7));
            }else if (url.startsWith("id://")) {
                typeface = TypefaceLoader.getInstance().loadFromResources(mContext, url.substring(5));
            } else {
                // Without a known prefix the value is taken as a font family name.
                typeface = Typeface.create(url, fontStyle);
            }

            unwrap().setTypeface(typeface, fontStyle);
            invalidate();

        }
    }

    @MethodInject("cursor-visible")
    public void setCursorVisible(String showCursor) throws AttributeValueException {
        // A default value keeps the cursor visible.
        showCursor = checkIfDefault(showCursor, "true");
        unwrap().setCursorVisible(ParserUtils.attrValueToBoolean(showCursor));
    }

    @Override
    @MethodInject("max-height")
    public void setStyleMaxHeight(String height) throws AttributeValueException {
        // An empty value removes the limit; sizes go through attrValueToSize at this wrapper's
        // density.
        if (valueIsEmpty(height)) {
            unwrap().setMaxHeight(Integer.MAX_VALUE);
        } else {
            unwrap().setMaxHeight(ParserUtils.attrValueToSize(getDensity(), height));
        }
    }

    @MethodInject("min-lines")
    public void setMinLines(String minlines) throws AttributeValueException {
        // An empty value resets the minimum to zero lines.
        if (valueIsEmpty(minlines)) {
            unwrap().setMinLines(0);
        } else {
            unwrap().setMinLines(Integer.parseInt(minlines));
        }
    }

    @MethodInject("min-height")
    public void setMinHeight(String minHeight) throws AttributeValueException {
        // An empty value resets the minimum height to zero.
        if (valueIsEmpty(minHeight)) {
            unwrap().setMinHeight(0);
        } else {
            unwrap().setMinHeight(ParserUtils.attrValueToSize(getDensity(), minHeight));
        }
    }

    @MethodInject("max-ems")
    public void setMaxEms(String ems) throws AttributeValueException {
        // An empty value removes the ems limit.
        if (valueIsEmpty(ems)) {
            unwrap().setMaxEms(Integer.MAX_VALUE);
        } else {
            unwrap().setMaxEms(Integer.parseInt(ems));
        }
    }

    @Override
    @MethodInject("max-width")
    public void setStyleMaxWidth(String maxWidth) throws AttributeValueException {
        // An empty value removes the width limit.
        if (valueIsEmpty(maxWidth)) {
            unwrap().setMaxWidth(Integer.MAX_VALUE);
        } else {
            unwrap().setMaxWidth(ParserUtils.attrValueToSize(getDensity(), maxWidth));
        }
    }

    @MethodInject("ems")
    public void setEms(String ems) throws AttributeValueException {
        // Empty resets both limits separately, since setEms fixes min and max to one value.
        if (valueIsEmpty(ems)) {
            setMaxEms("");
            setMinEms("");
        } else {
            unwrap().setEms(Integer.parseInt(ems));
        }
    }

    @MethodInject("min-ems")
    public void setMinEms(String ems) throws AttributeValueException {
        // An empty value resets the minimum ems to zero.
        if (valueIsEmpty(ems)) {
            unwrap().setMinEms(0);
        } else {
            unwrap().setMinEms(Integer.parseInt(ems));
        }
    }

    @MethodInject("min-width")
    public void setMinWidth(String minWidth) throws AttributeValueException {
        // An empty value resets the minimum width to zero.
        if (valueIsEmpty(minWidth)) {
            unwrap().setMinWidth(0);
        } else {
            unwrap().setMinWidth(ParserUtils.attrValueToSize(getDensity(), minWidth));
        }
    }


    @MethodInject("line-spacing")
    public void setLineSpacing(String lineSpacing) throws AttributeValueException {
        if (valueIsEmpty(lineSpacing)) {
            // The value is an extra spacing amount with multiplier 1; empty means no extra
            // spacing.
            unwrap().setLineSpacing(0f, 1f);
        } else {
            unwrap().setLineSpacing(ParserUtils.attrValueToSize(getDensity(), lineSpacing), 1f);
        }
    }

    @MethodInject("letter-spacing")
    public void setLetterSpacing(String spacing) throws AttributeValueException {
        // Below Lollipop the attribute is ignored entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (valueIsEmpty(spacing)) {
                unwrap().setLetterSpacing(0f);
            } else if(spacing.endsWith("em")) {
                unwrap().setLetterSpacing(ParserUtils.attrValueToEm(spacing));
            } else{
                // Other units are logged and still applied after attrValueToSize conversion.
                LogUtils.error("ViewWrapper", "incurrect letter-spacing unit " + spacing +" , should use em unit.");
                unwrap().setLetterSpacing(ParserUtils.attrValueToSize(getDensity(), spacing));
            }
        }
    }

    @MethodInject("text-overflow")
    public void setTextOverflow(String value) throws AttributeValueException {
        // Any value other than clip or ellipsis leaves the current ellipsize setting unchanged.
        if (valueIsEmpty(value) || value.equals("clip")) {
            unwrap().setEllipsize(null);
        } else if (value.equals("ellipsis")) {
            unwrap().setEllipsize(TextUtils.TruncateAt.END);
        }
    }
    @Deprecated
    @MethodInject("ellipsize")
    public void setEllipsize(String it) throws AttributeValueException {
        if (valueIsEmpty(it)) {
            unwrap().setEllipsize(null);
        } else {
            // The value must name a TruncateAt constant in any case, e.g. "end" becomes END; an
            // unknown name throws IllegalArgumentException.
            TextUtils.TruncateAt where = TextUtils.TruncateAt.valueOf(it.toUpperCase());
            unwrap().setEllipsize(where);
        }
    }

    @MethodInject("white-space")
    public void setWhiteSpace(String whiteSpaceValue) throws AttributeValueException {
        // A default value means wrapping; any value besides normal and nowrap leaves line mode
        // unchanged.
        whiteSpaceValue = checkIfDefault(whiteSpaceValue, "normal");
        if (whiteSpaceValue.equals("normal")) {
            unwrap().setSingleLine(false);
        } else if (whiteSpaceValue.equals("nowrap")) {
            unwrap().setSingleLine(true);
        }

    }


    @MethodInject("shadow")
    public void setShadow(String attr) {
        // The format is radius, dx, dy, then color, split on single spaces; fewer than four parts
        // are ignored.
        String[] shadowAttr = attr.split(" ");
        if (shadowAttr.length < 4) {
            return;
        }

        StringBuilder color = new StringBuilder();
        // Color parts are rejoined without spaces, so "2 1 1 rgba(0, 0, 0, 0.5)" yields
        // "rgba(0,0,0,0.5)".
        for (int i = 3; i < shadowAttr.length; i++) {
            color.append(shadowAttr[i]);
        }
        unwrap().setShadowLayer(ParserUtils.attrValueToSize(getDensity(), shadowAttr[0]),
                ParserUtils.attrValueToSize(getDensity(), shadowAttr[1]),
                ParserUtils.attrValueToSize(getDensity(), shadowAttr[2]),
                ColorUtils.parseColor(color.toString()));
    }

    /**
     * 通过指定开启或者关闭单行模式
     * 
     * @param it : 取值范围[true|false]
     */
    @Deprecated
    @MethodInject("single-line")
    public void setSingleLine(String it) throws AttributeValueException {
        // A default value keeps multi-line mode.
        it = checkIfDefault(it, "false");
        unwrap().setSingleLine(ParserUtils.attrValueToBoolean(it));
    }

    @Override
    public TextView unwrap() {
        // The wrapped view is always treated as a TextView, so every setter here calls TextView
        // methods directly.
        return (TextView) super.unwrap();
    }

}
