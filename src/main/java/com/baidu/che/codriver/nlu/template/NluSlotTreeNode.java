/*
 * One node of a trie of slot names: each child is keyed by its slot name, and the node that ends a
 * slot sequence holds that sequence's template.
 */
package com.baidu.che.codriver.nlu.template;

import java.util.HashMap;
import java.util.Map;

public class NluSlotTreeNode {

    private String slot;

    private NluTemplate template;

    private Map<String, NluSlotTreeNode> children;

    public NluSlotTreeNode(String slot) {
        this.slot = slot;
        this.children = new HashMap<>();
    }

    /**
     * Each node takes one template; setting a second one, even the same object, throws, so two
     * templates with the same slot sequence conflict.
     */
    public void setTemplate(NluTemplate template) {
        if (this.template != null) {
            throw new IllegalArgumentException("template conflict,[slot=" + slot + "]" );
        }
        this.template = template;
    }

    public String getSlot() {
        return slot;
    }

    public NluTemplate getTemplate() {
        return template;
    }

    public void addChild(NluSlotTreeNode node) {
        // A child already stored under the same slot name is replaced.
        children.put(node.getSlot(), node);
    }

    public NluSlotTreeNode getChild(String slot) {
        return children.get(slot);
    }

    public Map<String, NluSlotTreeNode> getChildren() {
        return children;
    }

    public boolean hasChildren() {
        return (children != null) && (children.size() > 0);
    }

    public boolean isLeaf(){
        return children == null || children.size() == 0 ;
    }

    @Override
    public String toString() {
        // A node with several children repeats its own slot for each branch, e.g. A with leaf
        // children B and C gives "A→B;A→C;" in map order.
        if (isLeaf()) {
            return slot + ";" ;
        }
        StringBuffer buffer = new StringBuffer();
        for (String key : children.keySet()) {
            buffer.append(slot).append("→").append(children.get(key).toString());
        }
        return buffer.toString();
    }
}
