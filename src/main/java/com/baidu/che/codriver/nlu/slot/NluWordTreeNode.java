package com.baidu.che.codriver.nlu.slot;

import java.util.HashMap;
import java.util.Map;

/**
 * Trie node over the characters of dictionary words. The node that ends a word holds its slot.
 */
public class NluWordTreeNode {

    private final char word;
    private NluSlot slot;
    private final Map<Character, NluWordTreeNode> children = new HashMap<>();

    public NluWordTreeNode(char word) {
        this.word = word;
    }

    public char getWord() {
        return word;
    }

    public NluSlot getSlot() {
        return slot;
    }

    public void setSlot(NluSlot slot) {
        this.slot = slot;
    }

    public void addChild(NluWordTreeNode node) {
        children.put(node.getWord(), node);
    }

    public NluWordTreeNode getChild(char word) {
        return children.get(word);
    }

    public Map<Character, NluWordTreeNode> getChildren() {
        return children;
    }

    public boolean hasChildren() {
        return !children.isEmpty();
    }
}
