/*
 * A flow-layout ViewGroup: it places visible children left to right and starts a new row when the
 * next child would pass the available width. onMeasure runs the same wrapping as a dry run to find
 * the widest row and the total height, then resolves both against the parent's specs through
 * resolveWidth and resolveHeight. onLayout repeats the walk with padding added and positions each
 * child. Both passes read the same two spacing fields, so a change to the wrapping rule in one
 * pass must be mirrored in the other. Children that are GONE are skipped and take no space.
 */
package com.baidu.carlife.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.galdera.core.DisplayUtil;

/**
 * 标签view
 */
public class LabelsView extends ViewGroup {
    
    // 垂直间距
    private int verticalSpacing = DisplayUtil.getInstance().dip2px(12);
    
    // 水平间距
    private int horizontalSpacing = DisplayUtil.getInstance().dip2px(10);
    
    public LabelsView(Context context) {
        super(context);
    }
    
    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) { 
    	
    	
        final int childCount = getChildCount();
        int childLeft = 0;
        // childRight is the content width, counted from zero at the left padding. For example, a
        // spec size of 300 with 10 px padding on each side gives 280.
        int childRight = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // childBottom is the top of the current row, maxChildBottom is the tallest child in that
        // row, and maxChildRight is the widest row already closed.
        int childBottom = 0;
        int maxChildBottom = 0;
        int maxChildRight = 0; 

        
        for (int i = 0; i < childCount; i++) {
        	
            View childView = getChildAt(i);
            if (childView.getVisibility() == GONE) {
                continue;
            }

            // The child is measured against this view's own specs, so its size already allows for
            // this view's padding.
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            
            //该Child的右边大于可用宽度时，就换一行
            if (childLeft + childView.getMeasuredWidth() > childRight) {
                // The next row's top is the old top plus the row height plus the gap. For example,
                // a 40 px row with a 12 px gap moves childBottom from 0 to 52.
                childBottom = childBottom + verticalSpacing + maxChildBottom;
                
                // Record the width of the row being closed before childLeft is reset.
                maxChildRight = Math.max(maxChildRight, childLeft);
                maxChildBottom = 0;
                childLeft = 0;
            }
 
            
            //换了行后，第二个及其以后的Child，在第一个的后面。
            
            childLeft+=childView.getMeasuredWidth();
            maxChildBottom = Math.max(maxChildBottom, childView.getMeasuredHeight());
            // The gap is not added after the child at the last index. If the gap itself would
            // overflow, the row is closed at once, so the next child starts a fresh row instead of
            // wrapping later.
            if ( i != childCount-1 ) {
            	//如果 Left 的位置不是最后的边界，则进行间隔
            	if ( childLeft + horizontalSpacing > childRight ) {
                    childBottom = childBottom + verticalSpacing + maxChildBottom;
                    
                    maxChildRight = Math.max(maxChildRight, childLeft);
                    maxChildBottom = 0;
                    childLeft = 0;
            	} else {
            		//当有间隔空间的时候，才在这里加上间隔宽度
            		childLeft += horizontalSpacing;
            	}
            	
            }
            
            
            
        }

        // The width is the widest row, counting the still-open one. The height adds the open row's
        // tallest child. With no visible children both are zero, which leaves only padding or the
        // minimum size.
        setMeasuredDimension(resolveWidth(widthMeasureSpec, Math.max(maxChildRight, childLeft)),
        		resolveHeight(heightMeasureSpec, childBottom + maxChildBottom));
    }

    /**
     * 计算总的宽度
     * @param widthMeasureSpec
     * @param measuredWidth
     * @return
     */
    private int resolveWidth(int widthMeasureSpec, int measuredWidth) {
        int widthResult = 0;

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        // 宽度为明确值，直接用明确值
        if (widthSpecMode == MeasureSpec.EXACTLY) {
            widthResult = widthSpecSize;
        } else {
        	
        	//宽度自适应时，使用内容宽度加上内边距
        	widthResult = measuredWidth + getPaddingLeft() + getPaddingRight();

            // AT_MOST caps the content size at the spec size, while UNSPECIFIED leaves it as is.
            // For example, 250 content plus 20 padding gives 270, which an AT_MOST of 260 cuts to
            // 260.
            if (widthSpecMode == MeasureSpec.AT_MOST) {
                widthResult = Math.min(widthResult, widthSpecSize);
            }
        }

        // The suggested minimum is a floor for every mode, EXACTLY included.
        int minWidth = getSuggestedMinimumWidth();
        return Math.max(widthResult, minWidth);
    }

    /**
     * 计算总高度
     * @param heightMeasureSpec
     * @param measuredHeight
     * @return
     */
    private int resolveHeight(int heightMeasureSpec, int measuredHeight) {
        int heightResult = 0;

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        if (heightSpecMode == MeasureSpec.EXACTLY) {
            heightResult = heightSpecSize;
        } else {
            // As with the width, the content height gets this view's vertical padding added.
            heightResult = measuredHeight + getPaddingTop() + getPaddingBottom();


            if (heightSpecMode == MeasureSpec.AT_MOST) {
                heightResult = Math.min(heightResult, heightSpecSize);
            }
        }

        int minHeight = getSuggestedMinimumHeight();
        return Math.max(heightResult, minHeight);
    }
    
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int childCount = getChildCount();
        // Layout positions are relative to this view, so placement starts inside the padding.
        int childLeft = getPaddingLeft();
        int childBottom = getPaddingTop();
        int maxChildBottom = 0;

        // The width comes from the bounds given to layout, not from the measure spec.
        int width = r - l;
        
        for (int i = 0; i < childCount; i++) {
        	
            View childView = getChildAt(i);
            if (childView.getVisibility() == GONE) {
                continue;
            }
            
            // Wrap when this child's right edge plus the right padding would pass the view's
            // width.
            if (width < childView.getMeasuredWidth() + childLeft + getPaddingRight()) {
                childLeft = getPaddingLeft();
                childBottom = childBottom + verticalSpacing + maxChildBottom;
                maxChildBottom = 0;
            }
            
            childView.layout(childLeft, //left
            		childBottom, //top
            		childLeft + childView.getMeasuredWidth(),   //right
            		childBottom + childView.getMeasuredHeight()  //bottom
            		);
            
            //设置下一个View开始的位置和垂直排列下的值
            childLeft += childView.getMeasuredWidth() + horizontalSpacing;
            // The tallest child in the row sets how far the next row moves down.
            maxChildBottom = Math.max(maxChildBottom, childView.getMeasuredHeight());
        }
        
    }


}
