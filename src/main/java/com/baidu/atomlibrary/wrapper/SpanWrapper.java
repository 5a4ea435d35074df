package com.baidu.atomlibrary.wrapper;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import com.baidu.atomlibrary.boost.json.JsonObjectView;
import com.baidu.atomlibrary.exception.AttributeValueException;
import com.baidu.atomlibrary.processor.MethodInject;
import com.baidu.atomlibrary.util.ColorUtils;
import com.baidu.atomlibrary.util.DisplayUtils2;
import com.baidu.atomlibrary.util.LogUtils;

import java.util.ArrayList;

/**
 * 对 span个性化Wrapper，目前的span结构如下：
 * <span style="style:value;">
 * <span style="style:value;">
 * getTxt1
 * <span style="style:value;">getTxt2</span>
 * </span>
 * getTxt
 * </span>getTxt
 * <span style="style:value;">
 * getTxt
 * <span style="style:value;">getTxt</span>
 * </span>
 * <span style="style:value;">
 * <span style="style:value;">getTxt</span>
 * <span style="style:value;">getTxt</span>
 * <span style="style:value;">
 * getTxt
 * <span style="style:value;">getTxt</span>
 * </span>
 * </span>
 */
public class SpanWrapper extends NodeWrapper {
    static String TAG = "SpanWrapper";

    // 保存 span样式数组，[0]color , [1]backgroundColor, [2]font-size, [3]font-style, [4]line-through, [5]underline
    private Object[] spans;

    // 保存上下文引用
    Context mContext;

    // display: none 时为 true
    boolean hidden = false;

    /**
     * 初始化 SpanWrapper
     */
    public SpanWrapper(Context context, SpannableStringBuilder stringBuilder) {
        mContext = context;
        wrap(stringBuilder);
        // Six slots, one per style kind in the order listed above. createSpan casts by slot index,
        // so each setter must store only its matching span type in its slot.
        spans = new Object[6];
        childs = new ArrayList<>(4);
    }

    /**
     * 向 span中插入 view
     *
     * @param viewId view
     */
    @MethodInject("appendChild")
    public void appendChild(int viewId) {
        // Appends straight onto the current text without clearing it, then records the child so a
        // later rebuild reproduces it. Objects that are neither spans nor text nodes are ignored.
        Object obj = getObject(viewId);
        if (obj instanceof SpanWrapper) {
            appendSpanChild((SpanWrapper) obj);
            addChild((NodeWrapper) obj);
        } else if (obj instanceof TextNode) {
            appendText((String) ((TextNode) obj).unwrap());
            addChild((NodeWrapper) obj);
        }
    }

    /**
     * remove child view from span
     *
     * @param viewId view id
     */
    @Override
    @MethodInject("removeChild")
    public void removeChild(int viewId) {
        Object obj = getObject(viewId);

        // Only a current child is detached, but rebuild runs in every case, even for an unknown
        // id.
        if (obj != null && childs.contains(obj)){

            childs.remove(obj);
            // 删除子节点
            if (obj instanceof SpanWrapper){
                // The cast picks the inherited removeChild(NodeWrapper) overload, not this
                // removeChild(int).
                removeChild((NodeWrapper) obj);
            } else if (obj instanceof TextNode) {
                removeChild((NodeWrapper) obj);
            }
        }

        rebuild();
    }

    /**
     * insert newViewId to span before beforeId in this span
     * @param newViewId new view id
     * @param beforeId before view id
     */
    @MethodInject("insertBefore")
    public void insertBefore(int newViewId, int beforeId) {
        Object newObj = getObject(newViewId);
        Object beforeObj = getObject(beforeId);
        // The anchor must already be a child of this span. Otherwise nothing is inserted and no
        // rebuild happens.
        if (beforeObj == null || !childs.contains(beforeObj)){
            return;
        }

        // A new node that is neither a span nor a text node is ignored.
        if (newObj instanceof SpanWrapper){
            insertBefore((NodeWrapper) newObj, (NodeWrapper) beforeObj);
            rebuild();
        } else if (newObj instanceof TextNode){
            insertBefore((NodeWrapper) newObj, (NodeWrapper) beforeObj);
            rebuild();
        }
    }

    /**
     * 重新构建 span children and text
     */
    public void rebuild() {
        // 清空原有文本内容
        ((SpannableStringBuilder) unwrap()).clear();

        // 构建文本
        if (childs.size() > 0) {
            // The text is regenerated from scratch in child order, so current styles and
            // visibility are applied again. A child span contributes its builder as it stands now.
            // The parent rebuild below then repeats this up to the enclosing span or text view.
            for (Object obj : childs) {
                if (obj instanceof SpanWrapper){
                    SpanWrapper span = (SpanWrapper)obj;
                    // hidden false 才追加
                    if (!span.hidden) {
                        // This is where display:none takes effect. A hidden child's text is left
                        // out of its parent's text.
                        appendSpanChild(span);
                    }
                } else if (obj instanceof TextNode){
                    appendText((String) ((TextNode) obj).unwrap());
                }
            }
        }

        // 重新构建完毕后，父节点重新构建
        if (parent instanceof SpanWrapper){
            ((SpanWrapper) parent).rebuild();
        } else if (parent instanceof TextWrapper){
            ((TextWrapper) parent).rebuildText();
        }
    }

    /**
     * 添加文本节点
     *
     * @param textValue text
     */
    public void appendText(String textValue) {
        if (textValue != null) {
            // The span range covers just the appended text. With an existing length of 5 and
            // "abc", the range is [5, 8).
            int startLen = ((SpannableStringBuilder) unwrap()).length();
            int endLen = startLen + textValue.length();
            ((SpannableStringBuilder) unwrap()).append(textValue);
            // Each range gets a fresh copy from createSpan. A span object can be attached to only
            // one range of a Spanned, and setting it again would move it.
            for (int i = 0; i < 6; i++) {
                if (spans[i] != null) {
                    ((SpannableStringBuilder) unwrap()).setSpan(createSpan(spans[i], i), startLen, endLen,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }

    /**
     * 添加子 span 节点
     *
     * @param span span
     */
    public void appendSpanChild(SpanWrapper span) {
        if (span != null) {
            int startLen = ((SpannableStringBuilder) unwrap()).length();
            int endLen = startLen + ((SpannableStringBuilder) span.unwrap()).length();
            ((SpannableStringBuilder) unwrap()).append(((SpannableStringBuilder) span.unwrap()));
            // The child's own style wins. This span's style is added only for kinds the child
            // leaves unset, so a red child inside a blue span stays red.
            for (int i = 0; i < 6; i++) {
                // 1. 子 span无该 span 样式
                // 2. 当前 span有该 span样式
                if (span.spans[i] == null && spans[i] != null) {
                    ((SpannableStringBuilder) unwrap()).setSpan(createSpan(spans[i], i), startLen, endLen,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }

    public void appendTextChild(TextNode node) {
        if (node != null) {
            appendText((String) node.unwrap());
        }
    }

    /**
     * 获取新 span
     *
     * @param span  需要添加的 span
     * @param index span索引
     * @return 新 span
     */
    private Object createSpan(Object span, int index) {
        // The index must match the slot's span type, or the cast throws ClassCastException.
        // Indexes outside 0 to 5 return null.
        switch (index) {
            case 0:
                return new ForegroundColorSpan(((ForegroundColorSpan)span).getForegroundColor());
            case 1:
                return new BackgroundColorSpan(((BackgroundColorSpan)span).getBackgroundColor());
            case 2:
                return new AbsoluteSizeSpan(((AbsoluteSizeSpan)span).getSize());
            case 3:
                return new StyleSpan(((StyleSpan)span).getStyle());
            case 4:
                // 不支持StrikethroughSpan取值
                return new StrikethroughSpan();
            case 5:
                // 不支持UnderlineSpan取值
                return new UnderlineSpan();
        }
        return null;
    }

    /**
     * color: converter value to ARGB
     * an empty value removes the color span
     *
     * @param colorValue color
     * @throws AttributeValueException 色值转换异常
     */
    @MethodInject("color")
    public void setColor(String colorValue) throws AttributeValueException {

        // An empty value detaches the stored span from the text and returns without parsing.
        if (valueIsEmpty(colorValue)) {
            removeSpan2(0);
            return;
        }

        ForegroundColorSpan span = new ForegroundColorSpan(ColorUtils.parseColor(colorValue));
        spans[0] = span;
    }

    /**
     * backgroundColor: converter value to ARGB
     * an empty value removes the background color span
     *
     * @param backgroundColorValue background color
     * @throws AttributeValueException 色值转换异常
     */
    @MethodInject("background-color")
    public void setBackgroundColor(String backgroundColorValue) throws AttributeValueException {

        if (valueIsEmpty(backgroundColorValue)) {
            removeSpan2(1);
            return;
        }

        BackgroundColorSpan span = new BackgroundColorSpan(ColorUtils.parseColor(backgroundColorValue));
        spans[1] = span;
    }

    /**
     * fontSize: converter value (px, dp or rpx) to px
     * an empty value removes the font size span
     *
     * @param fontSizeValue font size
     * @throws AttributeValueException 字号格式转换异常
     */
    @MethodInject("font-size")
    public void setFontSize(String fontSizeValue) throws AttributeValueException {

        if (valueIsEmpty(fontSizeValue)) {
            removeSpan2(2);
            return;
        }

        // px 处理
        if (fontSizeValue.endsWith("px") && !fontSizeValue.endsWith("rpx")) {
            // Values ending in "rpx" also end in "px", so the rpx check above keeps them out of
            // this branch. Two characters are stripped: "14px" gives 14. A non-integer such as
            // "14.5px" makes parseInt throw NumberFormatException.
            int fs = Integer.parseInt(fontSizeValue.substring(0, fontSizeValue.length() - 2));
            AbsoluteSizeSpan newSpan = new AbsoluteSizeSpan(fs);
            spans[2] = newSpan;
        }
        // dp 处理
        else if (fontSizeValue.endsWith("dp")) {
            // "12dp" gives 12, which is then converted to pixels using the screen density.
            int dpSize = Integer.parseInt(fontSizeValue.substring(0, fontSizeValue.length() - 2));
            int px = DisplayUtils2.dpToPx(mContext, dpSize, getDensity());
            AbsoluteSizeSpan newSpan = new AbsoluteSizeSpan(px);
            spans[2] = newSpan;
        }
        // rpx 处理
        else if (fontSizeValue.endsWith("rpx")) {
            // Three characters are stripped: "28rpx" gives 28. It then goes through the same
            // dpToPx conversion as dp.
            int rpxSize = Integer.parseInt(fontSizeValue.substring(0, fontSizeValue.length() - 3));
            int px = DisplayUtils2.dpToPx(mContext, rpxSize, getDensity());
            AbsoluteSizeSpan newSpan = new AbsoluteSizeSpan(px);
            spans[2] = newSpan;
        }
        // 异常处理
        else {
            // Any other form lands here, for example "14" or "1em".
            throw new AttributeValueException("invalid font-size value : " + fontSizeValue);
        }
    }

    /**
     * 设置 fontStyle
     *
     * @param fontStyleValue 字体显示风格
     */
    @MethodInject("font-style")
    public void setFontStyle(String fontStyleValue) {

        if (valueIsEmpty(fontStyleValue)) {
            removeSpan2(3);
            return;
        }

        // An unrecognised style name leaves the previous style in slot 3 unchanged.
        Object span = null;

        switch (fontStyleValue) {
            case "normal":
                span = new StyleSpan(Typeface.NORMAL);
                break;
            case "bold":
                span = new StyleSpan(Typeface.BOLD);
                break;
            case "italic":
                span = new StyleSpan(Typeface.ITALIC);
                break;
            case "bold-italic":
                span = new StyleSpan(Typeface.BOLD_ITALIC);
                break;
        }

        if (span != null) {
            spans[3] = span;
        }
    }

    /**
     * textDecoration: default is none, underline, line-through
     * 1. an empty or unknown value removes textDecoration
     * 2. if value is underline, it will add UnderlineSpan
     * 3. if value is line-through, it will add StrikethroughSpan
     *
     * @param textDecorationValue text decoration,none:不添加；underline:下划线;line-through:删除线
     */
    @MethodInject("text-decoration")
    public void setTextDecoration(String textDecorationValue) {

        if (valueIsEmpty(textDecorationValue)) {
            // 同时删除 strikethrough 与 underline
            removeSpan2(4);
            removeSpan2(5);
            return;
        }

        // Setting one decoration does not touch the other slot. Only an empty or unrecognised
        // value, including "none", clears both.
        switch (textDecorationValue) {
            case "underline":
                setUnderline(null);
                break;
            case "line-through":
                setStrikethrough(null);
                break;
            default:
                // 同时删除 strikethrough 与 underline
                removeSpan2(4);
                removeSpan2(5);
                break;
        }
    }

    /**
     * 如果element不需要被渲染展示，就用该属性
     *
     * @param displayValue 如果设置成 none，则不会被渲染展示，默认就是展示该 element
     * @throws AttributeValueException
     */
    @MethodInject("display")
    public void setDisplay(String displayValue) throws AttributeValueException {
        // 如果 displayValue 不存在，默认是flex
        String display = checkIfDefault(displayValue, "flex");

        // With no builder there is nothing to rebuild, and the hidden flag keeps its old value.
        if(unwrap() == null) return;

        // Values other than flex and none keep the previous hidden flag, but a rebuild still runs.
        if (display.equals("flex")) {
            hidden = false;
        } else if(display.equals("none")) {
            hidden = true;
        }

        // Only the parent reads this span's hidden flag. The rebuild here reaches it through the
        // parent rebuild at its end.
        rebuild();
    }

    /**
     * The argument is ignored. Each call stores a new StrikethroughSpan.
     */
    public void setStrikethrough(String strikethroughValue) {
        Object span = new StrikethroughSpan();
        spans[4] = span;
    }

    /**
     * The argument is ignored. Each call stores a new UnderlineSpan.
     */
    public void setUnderline(String underlineValue) {
        Object span = new UnderlineSpan();
        spans[5] = span;
    }

    /**
     * 批量设置属性/样式
     *
     * @param styles 属性/样式
     */
    @Override
    @MethodInject("setStyles")
    public void setStyles(JsonObjectView styles) {
        super.setStyles(styles);
        // Text already appended keeps its old spans. The updated slots reach the text only when
        // rebuild re-appends it.
        rebuild();
    }

    @Override
    @MethodInject("setStyle")
    public void setStyle(String key, String value) {
        // style 同时记录到mInlineStyles、mAllStyles 中
        mInlineStyles.put(key, value);
        mAllStyles.put(key, value);

        // 更新样式到当前view
        try{
            // Failures here, such as an invalid font-size, are logged and swallowed. In that case
            // the rebuild is skipped.
            getRuntime().getMethodInvoker().invoke2(this, key, value);
            rebuild();
        } catch (Exception e){
            LogUtils.error(TAG, "setStyle Exception : " + key + " , " + value);
            LogUtils.error(TAG, e.toString());
        }
    }

    /**
     * 删除指定位置的 Span
     *
     * @param index span索引
     */
    private void removeSpan2(int index) {
        // The index must be between 0 and 5, the size of the slot array.
        if(index < 0 || index >= spans.length){
            LogUtils.error(TAG, "Can not remove Span from spanlist by index \""+index+"\"!!!");
            return;
        }
        ((SpannableStringBuilder) unwrap()).removeSpan(spans[index]);
        spans[index] = null;
    }

    @Override
    protected void invalidateLayout() {
        // For a span, a layout invalidation means regenerating the text.
        rebuild();
    }

    @MethodInject("setAttribute")
    public void setAttribute(String key, String value) throws AttributeValueException {
        // Only "class" is accepted without a log entry. Every key, supported or not, is still
        // stored below.
        switch (key){
            // 仅支持 class 字段，其余属性记录日志
            case "class":
                break;
            default:
                String exc = "Unsupported Attribute \""+key+" : "+value+"\"";
                LogUtils.error(TAG, exc);
                break;
        }

        storeAttribute(key, value);
    }
}
