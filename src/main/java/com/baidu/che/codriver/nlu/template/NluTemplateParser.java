/*
 * Matches recognized slots against a forest of slot-name tries and fills the chosen template with
 * the slot words. parse joins the slot words into a slot string, merges fuzzy slots, scores how
 * much of the utterance they cover and drops invalid ones. It then sorts the slots by position and
 * walks the trie rooted at the first slot's name through findTemplate. Tries are kept in slotTrees
 * by root slot name and built through insertSlotToSlotTrees, which extends an existing root or
 * creates a new one. Failures come back as NluErrorResult with code 103 or 104, and the single
 * instance is created by the nested Holder class on the first getInstance call.
 */
package com.baidu.che.codriver.nlu.template;

import android.content.Context;

import com.baidu.che.codriver.nlu.NluErrorResult;
import com.baidu.che.codriver.nlu.NluResult;
import com.baidu.che.codriver.nlu.NluType;
import com.baidu.che.codriver.nlu.slot.NluSlot;
import com.baidu.che.codriver.nlu.slot.NluSlotResult;
import com.baidu.che.codriver.nlu.slot.NluWordTreeNode;
import com.baidu.che.codriver.nlu.util.TwoTuple;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NluTemplateParser {

    private static final String TAG = "nlu-template";

    private Map<String, NluSlotTreeNode> slotTrees;


    private NluTemplateParser() {
        slotTrees = new HashMap<>();
    }

    public String init(Context context) {
        return initSlotTrees(context);
    }

    /**
     * Mutates both lists: marker slots are removed from regularSlots, fuzzySlots are appended to
     * it, and invalid slots are removed.
     */
    public NluResult parse(String voice, List<NluSlotResult> regularSlots,
                            List<NluSlotResult> fuzzySlots,NluType nluType) {
        StringBuffer slotBuilder = new StringBuffer();
        Iterator<NluSlotResult> it = regularSlots.iterator();
        while (it.hasNext()) {
            NluSlotResult slotResult = it.next();
            String words = slotResult.getWords();
            // Words that occur within "@#$&", such as "#", are markers. The slot is dropped, and
            // the words of the matching fuzzy slot, or the marker itself, go into the slot string.
            if ("@#$&".contains(words)) {
                it.remove();
                slotBuilder.append(getWordsFromSpecialSlots(words, fuzzySlots));
            } else {
                slotBuilder.append(slotResult.getWords());
            }
        }
        String slotString = slotBuilder.toString();
        // A slot string shorter than the utterance gets the utterance's tail from that length on,
        // e.g. "xy" for "abcdef" becomes "xycdef".
        if (slotString.length() < voice.length()) {
            slotString += voice.substring(slotString.length());
        }
        if (fuzzySlots.size() > 0) {
            regularSlots.addAll(fuzzySlots);
        }
        // Scored before invalid slots are removed, so their words still count.
        float slotConfidence = calculateSlotScore(regularSlots, voice);
        it = regularSlots.iterator();
        while (it.hasNext()) {
            if (!it.next().isValid()) {
                it.remove();
            }
        }
        if (regularSlots.isEmpty()) {
            return new NluErrorResult(voice,slotString, 103, "valid slot is empty");
        }
        // Collections.sort is stable, so slots with equal positions keep their order.
        slotSort(regularSlots);
        String firstSlot = regularSlots.get(0).getSlot().name();
        NluResult nluResult;
        if (!slotTrees.containsKey(firstSlot)) {
            return new NluErrorResult(voice,slotString, 104, "first slot not match");
        } else {
            TwoTuple<NluTemplate, Integer> result = new TwoTuple<>();
            findTemplate(slotTrees.get(firstSlot), regularSlots, 0, result);
            // The template is the one on the deepest node reached, so a node without one there
            // gives this error even when a shallower node on the path had a template.
            if (result.first == null) {
                return new NluErrorResult(voice, slotString,104, "template not match");
            }
            nluResult = new NluResult(nluType,voice,slotString);
            nluResult.setErrCode(0);
            nluResult.setMsg("success");
            nluResult.setSlotScore(slotConfidence);
            // Share of sorted slots consumed by the walk: reaching index 1 of 3 slots gives 2/3.
            nluResult.setTemplateScore((result.second + 1) * 1.0f / regularSlots.size());
            String cardType = result.first.getCardType();
            String intent = result.first.getIntent();
            nluResult.setCardType(cardType);
            nluResult.setIntent(result.first.getIntent());
            //内置打分系数
            if ("restaurant".equals(cardType) && "find".equals(intent)) {
                // Each of these three card/intent pairs gets 0.75; other pairs set no coefficient
                // here.
                nluResult.setScoreCoefficient(0.75f);
            } else if ("map".equals(cardType) && "nearby".equals(intent)) {
                nluResult.setScoreCoefficient(0.75f);
            } else if ("music".equals(cardType) && "play".equals(intent)) {
                nluResult.setScoreCoefficient(0.75f);
            }
            String data = result.first.getData();
            // Each "{slot}" placeholder is replaced everywhere it occurs. If two slots share a
            // name, the first in sorted order fills it, since the placeholder is gone afterwards.
            for (NluSlotResult slotResult : regularSlots) {
                String slot = "{" + slotResult.getSlot() + "}";
                if (data.contains(slot)) {
                    data = data.replace(slot, slotResult.getWords());
                }
            }
            nluResult.setData(data);
        }
        return nluResult;
    }


    /**
     * Replaces any tree already stored under slots[0] and puts the template on the last node, or
     * on the root for a single slot.
     */
    private void createNewSlotTree(String[] slots, NluTemplate template) {
        NluSlotTreeNode root = new NluSlotTreeNode(slots[0]);
        slotTrees.put(root.getSlot(), root);
        if (slots.length == 1) {
            root.setTemplate(template);
            return;
        }
        NluSlotTreeNode node = root;
        for (int i = 1, size = slots.length; i < size; i++) {
            NluSlotTreeNode child = new NluSlotTreeNode(slots[i]);
            if (i == size - 1) {
                child.setTemplate(template);
            }
            node.addChild(child);
            node = child;
        }
    }

    private void insertSlotToSlotTrees(String[] slots, NluTemplate template) {
        if (slotTrees.containsKey(slots[0])) {
            insertChildToSlotTrees(slotTrees.get(slots[0]), slots, template);
        } else {
            createNewSlotTree(slots, template);
        }
    }

    /**
     * Reuses children along the path and creates missing ones; setTemplate throws when the path
     * already ends in a template.
     */
    private void insertChildToSlotTrees(NluSlotTreeNode node, String[] slots, NluTemplate template) {
        if (slots.length == 1) {
            node.setTemplate(template);
            return;
        }
        for (int i = 1, size = slots.length; i < size; i++) {
            NluSlotTreeNode child = node.getChild(slots[i]);
            if (child != null) {
                if (i == size - 1) {
                    child.setTemplate(template);
                }
            } else {
                child = new NluSlotTreeNode(slots[i]);
                if (i == size - 1) {
                    child.setTemplate(template);
                }
                node.addChild(child);
            }
            node = child;
        }
    }

    /**
     * Same walk as SongSlotParser.findSlot: it keeps the deepest node with a slot, or the starting
     * node if none has one.
     */
    private void findSlot(NluWordTreeNode node, char[] slots, int index,
                          TwoTuple<NluWordTreeNode, Integer> tuple) {
        if (tuple.first == null || node.getSlot() != null) {
            tuple.setFirst(node);
            tuple.setSecond(index);
        }
        index++;
        if (index < slots.length && node.hasChildren() &&
                node.getChildren().containsKey(slots[index])) {
            findSlot(node.getChild(slots[index]), slots, index, tuple);
        }
    }

    /**
     * Records this node's template and index, then descends while the next slot's name is a child.
     * Example: slots A, B, C and a tree A→B with template T on B and no C child give T and index
     * 1.
     */
    private void findTemplate(NluSlotTreeNode node, List<NluSlotResult> slots, int index,
                              TwoTuple<NluTemplate, Integer> tuple) {
        tuple.setFirst(node.getTemplate());
        tuple.setSecond(index);
        index++;
        if (index < slots.size()) {
            String slot = slots.get(index).getSlot().name();
            if (node.hasChildren() && node.getChildren().containsKey(slot)) {
                findTemplate(node.getChild(slot), slots, index, tuple);
            }
        }
    }

    /**
     * Total words length over utterance length, capped at 1: words of length 2 and 3 in a
     * 4-character utterance give 1.25, so 1.0.
     */
    private float calculateSlotScore(List<NluSlotResult> slots, String voice) {
        int sumWordLength = 0;
        for (NluSlotResult slot : slots) {
            sumWordLength += slot.getWords().length();
        }
        return Math.min(sumWordLength * 1.0f / voice.length(), 1.0f);
    }

    private void slotSort(List<NluSlotResult> slots) {
        Collections.sort(slots, new Comparator<NluSlotResult>() {
            @Override
            public int compare(NluSlotResult o1, NluSlotResult o2) {
                // Ordinals are small, so the subtraction cannot overflow.
                return o1.getSlot().getSlotPos().ordinal() - o2.getSlot().getSlotPos().ordinal();
            }
        });
    }

    /**
     * Returns the words of the first slot whose name matches the marker's slot, or the marker
     * itself when none does.
     */
    private String getWordsFromSpecialSlots(String key, List<NluSlotResult> slots) {
        String name = "";
        if ("@".contains(key)) {
            name = NluSlot.SLOT_NUMBER.name();
        } else if ("#".equals(key)) {
            name = NluSlot.SLOT_SINGER.name();
        } else if ("$".equals(key)) {
            name = NluSlot.SLOT_SONG.name();
        } else if ("&".equals(key)) {
            name = NluSlot.SLOT_CONTACT.name();
        }
        for (NluSlotResult slot : slots) {
            if (slot.getSlot().name().equals(name)) {
                return slot.getWords();
            }
        }
        return key;
    }

    private String initSlotTrees(Context context) {
        return "";
    }

    /**
     * Holder is initialized on the first getInstance call, so the JVM's class initialization
     * builds the instance lazily and once.
     */
    private static final class Holder {

        public static final NluTemplateParser INSTANCE = new NluTemplateParser();
    }

    public static NluTemplateParser getInstance() {
        return Holder.INSTANCE;
    }

}
