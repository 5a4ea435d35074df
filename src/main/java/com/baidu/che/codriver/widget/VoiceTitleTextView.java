/*
 * Shows only the part of a longer text that fits in the view's max lines and contains a given
 * character index, breaking lines itself by measuring characters with the view's paint. setText
 * always shows the part holding index 0, while setCurrentTextIndex picks the part for any index.
 * The first and last indexes of the shown part are kept, so a call with the same text and an index
 * already inside that part changes nothing.
 */
package com.baidu.che.codriver.widget;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;

public class VoiceTitleTextView extends TextView {

    public VoiceTitleTextView(Context context) {
        super(context);
    }

    public VoiceTitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VoiceTitleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private CharSequence prevVoiceText;
    /**
     * prevPageEndIndex is -1 after a pass with zero width, so the next call always recomputes.
     */
    private int prevPageStartIndex, prevPageEndIndex;

    @Override
    public void setText(CharSequence text, BufferType type) {
        if(shouldSetVoiceText(text, 0)){
            prevVoiceText = text;
            text = getCurrentVoiceText(text, 0);
            super.setText(text, type);
        }
    }

    /**
     *
     * @param resId 文本资源id
     * @param index 文本索引位置
     */
    public void setCurrentTextIndex(int resId, int index) {
        CharSequence text = getResources().getString(resId);
        setCurrentTextIndex(text, index);
    }

    public void setCurrentTextIndex(CharSequence text, int index) {
        if(shouldSetVoiceText(text, index)){
            prevVoiceText = text;
            text = getCurrentVoiceText(text, index);
            super.setText(text, BufferType.NORMAL);
        }
    }

    /**
     * Different or first text always needs a new layout. For the same text, the index is clamped
     * into the text before checking whether it lies in the shown range.
     */
    private boolean shouldSetVoiceText(CharSequence text, int index){
        if(prevVoiceText != null && prevVoiceText.equals(text)){
            if(index<0){
                index = 0;
            }else if(index >= text.length()){
                index = text.length()-1;
            }
            return !(index >= prevPageStartIndex && index <= prevPageEndIndex);
        }
        return true;
    }

    private CharSequence getCurrentVoiceText(CharSequence text, int index) {
        if (text == null || text.length() == 0 || getWidth() == 0) {
            prevPageEndIndex = -1;
            return text;
        }
        if(index<0){
            index = 0;
        }else if(index >= text.length()){
            index = text.length()-1;
        }

        prevPageStartIndex = 0;
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        Paint paint = getPaint();
        ArrayList<String> showingLineTextList = new ArrayList<>();
        StringBuilder lineText = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Newlines become spaces, so only width decides where lines break.
            if(c == '\n'){
                c = ' ';
            }
            String currentLineText = lineText.toString()+c;
            float measureWidth = paint.measureText(currentLineText);
            if (measureWidth > width) {
                showingLineTextList.add(lineText.toString());
                // On API levels up to JELLY_BEAN, getMaxLines is not consulted and every line is
                // kept.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                    if (showingLineTextList.size() >= getMaxLines()) {
                        if(index < i){
                            // 当前页已包含索引位置，后面的文本不再显示
                            lineText = null;
                            prevPageEndIndex = i - 1;
                            break;
                        }
                        showingLineTextList.clear();
                        prevPageStartIndex = i;
                    }
                }
                lineText = new StringBuilder();
            }
            lineText.append(c);
        }
        if(lineText!=null){
            showingLineTextList.add(lineText.toString());
            prevPageEndIndex = text.length()-1;
        }
        StringBuilder voiceTextBuilder = new StringBuilder();
        for(String item : showingLineTextList){
            voiceTextBuilder.append(item);
            voiceTextBuilder.append('\n');
        }
        // Drops the trailing newline; the list holds at least one line at this point.
        voiceTextBuilder.deleteCharAt(voiceTextBuilder.length()-1);

        return voiceTextBuilder;
    }
}
