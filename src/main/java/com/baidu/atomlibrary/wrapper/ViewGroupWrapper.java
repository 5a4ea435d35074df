/*
 * Base for wrappers whose host object is a ViewGroup. It mirrors script-side tree edits (append,
 * remove, insert before) onto both the Android view hierarchy and the wrapper node tree. Child ids
 * are looked up through the runtime, and unknown ids or objects that are not ViewWrapper are
 * ignored. It also turns focus handling on or off for the group, passing the request up to the
 * nearest ancestor group when this wrapper holds no view.
 */
package com.baidu.atomlibrary.wrapper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.atomlibrary.exception.AttributeValueException;
import com.baidu.atomlibrary.processor.MethodInject;
import com.baidu.atomlibrary.util.ParserUtils;

public abstract class ViewGroupWrapper extends ViewWrapper {
    
    public ViewGroupWrapper(Context context) {
        super(context);
    }
    
    public ViewGroupWrapper(Context context, View view) {
        super(context, view);
    }
    
    public void addView(ViewWrapper wrapper) {
        // Children without a view are skipped, so nothing null reaches the ViewGroup.
        if (wrapper == null || wrapper.unwrap() == null) return;
        // The child's onAddView hook runs before its width and height are read as layout
        // parameters.
        wrapper.onAddView();
        unwrap().addView(wrapper.unwrap(), wrapper.width, wrapper.height);
        // addChild keeps the wrapper tree in step with the view tree.
        addChild(wrapper);
    }
    
    @MethodInject("clip-children")
    public void setClipChildren(String clipTxt) throws AttributeValueException {
        boolean clip = ParserUtils.attrValueToBoolean(clipTxt);
        unwrap().setClipChildren(clip);
    }
    
    @MethodInject("appendChild")
    public void appendChild(int child) {
        Object childWrapper = getObject(child);
        if (childWrapper == null) return;
        if (childWrapper instanceof ViewWrapper) {
            addView((ViewWrapper) childWrapper);
        }
    }
    
    @Override
    @MethodInject("removeChild")
    public void removeChild(int child) {
        // Detaching is left to the child's own removeView; this group's view is not used directly.
        Object childWrapper = getObject(child);
        if (childWrapper == null) return;
        if (childWrapper instanceof ViewWrapper) {
            ((ViewWrapper) childWrapper).removeView();
        }
    }
    
    @MethodInject("insertBefore")
    public void insertBefore(int newNode, int refNode) {
        Object refWrapper = getObject(refNode);
        if (refWrapper == null) return;
        if (refWrapper instanceof ViewWrapper) {
            ViewWrapper referenceWrapper = (ViewWrapper) refWrapper;
            Object newWrapper = getObject(newNode);
            if (newWrapper == null) return;
            if (newWrapper instanceof ViewWrapper) {
                ViewWrapper newWrapper2 = (ViewWrapper) newWrapper;
                newWrapper2.onAddView();
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(newWrapper2.width, newWrapper2.height);
                ViewGroup rootGroup = unwrap();
                // If the reference view is not a child of this group, indexOfChild returns -1 and
                // ViewGroup.addView appends the new view at the end.
                rootGroup.addView(newWrapper2.unwrap(),
                        rootGroup.indexOfChild(referenceWrapper.unwrap()),
                        params);
                // The wrapper tree is updated after the view tree, with the same new-node and
                // reference-node order.
                insertBefore((NodeWrapper) newWrapper, (NodeWrapper) refWrapper);
            }
        }
    }
    
    /**
     * 自身以及后代的窗口控件可以获得焦点
     */
    public void interceptFocus() {
        ViewGroup group = unwrap();
        if (group == null) {
            // With no view of its own, the request climbs to the parent group wrapper,
            // recursively, until one with a view handles it or the chain ends.
            if (parent != null && parent instanceof ViewGroupWrapper) {
                ((ViewGroupWrapper) parent).interceptFocus();
            }
            return;
        }
        group.setFocusable(true);
        group.setFocusableInTouchMode(true);
        // FOCUS_BEFORE_DESCENDANTS lets the group take focus itself before offering it to its
        // children.
        group.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        group.requestFocus();
    }
    
    /**
     * 自身不再可获得焦点，并清除当前焦点
     */
    public void ignoreFocus() {
        ViewGroup group = unwrap();
        if (group == null) {
            if (parent != null && parent instanceof ViewGroupWrapper) {
                ((ViewGroupWrapper) parent).ignoreFocus();
            }
            return;
        }
        group.setFocusable(false);
        group.setFocusableInTouchMode(false);
        group.clearFocus();
    }
    
    @Override
    public ViewGroup unwrap() {
        // The wrapped object must be a ViewGroup or null; anything else makes this cast throw
        // ClassCastException.
        return (ViewGroup) super.unwrap();
    }
    
}
