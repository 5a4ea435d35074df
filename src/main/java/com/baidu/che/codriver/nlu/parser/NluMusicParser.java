/*
 * Resolves local music requests in two ways. parse strips a leading play phrase, finds a singer
 * and then a song name in the rest, and writes them back as placeholder marks into the shared
 * tempText field. It then hands the re-sliced slots to the template parser. regularParse strips
 * the play phrase and reads artist and song from fixed regular-expression shapes, returning a play
 * intent on the music card. init must load both slot dictionaries first.
 */
package com.baidu.che.codriver.nlu.parser;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.che.codriver.nlu.NluErrorResult;
import com.baidu.che.codriver.nlu.NluResult;
import com.baidu.che.codriver.nlu.NluType;
import com.baidu.che.codriver.nlu.slot.NluSlotResult;
import com.baidu.che.codriver.nlu.slot.parser.BaseSlotParser;
import com.baidu.che.codriver.nlu.slot.parser.SingerSlotParser;
import com.baidu.che.codriver.nlu.slot.parser.SongSlotParser;
import com.baidu.che.codriver.nlu.template.NluTemplateParser;
import com.baidu.che.codriver.nlu.util.NluUtils;
import com.baidu.che.codriver.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 本地音乐语义解析器
 */

public class NluMusicParser extends AbsNluParser {
    /**
     * Working copy of the corrected text that parseMusicSlot both reads and rewrites, so parse has
     * to set it before calling parseMusicSlot.
     */
    private String tempText;

    /*SlotParser**/
    private SingerSlotParser singerSlotParser = new SingerSlotParser();
    private SongSlotParser songSlotParser = new SongSlotParser();

    @Override
    public String init(Context context) {
        // Stops at the first failure: a non-empty message from the singer dictionary skips loading
        // the song dictionary.
        String msg = singerSlotParser.init(context);
        if (!"".equals(msg)) {
            return msg;
        }
        return songSlotParser.init(context);
    }

    @Override
    public String rawTextCorrect(String rawText) {
        return rawText;
    }

    @Override
    public NluResult parse(String text, String correctText) {
        tempText = correctText;
        List<NluSlotResult> list = BaseSlotParser.getInstance().parse(tempText);
        String playName = "";
        // Builds playName from the leading slots: unmatched words are appended until the first
        // play slot, which is appended too and ends the prefix, while a valid non-play slot ends
        // it without being added.
        for (NluSlotResult nluSlotResult : list) {
            if (NluUtils.isPlaySlot(nluSlotResult)) {
                playName += nluSlotResult.getWords();
                break;
            }
            if (nluSlotResult.isValid()) {
                break;
            }
            playName += nluSlotResult.getWords();
        }
        List<NluSlotResult> nluSlotResultList = parseMusicSlot(playName);
        if (nluSlotResultList.isEmpty()) {
            return new NluErrorResult(text, text, 103, "music slot match failed");
        }
        // Re-sliced after parseMusicSlot has replaced the singer and song with # and $, so the
        // template parser sees the placeholders instead of the names.
        list = BaseSlotParser.getInstance().parse(tempText);

        return NluTemplateParser.getInstance().parse(text, list, nluSlotResultList, NluType.off_music);
    }

    @Override
    public NluResult regularParse(String text, String correctText) {
        List<NluSlotResult> list = BaseSlotParser.getInstance().parse(correctText);
        String tempText = correctText;
        int tempInt = -1;
        // tempInt ends as the index of the last play slot seen before the first valid non-play
        // slot; unmatched slots in between are passed over.
        for (int i = 0; i < list.size(); i++) {
            NluSlotResult nluSlotResult = list.get(i);
            if (NluUtils.isPlaySlot(nluSlotResult)) {
                tempInt = i;
                continue;
            }
            if (nluSlotResult.isValid()) {
                break;
            }
        }
        if (tempInt >= 0 && tempInt <= list.size() - 1) {
            // Cuts the words of slots 0 through tempInt off the front by length, leaving whatever
            // follows the play phrase.
            for (int j = 0; j < tempInt + 1; j++) {
                NluSlotResult nluSlotResult = list.get(j);
                tempText = tempText.substring(nluSlotResult.getWords().length());
            }
        }
        LogUtil.d("nlu-music", text + " → " + tempText);
        if (TextUtils.isEmpty(tempText)) {
            return new NluErrorResult(text, correctText, 106, "music regular match failed");
        }
        // Tried in order, each needing to match the whole remainder: 'X的歌' gives artist X, 'X的Y'
        // gives artist X and name Y, 'X这首歌' gives name X, and anything else becomes the song name.
        Pattern pattern = Pattern.compile("(.*?)的(歌|歌曲|音乐)");
        Matcher matcher = pattern.matcher(tempText);
        if (matcher.matches()) {
            String name = matcher.group(1);
            NluResult result = createResult(text, correctText);
            result.setData("artist:" + name + ",type:歌曲");
            return result;
        }
        pattern = Pattern.compile("(.*?)的(.*)");
        matcher = pattern.matcher(tempText);
        if (matcher.matches()) {
            String name1 = matcher.group(1);
            String name2 = matcher.group(2);
            NluResult result = createResult(text, correctText);
            result.setData("artist:" + name1 + ",name:" + name2 + ",type:歌曲");
            return result;
        }
        pattern = Pattern.compile("(.*?)这首(歌|歌曲|音乐)");
        matcher = pattern.matcher(tempText);
        if (matcher.matches()) {
            String name = matcher.group(1);
            NluResult result = createResult(text, correctText);
            result.setData("name:" + name + ",type:歌曲");
            return result;
        }
        NluResult result = createResult(text, correctText);
        result.setData("name:" + tempText + ",type:歌曲");
        return result;
    }

    private NluResult createResult(String text, String correctText) {
        NluResult nluResult = new NluResult(NluType.off_music, text, correctText);
        nluResult.setErrCode(0);
        nluResult.setSlotScore(1.0f);
        nluResult.setTemplateScore(1.0f);
        // Coefficient 0.65, lower than the 1.0 the online parser gives a specific answer.
        nluResult.setScoreCoefficient(0.65f);
        nluResult.setMsg("success");
        nluResult.setCardType("music");
        nluResult.setIntent("play");
        return nluResult;
    }

    /**
     * 获取优先级顺序的歌手和歌曲名称
     */
    private List<NluSlotResult> parseMusicSlot(String playName) {
        List<NluSlotResult> nluSlotResultList = new ArrayList<>();
        String text = tempText;
        if (!TextUtils.isEmpty(playName)) {
            // Skips as many characters as playName holds, treating it as the leading part of
            // tempText.
            text = tempText.substring(playName.length());
        }
        NluSlotResult singerSlotResult = singerSlotParser.parse(text);
        if (singerSlotResult != null) {
            // Every occurrence of the singer words becomes '#' before the song search, so the song
            // parser cannot match the same characters again.
            text = text.replace(singerSlotResult.getWords(), "#");
            nluSlotResultList.add(singerSlotResult);
        }
        NluSlotResult songSlotResult = songSlotParser.parse(text);
        if (songSlotResult != null) {
            text = text.replace(songSlotResult.getWords(), "$");
            nluSlotResultList.add(songSlotResult);
        }
        if (TextUtils.isEmpty(playName)) {
            tempText = text;
        } else {
            tempText = playName + text;
        }
        return nluSlotResultList;
    }
}
