/*
 * Matches recognized speech text against offline command words, allowing for similar
 * pronunciations. readGrammarFile must run first: it parses a grammar asset into commandMap, which
 * links each command word to its CommandData, and inserts each word into a trie keyed by
 * normalized pinyin syllables. Besides the exact edge for each syllable, insertion adds side edges
 * keyed by the syllable's first letter and by the rest of it. match walks the trie exactly first;
 * on failure it uses the side edges to let one syllable differ, trying from the deepest node
 * reached back to the root.
 */
package com.baidu.che.codriver.template;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Stack;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import com.baidu.che.codriver.util.AppContext;
import com.baidu.carlife.core.Logger;
import com.baidu.che.codriver.vr.CommandData;

/**
 * 离线命令词工具类
 */

public class OfflineAsrUtils {
    private static final String TAG = "OfflineAsrUtils";
    /**
     * Created on the first getInstance call; the map and trie belong to this one instance.
     */
    public static OfflineAsrUtils instance = null;
    /**
     * Maps each command word to the CommandData of its grammar line; a word repeated on a later
     * line takes that line's data.
     */
    private HashMap<String, CommandData> commandMap = new HashMap<>();
    private TrieNode commandTrie = new TrieNode();

    public static OfflineAsrUtils getInstance() {
        if (instance == null) {
            instance = new OfflineAsrUtils();
        }
        return instance;
    }

    /**
     * Returns the live map rather than a copy.
     */
    public HashMap<String, CommandData> getLocalCommandMap() {
        Logger.debug(TAG, "mLocalCommandMap size = " + commandMap.size());
        return commandMap;
    }

    /**
     * 读取离线命令词语法文件
     */
    public void readGrammarFile() {
        Logger.debug(TAG, "--readGrammarFile-START-----");
        InputStream inputStream = null;
        BufferedReader bufferedReader = null;
        try {
            inputStream = AppContext.getContext().getResources().getAssets().open("libgram_galdera");
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String lineTxt = null;
            // Each line, with spaces removed, has the form
            // tag.name__key__value__k1__v1=word1,word2. Example: t.c__k__v__a__b=w1,w2 gives type
            // t, text c, params {"k":"v","data":{"a":"b"}}, and commands w1 and w2.
            while ((lineTxt = bufferedReader.readLine()) != null) {
                lineTxt = lineTxt.replace(" ", "");

                //解析语法文件
                int dotIndex = lineTxt.indexOf(".");
                if (dotIndex < 0) {
                    Logger.error(TAG, "--readGrammarFile-not match grammar1-----");
                    continue;
                }
                String tag = lineTxt.substring(0, dotIndex);
                String[] arr2 = lineTxt.substring(dotIndex + 1).split("=");
                // A line with no '=' or with more than one '=' is skipped.
                if (arr2 == null || arr2.length != 2) {
                    Logger.warn(TAG, "--readGrammarFile-not match grammar2-----");
                    continue;
                }
                String[] arr3 = arr2[0].split("__");
                if (arr3 == null || arr3.length == 0) {
                    continue;
                }
                JSONObject params = new JSONObject();
                String command = arr3[0];

                try {
                    if (arr3.length >= 3) {
                        params.put(arr3[1], arr3[2]);
                        JSONObject data = new JSONObject();
                        params.put("data", data);
                        // The remaining items are read as key-value pairs; an unpaired last item
                        // is ignored.
                        for (int i = 3; i + 1 < arr3.length; i = i + 2) {
                            data.put(arr3[i], arr3[i + 1]);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                //命令词
                String[] arr4 = arr2[1].split(",");

                CommandData commandData = new CommandData();
                commandData.type = tag;
                commandData.text = command;
                commandData.params = params;

                // Every word on the line shares the same CommandData object.
                for (String cmdWord : arr4) {
                    commandMap.put(cmdWord, commandData);
                    addCommand(cmdWord);
                }
            }
            //默认支持的命令词
            addDefaultCommands();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Logger.debug(TAG, "--readGrammarFile-END-----");
    }

    private void addDefaultCommands() {
        // These words are stored under trie paths built from the second string, while match
        // returns the first.
        insertCommand("地图向右", "地图向u");
        insertCommand("地图往右", "地图网u");
    }

    /**
     * The trie path uses the text after normalizeTone, but the stored command is the original
     * word.
     */
    private void addCommand(String cmdWord) {
        String cmdW = normalizeTone(cmdWord);
        insertCommand(cmdWord, cmdW);
    }

    /**
     * Converts each character to a syllable with AppContext.toPinyin and normalizeSpeech. It then
     * walks and extends the trie one syllable per level and stores cmdWord at the final node.
     */
    private void insertCommand(String cmdWord, String cmdW) {
        int len = cmdW.length();
        String[] cha = new String[len];
        for (int i = 0; i < len; ++i) {
            cha[i] = AppContext.toPinyin(cmdW.substring(i, i + 1));
            // 根据 中文发音形象的字符串进行归一
            cha[i] = normalizeSpeech(cha[i]);
        }
        TrieNode tnode = commandTrie;
        for (int i = 0; i < len; ++i) {
            TrieNode node = tnode.children.get(cha[i]);
            if (null == node) {
                node = new TrieNode();
                tnode.children.put(cha[i], node);
            }
            // 根据全拼构建faster图的同时，额外构建带有一定的纠错能力的子图
            // 具体做法为以每个字的首字母及其余部分为头部的可达子图
            if (cha[i].length() > 1) {
                // For syllable ZANG, the parent gets side nodes Z and ANG, each mapping ZANG to
                // the real child; findAlternative reaches the child through these.
                String prefix = cha[i].substring(0, 1);
                TrieNode preNode = tnode.children.get(prefix);
                if (null == preNode) {
                    preNode = new TrieNode();
                    tnode.children.put(prefix, preNode);
                }
                preNode.children.put(cha[i], node);
                String postfix = cha[i].substring(1);
                TrieNode postNode = tnode.children.get(postfix);
                if (null == postNode) {
                    postNode = new TrieNode();
                    tnode.children.put(postfix, postNode);
                }
                postNode.children.put(cha[i], node);
            } else {
                Logger.info(TAG, "addCmdWord--cmdWord=" + cmdWord + ", i=" + i);
            }
            tnode = node;
        }
        // Several words can end at the same node; lookups return the first one added.
        tnode.commands.add(cmdWord);
    }

    /**
     * 根据识别结果获取对应的命令词
     *
     * @param word
     * @return
     */
    public String match(String word) {
        // Returns the matched command word, or null; null or empty input gives null.
        if (word == null || word.length() == 0) {
            return null;
        }
        word = word.replace(" ", "");
        int len = word.length();
        String[] cha = new String[len];
        for (int i = 0; i < len; ++i) {
            cha[i] = AppContext.toPinyin(word.substring(i, i + 1));
            // 根据 中文发音形象的字符串进行归一
            cha[i] = normalizeSpeech(cha[i]);
        }
        // 1. faster 图完全命中
        Stack<TrieNode> stack = new Stack<TrieNode>();
        int matchIndex = matchPrefix(commandTrie, cha, 0, stack); // 即便没有完全命中也返回最长前缀的节点
        // A full exact walk returns the first command at the final node, or null if that node only
        // leads further, without trying alternatives.
        if (matchIndex == len) {
            TrieNode node = stack.pop();
            if (node.commands.size() > 0) {
                stack.clear();
                return node.commands.get(0);
            }
            stack.clear();
            return null;
        }
        // 2. 匹配相似拼音
        while (stack.size() > 0) {
            TrieNode node = stack.pop();
            String cmd = findAlternative(node, cha, matchIndex, len);
            --matchIndex;
            // An alternative is accepted only if the command has as many characters as the input
            // with spaces removed.
            if (cmd != null && cmd.length() == word.length()) {
                stack.clear();
                return cmd;
            }
        }
        return null;
    }

    // faster图比较高效的实现方式，无重复创建对象
    // 遍历图直到失败,返回最大遍历长度,并将经过的节点保存到stack
    private int matchPrefix(TrieNode cur, String[] pattern, int pos,
                            Stack<TrieNode> stack) {
        // Pushes each node before leaving it and then the last node reached, so a call from match
        // with pos 0 leaves pos + 1 nodes with the root at the bottom.
        int len = pattern.length;
        if (len <= pos) {
            stack.push(cur);
            return pos;
        }
        TrieNode node = null;
        while (pos < len) {
            node = cur.children.get(pattern[pos]);
            if (null == node)
                break;
            stack.push(cur);
            pos++;
            cur = node;
        }
        stack.push(cur);
        return pos;
    }

    //
    // 变化一个字符匹配
    //
    private int matchInto(TrieNode cur, String[] pattern, int pos,
                          TrieNode container) {
        // Walks exact syllables like matchPrefix but keeps no stack, and copies the reached node's
        // commands into container so the caller can read them after the return.
        int len = pattern.length;
        if (len <= pos) {
            // 完全命中，设置container并返回
            container.commands = cur.commands;
            return pos;
        }
        TrieNode node = null;
        while (pos < len) {
            node = cur.children.get(pattern[pos]);
            if (null == node)
                break;
            pos++;
            cur = node;
        }
        container.commands = cur.commands;
        container.children = cur.children;
        return pos;
    }

    /**
     * First tries to replace the syllable at matchIndex with another child of initNode that shares
     * its first letter, then one that shares everything after the first letter; the remaining
     * syllables must match exactly. Candidates come in TreeMap key order, and the first full match
     * with commands wins. Example: for BAN, side node B may lead to BAO and side node AN to DAN.
     */
    private String findAlternative(TrieNode initNode, String[] pattern,
                                   int matchIndex, int len) {
        TrieNode node = null;

        // 1. 前缀偏移
        String prefix = pattern[matchIndex].substring(0, 1);
        TrieNode preNode = initNode.children.get(prefix);
        if (null != preNode) {
            TrieNode container = new TrieNode();
            for (Iterator iter = preNode.children.values().iterator(); iter
                    .hasNext(); ) {
                node = (TrieNode) iter.next();
                int index = matchInto(node, pattern, matchIndex + 1, container);
                if (index == len && container.commands.size() > 0)
                    return container.commands.get(0);
            }
        }

        // 2. 后缀偏移
        if (pattern[matchIndex].length() > 1) {
            prefix = pattern[matchIndex].substring(1);
            preNode = initNode.children.get(prefix);
            if (null != preNode) {
                TrieNode container = new TrieNode();
                for (Iterator iter = preNode.children.values().iterator(); iter
                        .hasNext(); ) {
                    node = (TrieNode) iter.next();
                    int index = matchInto(node, pattern, matchIndex + 1,
                            container);
                    if (index == len && container.commands.size() > 0)
                        return container.commands.get(0);
                }
            }
        }
        return null;
    }

    /**
     * 纠正移相似发音的声调
     *
     * @param origin
     * @return
     */
    private String normalizeTone(String origin) {
        origin = origin.replace("调", "条");
        origin = origin.replace("地", "弟");

        return origin;
    }

    private class TrieNode {
        // 只在尾结点放置commands
        private ArrayList<String> commands = new ArrayList<>();
        /**
         * Keyed by full syllables and by side keys; the TreeMap's sorted order decides which
         * alternative findAlternative tries first.
         */
        private TreeMap<String, TrieNode> children = new TreeMap<>();
    }

    /**
     * Folds spelling pairs into one form by rewriting uppercase letters: CH, SH, ZH become C, S,
     * Z; F becomes H; R and L become N; ME becomes MO; spaces are dropped. Empty input gives null.
     * Example: ZHANG becomes ZANG and LIU becomes NIU.
     */
    private String normalizeSpeech(String origin) {
        if (TextUtils.isEmpty(origin)) {
            return null;
        }
        origin = origin.replace("CH", "C");
        origin = origin.replace("SH", "S");
        origin = origin.replace("ZH", "Z");
        origin = origin.replace("F", "H");
        origin = origin.replace("R", "N");
        origin = origin.replace("L", "N");
        origin = origin.replace("ME", "MO");
        origin = origin.replace(" ", "");
        return origin;
    }
}
