/*
 * Implements a div container that starts out virtual: it has no Android view of its own, keeps its
 * children in a list, and places their views in the nearest real ancestor's view group, or in the
 * topmost virtual ancestor's list when none is real, while its Yoga node still takes part in
 * layout. The style setters below call setVirtual(false), blur and focusable only for a positive
 * radius or a true value, and that runs convertToReal once: it wraps an AtomLayout, moves its real
 * descendants out of the ancestor into that layout, and inserts itself at the slot they held.
 * addView, insertBefore and removeView first climb the parent chain to the container that actually
 * holds the views, then update that view tree, the Yoga tree and the childs list together.
 */
package com.baidu.atomlibrary.wrapper;

import android.content.Context;
import android.view.ViewGroup;

import com.baidu.atomlibrary.boost.json.JsonFactory;
import com.baidu.atomlibrary.boost.json.JsonObjectView;
import com.baidu.atomlibrary.boost.util.callback.Callback2;
import com.baidu.atomlibrary.customview.AtomLayout;
import com.baidu.atomlibrary.exception.AttributeValueException;
import com.baidu.atomlibrary.processor.MethodInject;
import com.baidu.atomlibrary.util.DisplayUtils2;
import com.baidu.atomlibrary.util.ParserUtils;
import com.baidu.atomlibrary.util.YogaLayoutUtils;
import com.facebook.yoga.YogaNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 空div 容器作用Div, 不需要绘制内容
 */
public class VirtualWrapper extends ViewGroupWrapper {

    /**
     * Starts true and only ever changes to false, through setVirtual; no shown code turns a real
     * div back into a virtual one.
     */
    boolean isVirtual = true;

    /**
     * Holds the child wrappers in display order while this div is virtual. convertToReal sets it
     * to null once the children live in the AtomLayout, and removeView refills it with the real
     * descendants it detaches, so code reading it must allow for null.
     */
    private List<ViewWrapper> mChildren = new LinkedList<>();
    public VirtualWrapper(Context c) {
        super(c);
    }

    /* *******************************************************************************************/
    //region
    /* ********************************           Get         ****************************************/
    @Override
    public HashMap<String, String> getAttributes() {
        // The "virtual" entry mirrors the current state, so a div that has turned real drops any
        // "virtual" key the inherited map may carry.
        HashMap<String, String> attributes = super.getAttributes();
        if (isVirtual) {
            attributes.put("virtual", "true");
        } else {
            attributes.remove("virtual");
        }
        return attributes;
    }

    @Override
    protected void configHover() {
        // 由于当前ViewGroup改为Real，所以同时标记: setVirtual(false)
        setVirtual(false);
        super.configHover();
    }

    @MethodInject("getBoundingRect")
    @Override
    public void getBoundingRect(Callback2 callback) {
        // A virtual div has no view, so its box comes from the Yoga layout results instead; the
        // int cast truncates them, e.g. a layout x of 12.8 becomes 12. The same four numbers are
        // reported in px and in dp, and a null callback means the result is built and then
        // dropped.
        int left, top, width, height;
        if (!isVirtual) {
            left = unwrap().getLeft();
            top = unwrap().getTop();
            width = unwrap().getWidth();
            height = unwrap().getHeight();
        } else {
            left = (int) mYogaNode.getLayoutX();
            top = (int) mYogaNode.getLayoutY();
            width = (int) mYogaNode.getLayoutWidth();
            height = (int) mYogaNode.getLayoutHeight();
        }
        JsonObjectView jo = JsonFactory.newObject();
        jo.put("left-px", left);
        jo.put("top-px", top);
        jo.put("width-px", width);
        jo.put("height-px", height);
        jo.put("left", DisplayUtils2.pxToDp(mContext, left, getDensity()));
        jo.put("top", DisplayUtils2.pxToDp(mContext, top, getDensity()));
        jo.put("width", DisplayUtils2.pxToDp(mContext, width, getDensity()));
        jo.put("height", DisplayUtils2.pxToDp(mContext, height, getDensity()));
        if(callback != null){
            callback.call(jo);
        }
    }
    //endregion

    /* *******************************************************************************************/
    //region
    /* ********************************            Set         *****************************************/

    /**
     * 设置 blur 属性
     * <div blur="10px">blur</div>
     * @param attrValue
     * @throws AttributeValueException
     */
    @MethodInject("blur")
    public void setStyleBlurRadius(String attrValue) throws AttributeValueException {
        // The fallback passed to checkIfDefault is "0", and a radius of zero or less leaves a
        // virtual div virtual and skips the blur entirely. Once the div is real the radius is
        // always passed on, so a later zero still reaches setBlurRadius.
        attrValue = checkIfDefault(attrValue, "0");
        int radius = ParserUtils.attrValueToSize(getDensity(), attrValue);
        if (radius > 0) {
            setVirtual(false);
        }
        // The cast relies on the wrapped view being an AtomLayout, which convertToReal installs
        // when it turns the div real.
        if (!isVirtual) {
            ((AtomLayout) getWrapperViewGroup()).setBlurRadius(radius);
        }
    }

    /**
     * Like the border, transform, opacity and clickable setters that follow, this turns the div
     * real before delegating, so the inherited setter runs after convertToReal has wrapped an
     * AtomLayout for it to act on.
     */
    @Override
    @MethodInject("background-image")
    public void setStyleBackgroundImage(String attrValue) throws AttributeValueException {
        setVirtual(false);
        super.setStyleBackgroundImage(attrValue);
    }

    @Override
    @MethodInject("background")
    public void setStyleBackground(String attrValue) throws AttributeValueException {
        setVirtual(false);
        super.setStyleBackground(attrValue);
    }

    @Override
    @MethodInject("background-color")
    public void setStyleBackgroundColor(String attrValue) throws AttributeValueException {
        setVirtual(false);
        super.setStyleBackgroundColor(attrValue);
    }

    @Override
    @MethodInject("clickable")
    public void setStyleClickable(String attrValue) throws AttributeValueException {
        setVirtual(false);
        super.setStyleClickable(attrValue);
    }

    @Override
    @MethodInject("border-width")
    public void setStyleBorderAll(String attrValue) throws AttributeValueException {
        setVirtual(false);
        super.setStyleBorderAll(attrValue);
    }

    @Override
    @MethodInject("border-left-width")
    public void setStyleBorderLeft(String attrValue) throws AttributeValueException {
        setVirtual(false);
        super.setStyleBorderLeft(attrValue);
    }

    @Override
    @MethodInject("border-top-width")
    public void setStyleBorderTop(String attrValue) throws AttributeValueException {
        setVirtual(false);
        super.setStyleBorderTop(attrValue);
    }

    @Override
    @MethodInject("border-right-width")
    public void setStyleBorderRight(String attrValue) throws AttributeValueException {
        setVirtual(false);
        super.setStyleBorderRight(attrValue);
    }

    @Override
    @MethodInject("border-bottom-width")
    public void setStyleBorderBottom(String attrValue) throws AttributeValueException {
        setVirtual(false);
        super.setStyleBorderBottom(attrValue);
    }

    @Override
    @MethodInject("border-top-left-radius")
    public void setStyleBorderTopLeftRadius(String attrValue) throws AttributeValueException {
        setVirtual(false);
        super.setStyleBorderTopLeftRadius(attrValue);
    }

    @Override
    @MethodInject("border-top-right-radius")
    public void setStyleBorderTopRightRadius(String attrValue) throws AttributeValueException {
        setVirtual(false);
        super.setStyleBorderTopRightRadius(attrValue);
    }

    @Override
    @MethodInject("border-bottom-right-radius")
    public void setStyleBorderBottomRightRadius(String attrValue) throws AttributeValueException {
        setVirtual(false);
        super.setStyleBorderBottomRightRadius(attrValue);
    }

    @Override
    @MethodInject("border-bottom-left-radius")
    public void setStyleBorderBottomLeftRadius(String attrValue) throws AttributeValueException {
        setVirtual(false);
        super.setStyleBorderBottomLeftRadius(attrValue);
    }

    @Override
    @MethodInject("border-radius")
    public void setStyleBorderAllRadius(String attrValue) throws AttributeValueException {
        setVirtual(false);
        super.setStyleBorderAllRadius(attrValue);
    }

    @MethodInject("clip-children")
    @Override
    public void setClipChildren(String attrValue) throws AttributeValueException {
        setVirtual(false);
        // Applied directly to the wrapped group, which exists only after the conversion on the
        // line before.
        getWrapperViewGroup().setClipChildren(ParserUtils.attrValueToBoolean(attrValue));
    }

    @Override
    @MethodInject("translationX")
    public void setTranslationX(String attrValue) throws AttributeValueException {
        setVirtual(false);
        super.setTranslationX(attrValue);
    }

    @Override
    @MethodInject("translationY")
    public void setTranslationY(String attrValue) throws AttributeValueException {
        setVirtual(false);
        super.setTranslationY(attrValue);
    }

    @Override
    @MethodInject("transform-origin")
    public void setTransformOrigin(String attrValue) throws AttributeValueException {
        setVirtual(false);
        super.setTransformOrigin(attrValue);
    }

    @Override
    @MethodInject("scaleX")
    public void setScaleX(String attrValue) throws AttributeValueException {
        setVirtual(false);
        super.setScaleX(attrValue);
    }

    @Override
    @MethodInject("scaleY")
    public void setScaleY(String attrValue) throws AttributeValueException {
        setVirtual(false);
        super.setScaleY(attrValue);
    }

    @Override
    @MethodInject("rotation")
    public void setStyleRotation(String attrValue) throws AttributeValueException {
        setVirtual(false);
        super.setStyleRotation(attrValue);
    }

    @Override
    @MethodInject("opacity")
    public void setStyleAlpha(String attrValue) throws AttributeValueException {
        setVirtual(false);
        super.setStyleAlpha(attrValue);
    }

    @Override
    @MethodInject("focusable")
    public void setStyleFocusable(String attrValue) throws AttributeValueException {
        // Only a true value forces a real view; false is still delegated, so a virtual div stays
        // virtual when focus is turned off.
        if (ParserUtils.attrValueToBoolean(attrValue)) {
            setVirtual(false);
        }
        super.setStyleFocusable(attrValue);
    }

    //endregion

    /* *******************************************************************************************/
    //region
    /* ********************************        Virtual Div     ************************************/

    public void setVirtual(boolean isVirtual) {
        // Conversion is one-way: passing true is ignored, and once the div is real further calls
        // do nothing, so convertToReal runs at most once through here.
        if (this.isVirtual == true && isVirtual == false) {
            this.isVirtual = false;
            // convert to real
            convertToReal();
        }
    }

    public boolean isVirtual() {
        return isVirtual;
    }

    public void convertToReal() {
        // The walk climbs while the parent is virtual and then takes one more step if the parent
        // reached is real, so parentVW ends as the nearest real ancestor, or the topmost virtual
        // ancestor when none is real. The casts require each parent on the way to be a
        // VirtualWrapper.
        VirtualWrapper parentVW = this;
        while (parentVW.parent != null && ((VirtualWrapper)parentVW.parent).isVirtual) {
            parentVW = (VirtualWrapper)parentVW.parent;
        }
        if (parentVW.parent != null && !((VirtualWrapper)parentVW.parent).isVirtual) {
            parentVW = (VirtualWrapper)parentVW.parent;
        }
        // parentVW equals this only when there is no parent at all; the children are then still in
        // mChildren and are appended to the new layout in order, since isVirtual is already false
        // and addViewToViewTree takes its real branch.
        if (parentVW == this) {
            // Create a view that is used by the real panel
            AtomLayout newAtomLayout = getOrCreateAtomLayout();
            newAtomLayout.setYogaNode(mYogaNode);
            this.wrap(newAtomLayout);

            // add children to the real container
            if (mChildren != null) {
                for (ViewWrapper vw : mChildren) {
                    addViewToViewTree(vw, -1);
                }
                mChildren.clear();
            }
        } else {
            // With an ancestor, the views sit scattered in that ancestor's tree, so they are found
            // by walking the Yoga tree, where nested virtual divs are flattened into their real
            // descendants.
            ArrayList<ViewWrapper> children = new ArrayList<>();

            // Get all the children.
            getRealChildren(this.mYogaNode, children);
            // Create a view that is used by the real panel
            AtomLayout newAtomLayout = getOrCreateAtomLayout();

            newAtomLayout.setYogaNode(this.mYogaNode);
            this.wrap(newAtomLayout);

            // remove all the children from the hyper panel.
            for (ViewWrapper vw : children) {
                // Each view leaves the ancestor before joining this layout, because an Android
                // view can have only one parent; appending keeps the Yoga order.
                parentVW.removeRealViewFromViewTree(vw);
                addViewToViewTree(vw, -1);
            }
            // This div then takes the slot its children held: countRealNode counts the real nodes
            // before it. Example: ancestor childs [A real, V virtual holding B and C, this] gives
            // 1 + 2 = 3.
            parentVW.addViewToViewTree(this, countRealNode(parentVW, this));
        }
        // The list is not read again once the div is real: getChildPosition, addViewToViewTree and
        // removeRealViewFromViewTree use it only while isVirtual is true, and transferChildren
        // checks for null.
        mChildren = null;
    }

    // Reuses an AtomLayout supplied by the runtime if there is one, otherwise creates a new one.
    private AtomLayout getOrCreateAtomLayout() {
        AtomLayout newAtomLayout;
        if (getRuntime().getPreloadManager() != null) {
            Object atomLayoutObject = getRuntime().getPreloadManager().obtain("atomLayout");
            // instanceof also rejects a null result from obtain, so a missing preloaded view falls
            // back to a new AtomLayout.
            if (atomLayoutObject instanceof AtomLayout) {
                newAtomLayout = (AtomLayout) atomLayoutObject;
            } else {
                newAtomLayout = new AtomLayout(mContext);
            }
        } else {
            newAtomLayout = new AtomLayout(mContext);
        }
        return newAtomLayout;
    }

    /**
     * 递归去查找真实的子node，
     * 虚拟Div 不显示内容，不算子节点。
     *
     * @param yogaNode
     * @return
     */
    protected static ArrayList<ViewWrapper> getRealChildren(YogaNode yogaNode, ArrayList<ViewWrapper> children) {
        // iterate the children
        for (int i = 0; i < yogaNode.getChildCount(); i++) {
            // The cast needs each Yoga node's data to be its ViewWrapper. Example: Yoga children
            // [A, V virtual holding B and C, D] yield [A, B, C, D]; a VirtualWrapper that has
            // turned real is added as one view and its own children are not visited.
            ViewWrapper childView = (ViewWrapper) yogaNode.getChildAt(i).getData();
            // 虚拟Div 不显示内容，不算子节点。
            if (childView instanceof VirtualWrapper && ((VirtualWrapper) childView).isVirtual) {
                getRealChildren(yogaNode.getChildAt(i), children);
            } else {
                children.add(childView);
            }
        }
        // Returns the list it was given with the results appended, so callers may pass a fresh
        // list and use either reference.
        return children;
    }

    private static HashMap<ViewWrapper, YogaNode> getChildrenYogaNodes(YogaNode rootNode, HashMap<ViewWrapper, YogaNode> nodeHashMap) {
        // iterate the children
        for (int i = 0; i < rootNode.getChildCount(); i++) {
            ViewWrapper childView = (ViewWrapper) rootNode.getChildAt(i).getData();
            // 虚拟Div 不显示内容，不算子节点。
            if (childView instanceof VirtualWrapper && ((VirtualWrapper) childView).isVirtual) {
                getChildrenYogaNodes(rootNode.getChildAt(i), nodeHashMap);
            } else {
                nodeHashMap.put(childView, rootNode.getChildAt(i));
            }
        }
        return nodeHashMap;
    }

    /**
     * Moves this virtual div's children into destination as one consecutive run: a concrete pos is
     * advanced after each insert so they keep their order, while -1 appends each at the end, which
     * keeps it too. The list is then emptied, and a null list, as on a real div, moves nothing.
     */
    protected void transferChildren(VirtualWrapper destination, int pos) {
        if (mChildren != null) {
            for (ViewWrapper vw : mChildren) {
                destination.addViewToViewTree(vw, pos);
                if (pos != -1) {
                    pos++;
                }
            }
            mChildren.clear();
        }
    }

    public ViewGroup getWrapperViewGroup() {
        return unwrap();
    }

    /**
     * Gives the index that places a new view before vw: while virtual, vw's place in mChildren,
     * otherwise the index of vw's view among the group's children. An unknown view, or null in the
     * real branch, gives -1, which makes addViewToViewTree append.
     */
    private int getChildPosition(ViewWrapper vw) {
        if (isVirtual) {
            return mChildren.indexOf(vw);
        } else {
            for (int i = 0; i < unwrap().getChildCount(); i++) {
                if (vw != null && vw.unwrap().equals(unwrap().getChildAt(i))) {
                    return i;
                }
            }
            return -1;
        }
    }

    public void addViewToViewTree(ViewWrapper vw, int position) {
        // A virtual child never takes a slot itself: its children are spliced in at position
        // instead, whether this div is virtual or real. A real child goes into mChildren while
        // this div is virtual, where a position past the list size throws
        // IndexOutOfBoundsException, or into the wrapped group otherwise, where -1 means append.
        if (isVirtual) {
            // this is a virtual view
            if (vw instanceof VirtualWrapper && (((VirtualWrapper) vw).isVirtual)) {
                // the child is also a virtual view
                ((VirtualWrapper) vw).transferChildren(this, position);
            } else {
                if (mChildren != null) {
                    if (position != -1) {
                        mChildren.add(position, vw);
                    } else {
                        mChildren.add(vw);
                    }
                }
            }
        } else {
            // this is a real view
            if (vw instanceof VirtualWrapper && (((VirtualWrapper) vw).isVirtual)) {
                // the child is also a virtual view
                ((VirtualWrapper) vw).transferChildren(this, position);
            } else {
                vw.onAddView();
                // onAddView runs before the view is attached, and the layout params take this
                // wrapper's width and height fields.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
                getWrapperViewGroup().addView(vw.unwrap(), position, layoutParams);
            }
        }
    }

    public void removeRealViewFromViewTree(ViewWrapper vw) {
        // Counterpart of the real-child branch of addViewToViewTree: the view leaves mChildren
        // while virtual, or the wrapped group once real.
        if (isVirtual) {
            mChildren.remove(vw);
        } else {
            getWrapperViewGroup().removeView(vw.unwrap());
        }
    }

    /**
     * Both accessors return the same node, which exists whether the div is virtual or real.
     */
    public YogaNode getYogaNodeAsParent() {
        return mYogaNode;
    }

    public YogaNode getYogaNodeAsChild() {
        return mYogaNode;
    }

    private int getAddViewPosition(VirtualWrapper rootParent, VirtualWrapper host) {
        // Places a view appended to host after the real nodes before host plus the real nodes
        // already under host. Example: rootParent childs [A, host], host virtual holding B and C,
        // gives 1 + 2 = 3, just after C. When host is itself the container, -1 appends.
        if (rootParent == host) {
            // add to the end
            return -1;
        } else {
            return countRealNode(rootParent, host) + countRealNode(host, null);
        }
    }

    private int countRealNode(VirtualWrapper rootParent, VirtualWrapper host) {
        // Counts the real nodes before host in rootParent's subtree, flattening virtual divs. A
        // virtual child adds its own count, and the search stops there if host lies inside it;
        // with host null nothing matches and the total of real nodes is returned.
        int pos = 0;
        if (rootParent.childs != null) {
            for (NodeWrapper nw : rootParent.childs) {
                if (nw == host) {
                    return pos;
                } else {
                    if (nw instanceof VirtualWrapper && ((VirtualWrapper) nw).isVirtual) {
                        pos += countRealNode(((VirtualWrapper) nw), host);
                        if (host != null && isDescendant(host, (VirtualWrapper) nw)) {
                            return pos;
                        }
                    } else {
                        pos++;
                    }
                }
            }
        }
        return pos;
    }

    private static boolean isDescendant(VirtualWrapper node, VirtualWrapper ancestor) {
        // Climbs parent links while they are VirtualWrappers; a null or other parent ends the
        // climb with false.
        VirtualWrapper p = node;
        while (p.parent instanceof VirtualWrapper) {
            p = (VirtualWrapper) p.parent;
            if (p == ancestor) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void addView(ViewWrapper vw) {
        if (vw != null) {
            // Yoga rejects children on a node that has a measure function, so it is cleared before
            // the child's Yoga node is added below.
            getYogaNodeAsParent().setMeasureFunction(null);
            if (isVirtual) {
                //find the root
                VirtualWrapper parentVW = this;
                // While virtual, the view goes into the tree of the container found by the same
                // climb as convertToReal, just after this div's existing children.
                while (parentVW.parent != null && ((VirtualWrapper)parentVW.parent).isVirtual) {
                    parentVW = (VirtualWrapper)parentVW.parent;
                }
                if (parentVW.parent != null && !((VirtualWrapper)parentVW.parent).isVirtual) {
                    parentVW = (VirtualWrapper)parentVW.parent;
                }
                // get the position of this host.
                int position = getAddViewPosition(parentVW, this);
                parentVW.addViewToViewTree(vw, position);
            } else {
                addViewToViewTree(vw, -1);
            }
            YogaNode childNode = vw.getYogaNode();
            // 排列yoga node
            getYogaNodeAsParent().addChildAt(childNode, getYogaNodeAsParent().getChildCount());
            addChild(vw);
        }
    }

    @Override
    public void removeView() {
        // Only a parent that is not a VirtualWrapper uses the inherited removal; a VirtualWrapper
        // parent, or none, takes the path below.
        if (parent != null && !(parent instanceof VirtualWrapper)) {
            super.removeView();
        } else {
            // find the root.
            VirtualWrapper parentVW = this;
            while (parentVW.parent != null && ((VirtualWrapper)parentVW.parent).isVirtual) {
                parentVW = (VirtualWrapper)parentVW.parent;
            }
            if (parentVW.parent != null && !((VirtualWrapper)parentVW.parent).isVirtual) {
                parentVW = (VirtualWrapper)parentVW.parent;
            }
            // Without a parent there is nothing to detach from, so the call does nothing.
            if (parentVW == this) {
                return;
            } else {
                if (isVirtual) {
                    ArrayList<ViewWrapper> children = new ArrayList<>();
                    // A virtual div has no view of its own, so its real descendants are removed
                    // from the container one by one and kept in mChildren, where transferChildren
                    // can splice them in again if this div is later added as a virtual child.
                    mChildren = getRealChildren(mYogaNode, children);
                    for (ViewWrapper vw : mChildren) {
                        parentVW.removeRealViewFromViewTree(vw);
                    }
                } else {
                    // A real div is removed as a single view, taking the children in its layout
                    // with it.
                    parentVW.removeRealViewFromViewTree(this);
                }
                YogaLayoutUtils.removeFromParent(mYogaNode);
                removeFromParent();
            }
        }
    }

    @MethodInject("insertBefore")
    @Override
    public void insertBefore(int node, int reference) {
        // If either id does not resolve to a ViewWrapper, nothing changes.
        Object nodeObject = getObject(node);
        Object referenceObject = getObject(reference);
        // atom的insertBefore可能会插入在虚拟div的前面，需要找到第一个当前虚拟div里的ViewROot类型的子元素去插入
        if (referenceObject instanceof ViewWrapper) {
            ViewWrapper rawReference = (ViewWrapper) referenceObject;
            ViewWrapper referenceNodeWrapper;
            // A virtual reference has no view, so its first real descendant stands in as the
            // anchor; with none, the anchor is null, the position is -1 and the view is appended.
            if (rawReference instanceof VirtualWrapper && ((VirtualWrapper)rawReference).isVirtual) {
                ArrayList<ViewWrapper> viewWrappers = new ArrayList<>();
                ArrayList<ViewWrapper> referenceViewWrappers = getRealChildren(rawReference.mYogaNode, viewWrappers);
                if (referenceViewWrappers.size() != 0) {
                    referenceNodeWrapper = referenceViewWrappers.get(0);
                } else {
                    referenceNodeWrapper = null;
                }
            } else {
                referenceNodeWrapper = rawReference;
            }

            if (nodeObject instanceof ViewWrapper) {

                getYogaNodeAsParent().setMeasureFunction(null);
                if (isVirtual) {
                    //find the root
                    VirtualWrapper parentVW = this;
                    while (parentVW.parent != null && ((VirtualWrapper)parentVW.parent).isVirtual) {
                        parentVW = (VirtualWrapper)parentVW.parent;
                    }
                    if (parentVW.parent != null && !((VirtualWrapper)parentVW.parent).isVirtual) {
                        parentVW = (VirtualWrapper)parentVW.parent;
                    }
                    // get the position of this host.
                    int position = parentVW.getChildPosition(referenceNodeWrapper);
                    parentVW.addViewToViewTree((ViewWrapper) nodeObject, position);

                } else {
                    int position = getChildPosition(referenceNodeWrapper);
                    addViewToViewTree((ViewWrapper) nodeObject, position);
                }
                // TODO: 这里如果刚好在真实div的前面插入，那么无法确定这个元素是放在第一个子元素的后面还是在第一个子元素的前面，所以也有可能刚好在第一个位置插入了，就是错误的了。但如果是在第N个位置，那就没问题了
                YogaNode nodeYogaNode = ((ViewWrapper) nodeObject).getYogaNode();
                // The Yoga insert uses the raw reference, virtual or not, since virtual divs keep
                // their own Yoga nodes; if it is not a child of this node, indexOf gives -1 and
                // the child is appended.
                int position = getYogaNodeAsParent().indexOf(rawReference.getYogaNode());
                getYogaNodeAsParent().addChildAt(nodeYogaNode, position < 0 ? getYogaNodeAsParent().getChildCount() : position);
                // The node tree is updated last, with the original objects rather than the
                // substituted anchor.
                insertBefore((NodeWrapper) nodeObject, (NodeWrapper) referenceObject);
            }
        }
    }

    @MethodInject("setAttribute")
    @Override
    public void setAttribute(String key, String value) throws AttributeValueException {
        // "clickable" goes to this class's override, which turns a virtual div real, and the raw
        // value is then stored with storeAttribute; every other key goes to the inherited
        // handling.
        switch (key) {
            case "clickable":
                setStyleClickable(value);
                storeAttribute(key, value);
                return;
            default:
                super.setAttribute(key, value);
        }
    }

    //endregion
}
