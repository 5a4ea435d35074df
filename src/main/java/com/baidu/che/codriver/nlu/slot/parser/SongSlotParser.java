/*
 * Finds a song name inside an utterance using a dictionary of character tries, each keyed by its
 * first character. parse skips characters that start no trie, then lets findSlot walk that trie
 * along the following characters to the deepest node carrying a slot. When no node on the walk has
 * a slot, parse retries one position later. The first match is returned as an NluSlotResult for
 * SLOT_SONG, or null if there is none. createNewWordTree and insertChildToWordTrees build the
 * tries, putting the slot on the node of an entry's last character.
 */
package com.baidu.che.codriver.nlu.slot.parser;

import android.content.Context;

import com.baidu.che.codriver.nlu.slot.NluSlot;
import com.baidu.che.codriver.nlu.slot.NluSlotResult;
import com.baidu.che.codriver.nlu.slot.NluWordTreeNode;
import com.baidu.che.codriver.nlu.util.TwoTuple;
import com.baidu.che.codriver.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class SongSlotParser {

    private static final String TAG = "nlu-slot-song";
    private Map<Character, NluWordTreeNode> songDictionary;

    public SongSlotParser() {
        songDictionary = new HashMap<>();
    }

    public NluSlotResult parse(String voice) {
        return parse(voice, 0);
    }

    private NluSlotResult parse(String voice, int index) {
        char[] chars = voice.toCharArray();
        while (index < chars.length && !songDictionary.containsKey(chars[index])) {
            index++;
        }
        if (index >= chars.length) {
            LogUtil.d(TAG, "song_name = null");
            return null;
        }
        // An empty tuple makes findSlot record the starting node first, so first is never null
        // after the call.
        TwoTuple<NluWordTreeNode, Integer> result = new TwoTuple<>();
        findSlot(songDictionary.get(chars[index]), chars, index, result);
        if (result.first.getSlot() != null) {
            // second is the inclusive index of the last matched character. Example: with entries
            // "ab" and "abc" and voice "xabcd", the walk starts at 1 and ends with second 3,
            // giving "abc".
            String songName = voice.substring(index, result.second + 1);
            NluSlotResult slotResult = new NluSlotResult(0, songName, NluSlot.SLOT_SONG);
            LogUtil.d(TAG, "song_name = " + songName);
            return slotResult;
        }
        // Each failed start recurses one position further, so recursion depth grows with the
        // utterance length.
        return parse(voice, index + 1);
    }

    /**
     * Adds an entry to an existing trie whose root already matches chars[0]. It reuses matching
     * children, creates missing ones, and marks the last node, replacing any slot that node held.
     */
    private void insertChildToWordTrees(NluWordTreeNode node, char[] chars, NluSlot slot) {
        if (chars.length == 1) {
            node.setSlot(slot);
            return;
        }
        for (int i = 1, size = chars.length; i < size; i++) {
            NluWordTreeNode child = node.getChild(chars[i]);
            if (child != null) {
                if (i == size - 1) {
                    child.setSlot(slot);
                }
            } else {
                child = new NluWordTreeNode(chars[i]);
                if (i == size - 1) {
                    child.setSlot(slot);
                }
                node.addChild(child);
            }
            node = child;
        }
    }

    /**
     * Replaces any trie already stored under chars[0]; chars must not be empty.
     */
    private void createNewWordTree(char[] chars, NluSlot slot) {
        NluWordTreeNode root = new NluWordTreeNode(chars[0]);
        songDictionary.put(root.getWord(), root);
        if (chars.length == 1) {
            root.setSlot(slot);
            return;
        }
        NluWordTreeNode node = root;
        for (int i = 1, size = chars.length; i < size; i++) {
            NluWordTreeNode child = new NluWordTreeNode(chars[i]);
            if (i == size - 1) {
                child.setSlot(slot);
            }
            node.addChild(child);
            node = child;
        }
    }

    /**
     * Records the node whenever it carries a slot, so the tuple ends with the deepest slot node on
     * the path, or the starting node if none has one.
     */
    private void findSlot(NluWordTreeNode node, char[] chars, int index,
                          TwoTuple<NluWordTreeNode, Integer> tuple) {
        if (tuple.first == null || node.getSlot() != null) {
            tuple.setFirst(node);
            tuple.setSecond(index);
        }
        index++;
        if (index < chars.length && node.hasChildren() &&
                node.getChildren().containsKey(chars[index])) {
            findSlot(node.getChild(chars[index]), chars, index, tuple);
        }
    }

    public String init(Context context) {
        return "";
    }
}
