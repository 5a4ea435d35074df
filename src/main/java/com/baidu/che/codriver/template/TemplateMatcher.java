/*
 * Turns a recognised Chinese sentence into a CommandData (type, text and JSON params) by trying
 * keyword templates in a fixed order. The two public dispatchers run chains of private matchers
 * that share one CommandData. Each matcher returns RESULT_MATCHED after filling it,
 * RESULT_NOT_MATCHED to let the next one try, or RESULT_ERROR to stop the chain with a null
 * result. Matchers find a trigger phrase with a regex alternation, cut the slot text around it,
 * convert spoken numbers through ChineseNumberUtils and, where needed, map a spoken number to a
 * value with a pinyin-based fuzzy lookup into chinese_numbers.
 */
package com.baidu.che.codriver.template;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.baidu.carlife.core.Logger;
import com.baidu.che.codriver.util.PinyinHelper;
import com.baidu.che.codriver.vr.CommandData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only static members; callers use the two match*Command entry points, or matchTemperature
 * directly.
 */
public class TemplateMatcher {

    public static final String TAG = "TemplateMatching";

    /**
     * Three-way result of every matcher: ERROR means the trigger was present but the slot text
     * could not be used, and the dispatchers then return null without trying later matchers;
     * NOT_MATCHED means the trigger was absent, so the next matcher runs.
     */
    public static final int RESULT_ERROR = -1;
    public static final int RESULT_NOT_MATCHED = 0;
    public static final int RESULT_MATCHED = 1;


    /**
     * Tries news, music play, relative temperature and absolute temperature or mode in that order,
     * all on one fresh CommandData, and returns it on the first match. News must come before music
     * because both accept 我想听, 我要听 and 播放; in the other order, 我想听新闻 would become a song called
     * 新闻.
     */
    public static CommandData matchMediaCommand(String text) {
        final CommandData commandData = new CommandData();
        int ret;
        ret = matchNews(text, commandData);
        if (ret == RESULT_ERROR) {
            return null;
        } else if (ret == RESULT_MATCHED) {
            return commandData;
        }

        ret = matchMusicPlay(text, commandData);
        if (ret == RESULT_ERROR) {
            return null;
        } else if (ret == RESULT_MATCHED) {
            return commandData;
        }

        ret = matchTemperature(text, commandData);
        if (ret == RESULT_ERROR) {
            return null;
        } else if (ret == RESULT_MATCHED) {
            return commandData;
        }

        ret = matchTempMode(text, commandData);
        if (ret == RESULT_ERROR) {
            return null;
        } else if (ret == RESULT_MATCHED) {
            return commandData;
        }

        // Reached only when all four matchers report NOT_MATCHED.
        return null;
    }

    /**
     * Same chain protocol over call, phonebook, FM tune, AM tune and fan speed. Calls are tried
     * first, so 打给张三的电话 becomes a call: CALL_PHRASES hits 打给, the name is 张三的电话, and the suffix
     * cut in matchCall leaves 张三.
     */
    public static CommandData matchCallCommand(String text) {
        final CommandData commandData = new CommandData();
        int ret;
        ret = matchCall(text, commandData);
        if (ret == RESULT_ERROR) {
            return null;
        } else if (ret == RESULT_MATCHED) {
            return commandData;
        }
        ret = matchPhonebook(text, commandData);
        if (ret == RESULT_ERROR) {
            return null;
        } else if (ret == RESULT_MATCHED) {
            return commandData;
        }


        ret = matchFmTune(text, commandData);
        if (ret == RESULT_ERROR) {
            return null;
        } else if (ret == RESULT_MATCHED) {
            return commandData;
        }

        ret = matchAmTune(text, commandData);
        if (ret == RESULT_ERROR) {
            return null;
        } else if (ret == RESULT_MATCHED) {
            return commandData;
        }

        ret = matchWindFlow(text, commandData);
        if (ret == RESULT_ERROR) {
            return null;
        } else if (ret == RESULT_MATCHED) {
            return commandData;
        }

        return null;
    }

    /**
     * Used only after a CALL_NOUNS hit: the first of these that is present is dropped together
     * with everything before it, so 给张三打电话 becomes 张三打电话.
     */
    public static final String GIVE_PHRASES[] = {"我要给", "给"};
    /**
     * find returns the leftmost hit and, at the same start, the first alternative listed. Longer
     * phrases such as 拨打电话给 therefore come before their prefixes 拨打电话 and 拨打, which keeps 给 out of
     * the name.
     */
    public static final String CALL_PHRASES =
            "拨打电话给|拨打电话|拨打号码|打电话给|拨电话给|呼叫|打给|拨打";
    /**
     * Call words that follow the name, as in 给张三打个电话; the name is taken from the text before the
     * hit.
     */
    public static final String CALL_NOUNS =
            "打电话|打个电话|拨电话|拨个电话|波哥电话|波电话|波个电话";
    /**
     * Marks a phonebook lookup; the contact name is what precedes the hit once matchPhonebook has
     * cut off a leading CALL_VERBS word.
     */
    public static final String PHONEBOOK_PHRASES = "的电话号码|的电话|的号码";

    //替换掉电话相关词汇，只剩联系人姓名
    public static final String[] CALL_VERBS = {"查找一下", "查找", "查一下", "查", "插", "找一下", "找下", "找", "打", "拨"};
    /**
     * Removed anywhere in the name, not only at its start.
     */
    public static final String[] POLITE_PREFIXES = {"请", "帮我", "帮忙"};
    /**
     * Only the first suffix found, in this order, is cut together with everything after it, and
     * only when the name is not read as a number; 的电话 comes before 电话 so that the 的 goes too.
     */
    public static final String[] PHONEBOOK_SUFFIXES = {"的电话", "电话", "的手机", "手机", "的号码", "号码"};

    /**
     * First run of ASCII digits, searched after Chinese numerals have been converted.
     */
    public static final String DIGITS_PATTERN = "\\d+";
    /**
     * Matches a leading digit or a trailing run of digits; matchCall requires two separate hits.
     */
    public static final String DIGIT_EDGE_PATTERN = "^\\d|\\d+$";
    /**
     * Fan-speed triggers; the level is the text after the first hit.
     */
    public static final String FAN_SPEED_PHRASES = "风量到|风量调到|风速调到|风速到";
    /**
     * Any phrase containing 低 means down, all others up.
     */
    public static final String TEMP_ADJUST_PHRASES =
            "温度升高|温度调高|温度降低|温度调低|空调高|空调低|温度高|温度低|空调升高|空调调高|空调降低|空调调低";
    /**
     * Stripped from midway destinations.
     */
    public static final String ADD_WORDS[] = {"添加"};


    /**
     * Compiles the pattern on every call and returns the matcher already moved to its first hit,
     * so group(0) can be read at once and a further find() looks for a second hit. Returns null
     * when nothing matches.
     */
    public static Matcher find(String pattern, String str) {
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(str);
        if (m.find())
            return m;
        return null;
    }

    /**
     * Returns the text after the first occurrence of shortStr, or an empty string when shortStr
     * ends longStr. Every caller passes a shortStr taken from a match on longStr or checked with
     * contains. Example: textAfter("打给张三", "打给") gives 张三.
     */
    private static String textAfter(@NonNull String longStr, @NonNull String shortStr) {
        if (longStr.indexOf(shortStr) + shortStr.length() >= longStr.length())
            return "";
        return longStr.substring(longStr.indexOf(shortStr) + shortStr.length());
    }

    /**
     * Returns the text before the first occurrence of shortStr. It is empty when shortStr is
     * absent or opens the string, and callers treat that as a missing slot.
     */
    private static String textBefore(@NonNull String longStr, @NonNull String shortStr) {
        int index = longStr.indexOf(shortStr);
        if (index == -1)
            return "";
        return longStr.substring(0, index);
    }

    /**
     * Extracts the callee and stores it under name or number in telephone/call params. With a
     * CALL_PHRASES hit the callee follows the verb (打给张三). Otherwise a CALL_NOUNS hit means the
     * callee comes before the call word, possibly after a leading 给 clause.
     */
    private static int matchCall(String source, CommandData commandData) {
        String name = "";
        String flag = "name";
        Matcher m = find(CALL_PHRASES, source);
        if (m == null) {
            m = find(CALL_NOUNS, source);
            if (m == null)
                return RESULT_NOT_MATCHED;
            for (String gi : GIVE_PHRASES) {
                if (source.contains(gi)) {
                    source = textAfter(source, gi);
                    break;
                }
            }
            // The contains check covers a give phrase placed after the call word: in 打个电话给张三,
            // cutting at 给 leaves 张三, which no longer holds 打个电话, so the whole remainder is the
            // name.
            name = source.contains(m.group(0)) ? textBefore(source, m.group(0)) : source;
        } else {
            name = textAfter(source, m.group(0));
        }

        // An empty callee, as in a bare 打给, ends the whole call chain with null.
        if (name.equals("")) {
            return RESULT_ERROR;
        }
        // Conversion must run before the number test below, which looks only for ASCII digits.
        name = ChineseNumberUtils.convertNumbersInText(name);

        // find already used up the first hit, so m.find() asks for a second. 13800138000 hits ^\d
        // on its first digit and \d+$ on the rest, giving number. 张三3 or a lone 5 gives only one
        // hit and stays a name. So a number must start and end with digits and be at least two
        // characters long.
        m = find(DIGIT_EDGE_PATTERN, name);
        if (m != null && m.find())//is number
            flag = "number";
        else {
            for (String s : PHONEBOOK_SUFFIXES) {
                if (name.contains(s)) {
                    name = textBefore(name, s);
                    break;
                }
            }
        }

        commandData.type = "telephone";
        commandData.text = "call";

        // Runs for numbers as well, and after the empty check above.
        for (String pp : POLITE_PREFIXES)
            name = name.replace(pp, "");
        JSONObject params = new JSONObject();
        // A JSONException from put is only printed; params is still attached and RESULT_MATCHED
        // returned, as in every matcher here.
        try {
            params.put(flag, name);
            Logger.log(TAG, "<telephone.call> put[" + flag + "] : " + name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        commandData.params = params;
        return RESULT_MATCHED;
    }

    /**
     * Handles lookups such as 帮我查一下张三的电话号码. The first CALL_VERBS entry present is cut together
     * with everything before it (longer verbs are listed first), leaving 张三的电话号码, and the name is
     * the text before the phrase: 张三. Without a verb, the name is everything before the phrase.
     */
    private static int matchPhonebook(String source, CommandData commandData) {

        Matcher m = find(PHONEBOOK_PHRASES, source);
        if (m == null)
            return RESULT_NOT_MATCHED;
        for (String cv : CALL_VERBS) {
            if (source.contains(cv)) {
                source = textAfter(source, cv);
                break;
            }
        }

        // m.group(0) was found in the uncut text; if the verb cut removed it, textBefore returns
        // an empty string and the method reports an error.
        String name = textBefore(source, m.group(0));
        if (name.equals("")) {
            return RESULT_ERROR;
        }
        commandData.type = "telephone";
        commandData.text = "phonebook";

        JSONObject params = new JSONObject();
        try {
            params.put("name", name);
            Logger.log(TAG, "<telephone,phonebook>put[name] : " + name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        commandData.params = params;

        return RESULT_MATCHED;
    }

    /**
     * Every occurrence is removed from route and nearby destinations, one word at a time in array
     * order.
     */
    public static final String ROUTE_FILLER_WORDS[] = {"查一下", "查找", "查看", "查询",
            "我要查", "我要插", "我要唱", "我想知道",
            "我要穿", "离", "怎么走", "怎么去", "在哪里", "在哪", "在哪儿"};

    /**
     * Go-to triggers; the rest of the sentence, minus fillers, is the destination, and a route
     * strategy is optional.
     */
    public static final String ROUTE_GO_PHRASES = "我要去|我想去|导航去|导航到|哪里有";
    /**
     * Where-is triggers; this path builds the route and returns without looking for a strategy.
     */
    public static final String ROUTE_WHERE_PHRASES = "怎么走|怎么去|在哪里|在哪|在哪儿";
    /**
     * Accepted only at the very start of the sentence and only together with a strategy phrase:
     * 去机场 alone is not a route, but 去机场走高速 is.
     */
    public static final String GO_PHRASES = "去|想去";
    //周边词
    public static final String NEARBY_PHRASES = "附近的|沿途的|最近的|周围的|周边的|附近|周围|周边";
    //途经点词
    public static final String MIDWAY_PHRASES = "中途去下|去中途的|中途的|为途经点|添加中途点|为途径点|途经点|途径点|中途点|沿途的";
    //路线偏好词
    public static final String ROUTE_STRATEGY_PHRASES = "走高速优先路线|走最省钱的路线|走不拥堵的路线|走高速|不走高速|高速优先|少收费|走省钱路线";

    /**
     * Builds map/route params, with centre and offline_query set to the destination, plus
     * route_strategy when a preference phrase is present. There are three entry forms: a go
     * trigger, a where trigger, or a leading bare go word that must come with a strategy. replace
     * removes every occurrence of the trigger, not only the first.
     */
    private static int matchRoute(String source, CommandData commandData) {
        String destination = "";
        Matcher m = find(ROUTE_GO_PHRASES, source);
        if (m == null) {
            m = find(ROUTE_WHERE_PHRASES, source);
            if (m != null) {
                destination = source.replace(m.group(0), "");
                for (String fillerWord : ROUTE_FILLER_WORDS)
                    destination = destination.replace(fillerWord, "");

                if (destination.equals("")) {
                    return RESULT_ERROR;
                }
                commandData.type = "map";
                commandData.text = "route";
                JSONObject params = new JSONObject();
                try {
                    params.put("centre", destination);
                    Logger.log(TAG, "<map,route>put[centre] : " + destination);
                    params.put("offline_query", destination);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                commandData.params = params;
                return RESULT_MATCHED;
            } else {
                m = find(GO_PHRASES, source);
                // The go word must open the sentence, but the replace below still removes every
                // occurrence of it.
                if (m != null && source.startsWith(m.group(0))) {
                    destination = source.replace(m.group(0), "");
                    m = find(ROUTE_STRATEGY_PHRASES, destination);
                    if (m == null) {
                        return RESULT_NOT_MATCHED;
                    }
                } else {
                    return RESULT_NOT_MATCHED;
                }
            }
        } else {
            destination = source.replace(m.group(0), "");
            for (String fillerWord : ROUTE_FILLER_WORDS)
                destination = destination.replace(fillerWord, "");

            if (destination.equals("")) {
                return RESULT_ERROR;
            }

        }


        // On the bare-go path this repeats the match just made. find takes the leftmost hit, so in
        // 不走高速 the phrase starting at 不 wins over 走高速.
        m = find(ROUTE_STRATEGY_PHRASES, destination);
        if (m != null) {
            destination = destination.replace(m.group(0), "");
        }
        if (destination.equals(""))
            return RESULT_ERROR;

        commandData.type = "map";
        commandData.text = "route";
        JSONObject params = new JSONObject();
        try {
            params.put("centre", destination);
            params.put("offline_query", destination);
            Logger.log(TAG, "<map,route>put[centre] : " + destination);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Maps the phrase by keyword: 高速 with 不 gives no_high_speed, 高速 alone high_speed, 收费 or 钱
        // less_charge, and the 堵 phrase elude_jam. Example: 去机场走高速 gives centre 机场 with
        // high_speed.
        if (m != null) {
            String routeStrategy = m.group(0);
            if (routeStrategy.contains("高速")) {
                if (routeStrategy.contains("不")) {
                    routeStrategy = "no_high_speed";
                } else {
                    routeStrategy = "high_speed";
                }
            } else if (routeStrategy.contains("收费") || routeStrategy.contains("钱")) {
                routeStrategy = "less_charge";
            } else if (routeStrategy.contains("堵")) {
                routeStrategy = "elude_jam";
            } else {
                routeStrategy = "elude_jam";
            }
            try {
                params.put("route_strategy", routeStrategy);
                Logger.log(TAG, "<map,route> put[route_strategy] : " + routeStrategy);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        commandData.params = params;

        return RESULT_MATCHED;
    }

    /**
     * Splits a nearby search into an optional centre and a keyword around the first nearby phrase.
     * 北京附近的加油站 gives centre 北京, keywords 加油站 and offline_query 北京附近的加油站. 附近的加油站 gives no centre
     * and offline_query 加油站. 附近的 is listed before 附近, so the 的 is not left in the keyword.
     */
    private static int matchNearby(String source, CommandData commandData) {

        Matcher m = find(NEARBY_PHRASES, source);
        if (m == null)
            return RESULT_NOT_MATCHED;
        String destination = source;
        for (String fillerWord : ROUTE_FILLER_WORDS)
            destination = destination.replace(fillerWord, "");

        if (destination.equals(""))
            return RESULT_ERROR;

        String city = null;
        String keyword = destination;
        // The index is taken in the filler-free string; any text before the phrase becomes the
        // centre, and the following replace removes every occurrence of it.
        int index = destination.indexOf(m.group(0));
        if (index != 0) {
            city = destination.substring(0, index);
            keyword = destination.replace(city, "");
        }

        keyword = keyword.replace(m.group(0), "");

        if (keyword.equals(""))
            return RESULT_ERROR;

        commandData.type = "map";
        commandData.text = "nearby";
        JSONObject params = new JSONObject();
        try {
            if (city != null) {
                params.put("centre", city);
                Logger.log(TAG, "<map,nearby>put[centre] : " + city);
                params.put("offline_query", destination);
            } else {
                params.put("offline_query", keyword);
            }
            params.put("keywords", keyword);
            Logger.log(TAG, "<map,nearby>put[keywords] : " + keyword);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        commandData.params = params;

        return RESULT_MATCHED;
    }

    /**
     * Removes the midway phrase and 添加 and keeps the rest as the poi. find takes the leftmost
     * phrase, so 添加天安门为途经点 hits 为途经点 rather than 途经点 and yields 天安门.
     */
    private static int matchMidway(String source, CommandData commandData) {
        Matcher m = find(MIDWAY_PHRASES, source);
        if (m == null)
            return RESULT_NOT_MATCHED;
        String destination = source.replace(m.group(0), "");
        for (String aw : ADD_WORDS)
            destination = destination.replace(aw, "");
        if (destination.equals(""))
            return RESULT_ERROR;

        commandData.type = "map";
        commandData.text = "midway";
        JSONObject params = new JSONObject();
        try {
            params.put("poi", destination);
            params.put("offline_query", destination);
            Logger.log(TAG, "<map,midway>put[poi] : " + destination);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        commandData.params = params;
        return RESULT_MATCHED;
    }

    /**
     * Song triggers; 来首, 来一首 and 放一首 are not in PLAY_VERB_PHRASES, so they never reach the news
     * matcher.
     */
    public static final String PLAY_PHRASES = "我想听|来首|来一首|我要听|播放|放一首";
    public static final String PLAY_VERB_PHRASES = "我想听|我要听|播放";
    /**
     * When 笨的新闻 occurs, find hits it at its earlier start, so 笨的 does not end up in the keyword.
     */
    public static final String NEWS_PHRASES = "笨的新闻|新闻";

    /**
     * Removed from news keywords, e.g. 体育的 becomes 体育.
     */
    public static final String DE_WORDS[] = {"的"};

    /**
     * The name is the text after the first play trigger. If that text is exactly a music or radio
     * word, the command built by matchMusicOrRadio is kept. Otherwise it is a song request: name
     * and offline_query hold the text, and keywords is [歌曲]. An empty remainder, as in a bare 来一首,
     * is an error.
     */
    private static int matchMusicPlay(String source, CommandData commandData) {
        Matcher m = find(PLAY_PHRASES, source);
        if (m == null)
            return RESULT_NOT_MATCHED;

        String name = textAfter(source, m.group(0));
        if (name.equals("")) {
            return RESULT_ERROR;
        }
        if (matchMusicOrRadio(name, commandData) == RESULT_MATCHED) {
            // a bare music or radio word
            commandData.source = source.replace("个", "歌");
            // For 我想听个, the lone 个 counts as a music word and source becomes 我想听歌.
            return RESULT_MATCHED;
        }
        commandData.type = "music";
        commandData.text = "play";
        JSONObject params = new JSONObject();
        try {
            params.put("name", name);
            params.put("type", "歌曲");
            params.put("offline_query", name);
            JSONArray keywords = new JSONArray();
            keywords.put("歌曲");
            params.put("keywords", keywords);
            Logger.log(TAG, "<music,play>put[name] : " + name);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        commandData.params = params;
        return RESULT_MATCHED;
    }

    /**
     * Runs first in the media chain. After every play verb is removed, the text must still contain
     * 新闻. The part before it becomes offline_query as it is, and, with 的 removed, the single
     * keyword. 我想听体育的新闻 gives offline_query 体育的 and keywords [体育]; 我想听新闻 gives an empty
     * offline_query and no keywords. A bare 播放 returns ERROR here, so the chain ends before music
     * play.
     */
    private static int matchNews(String source, CommandData commandData) {
        Matcher m = find(PLAY_VERB_PHRASES, source);
        if (m == null)
            return RESULT_NOT_MATCHED;
        String keyword = source.replace(m.group(0), "");
        if (keyword.equals("")) {
            return RESULT_ERROR;
        }
        m = find(NEWS_PHRASES, keyword);
        if (m == null)
            return RESULT_NOT_MATCHED;
        keyword = textBefore(keyword, m.group(0));
        commandData.type = "sound_program";
        commandData.text = "open";
        JSONObject params = new JSONObject();
        try {
            params.put("type", "新闻");
            params.put("offline_query", keyword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (keyword != null) {
            for (String dw : DE_WORDS)
                keyword = keyword.replace(dw, "");
            if (!keyword.equals("")) {
                try {
                    JSONArray keywords = new JSONArray();
                    keywords.put(keyword);
                    params.put("keywords", keywords);
                    Logger.log(TAG, "<sound_program,open>put[keywords] : " + keyword);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        commandData.params = params;
        return RESULT_MATCHED;
    }

    /**
     * Spoken numbers 零 to 四十三, stored so that each word's list index equals its value; matchers
     * turn a findClosest result back into a number with indexOf, so fuzzy values range from 0 to
     * 43.
     */
    public static final ArrayList<String> chinese_numbers = new ArrayList<>();

    static {
        chinese_numbers.add("零");
        chinese_numbers.add("一");
        chinese_numbers.add("二");
        chinese_numbers.add("三");
        chinese_numbers.add("四");
        chinese_numbers.add("五");
        chinese_numbers.add("六");
        chinese_numbers.add("七");
        chinese_numbers.add("八");
        chinese_numbers.add("九");
        chinese_numbers.add("十");
        chinese_numbers.add("十一");
        chinese_numbers.add("十二");
        chinese_numbers.add("十三");
        chinese_numbers.add("十四");
        chinese_numbers.add("十五");
        chinese_numbers.add("十六");
        chinese_numbers.add("十七");
        chinese_numbers.add("十八");
        chinese_numbers.add("十九");
        chinese_numbers.add("二十");
        chinese_numbers.add("二十一");
        chinese_numbers.add("二十二");
        chinese_numbers.add("二十三");
        chinese_numbers.add("二十四");
        chinese_numbers.add("二十五");
        chinese_numbers.add("二十六");
        chinese_numbers.add("二十七");
        chinese_numbers.add("二十八");
        chinese_numbers.add("二十九");
        chinese_numbers.add("三十");
        chinese_numbers.add("三十一");
        chinese_numbers.add("三十二");
        chinese_numbers.add("三十三");
        chinese_numbers.add("三十四");
        chinese_numbers.add("三十五");
        chinese_numbers.add("三十六");
        chinese_numbers.add("三十七");
        chinese_numbers.add("三十八");
        chinese_numbers.add("三十九");
        chinese_numbers.add("四十");
        chinese_numbers.add("四十一");
        chinese_numbers.add("四十二");
        chinese_numbers.add("四十三");
    }

    /**
     * FM triggers; the first hit is removed everywhere, and the rest must end in a frequency.
     * Because find prefers the leftmost hit, 打开fm is removed whole rather than just fm.
     */
    public static final String FM_PHRASES = "调频|打开fm|打开FM|我要听fm|我要听FM|我想听fm|我想听FM|收听fm|收听FM|FM|fm";
    /**
     * AM counterpart of FM_PHRASES, with the same removal rule.
     */
    public static final String AM_PHRASES = "调幅|条幅|打开am|打开AM|我要听am|我要听AM|我想收听am|我想收听AM|收听am|收听AM|AM|am";
    /**
     * Exact-match words that make matchMusicOrRadio switch to or open the radio.
     */
    public static final String RADIO_WORDS[] = {"fm", "FM", "am", "AM", "广播", "电台", "收音机"};
    /**
     * Exact-match words for a generic music request; 个 is included, so 我想听个 is accepted.
     */
    public static final String MUSIC_WORDS[] = {"歌", "个", "音乐"};
    /**
     * Digits with an optional fractional part, anchored at the end of the text: 97.5 in 调频97.5, or
     * 1000 in AM1000. Any text after the number makes it fail.
     */
    public static final String DECIMAL_PATTERN = "\\d+(\\.\\d+)?$";

    /**
     * Reads a fan level after a FAN_SPEED_PHRASES trigger. A digit run is spelled back into
     * Chinese with numberToChinese, so both paths go through findClosest and come out as an index
     * into chinese_numbers: 风量调到3 gives 三, then key 3. Digit-free text longer than three
     * characters is rejected before the fuzzy lookup.
     */
    private static int matchWindFlow(String source, CommandData commandData) {
        Matcher m = find(FAN_SPEED_PHRASES, source);
        if (m == null)
            return RESULT_NOT_MATCHED;
        String key = "";
        String digitsAsSubString = "";

        String windFlow = textAfter(source, m.group(0));
        if (windFlow.equals("")) {
            return RESULT_ERROR;
        }
        windFlow = ChineseNumberUtils.convertNumbersInText(windFlow);

        m = find(DIGITS_PATTERN, windFlow);
        if (m != null) {
            digitsAsSubString = m.group(0);
            // Only the first digit run is spelled out, but replace swaps every occurrence of it.
            windFlow = windFlow.replace(digitsAsSubString, numberToChinese(digitsAsSubString));
        }

        if (m == null) {
            if (windFlow.length() > 3)
                return RESULT_ERROR;
            String similarestResult = findClosest(windFlow,chinese_numbers);
            if (similarestResult == null) {
                return RESULT_ERROR;
            } else {
                key = "" + chinese_numbers.indexOf(similarestResult);
            }
        } else {
            String similarestResult = findClosest(windFlow, chinese_numbers);
            if (similarestResult == null) {
                return RESULT_ERROR;
            } else {
                key = "" + chinese_numbers.indexOf(similarestResult);
            }
        }

        commandData.type = "codriver";
        commandData.text = "set_ac";
        JSONObject params = new JSONObject();
        try {
            params.put("wind_flow", key);
            Logger.log(TAG, "<codriver,set_ac>put[wind_flow] : " + key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        commandData.params = params;
        return RESULT_MATCHED;
    }

    /**
     * Relative change: temp is down when the phrase contains 低 and up otherwise, and value is the
     * amount after the phrase. Digits are used as they are (温度调高2度 gives up and 2), and a leading
     * 两 gives 2. Other text goes through findClosest, and on that path source is rewritten with
     * the number followed by 度.
     */
    public static int matchTemperature(String source, CommandData commandData) {
        Matcher m = find(TEMP_ADJUST_PHRASES, source);
        if (m == null)
            return RESULT_NOT_MATCHED;
        boolean up = true;
        if (m.group(0).contains("低"))
            up = false;
        String key = "";

        String temp = textAfter(source, m.group(0));
        if (temp.equals("")) {
            return RESULT_ERROR;
        }
        temp = ChineseNumberUtils.convertNumbersInText(temp);

        m = find(DIGITS_PATTERN, temp);

        if (m == null) {
            if (temp.startsWith("两")) {
                key = "2";
            } else {
                String resultStr = findClosest(temp, chinese_numbers);
                Logger.log(TAG, "getSimilarestResult -> " + resultStr);
                if (resultStr == null) {
                    return RESULT_ERROR;
                } else {
                    key = "" + chinese_numbers.indexOf(resultStr);
                    // Replaces every occurrence of the slot text in source, and only on this fuzzy
                    // path.
                    commandData.source = source.replace(temp, key + "度");
                }
            }
        } else {
            key = m.group(0);
        }

        if (key == null) {
            return RESULT_ERROR;
        }

        commandData.type = "codriver";
        commandData.text = "set_ac";
        JSONObject params = new JSONObject();
        try {
            if (up)
                params.put("temp", "up");
            else
                params.put("temp", "down");
            params.put("value", key);
            Logger.log(TAG, "<codriver,set_ac>put[temp] : " + key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        commandData.params = params;
        return RESULT_MATCHED;
    }

    /**
     * Absolute-setting triggers; 空调温度 alone also triggers, so whatever follows it is read as a
     * number, a blow mode or a fuzzy number.
     */
    public static final String TEMP_SET_PHRASES = "温度调到|空调调到|空调温度调到|空调温度";
    /**
     * Airflow modes, passed on as the mode text. find prefers the leftmost hit, so 强制前除霜 is taken
     * whole rather than as 除霜; 吹面吹脚 is listed before 吹面 so it wins at the same start.
     */
    public static final String BLOW_PHRASES = "吹面吹脚|吹脚除霜|吹面|吹脸|吹脚|除霜|强制前除霜";

    /**
     * Absolute air-conditioning setting after a trigger, which is removed everywhere. A digit run
     * becomes temp (温度调到26度 gives 26). Failing that, a blow phrase becomes mode. Failing that,
     * text of at most four characters without 事 or 式 goes through findClosest, and the index
     * becomes temp. Anything else is an error, which ends the media chain with null.
     */
    private static int matchTempMode(String source, CommandData commandData) {
        Matcher m = find(TEMP_SET_PHRASES, source);
        if (m == null)
            return RESULT_NOT_MATCHED;

        String tempMode = source.replace(m.group(0), "");
        if (tempMode.equals("")) {
            return RESULT_ERROR;
        }
        tempMode = ChineseNumberUtils.convertNumbersInText(tempMode);
        m = find(DIGITS_PATTERN, tempMode);

        if (m == null) {
            m = find(BLOW_PHRASES, tempMode);

            if (m == null) {
                if (tempMode.length() <= 4 && !tempMode.contains("事") && !tempMode.contains("式")) {
                    String resultStr = findClosest(tempMode, chinese_numbers);
                    Logger.log(TAG, "getSimilarestResult -> " + resultStr);
                    String key = "";
                    if (resultStr == null) {
                        return RESULT_ERROR;
                    } else {
                        key = "" + chinese_numbers.indexOf(resultStr);
                        commandData.type = "codriver";
                        commandData.text = "set_ac";

                        JSONObject params = new JSONObject();
                        try {
                            params.put("temp", key);
                            Logger.log(TAG, "<codriver,set_ac>put[temp] : " + key);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        commandData.params = params;
                        return RESULT_MATCHED;
                    }
                } else {
                    return RESULT_ERROR;
                }
            } else {
                String m_text = m.group(0);
                commandData.type = "codriver";
                commandData.text = "set_ac";
                JSONObject params = new JSONObject();
                try {
                    params.put("mode", m_text);
                    Logger.log(TAG, "<codriver,set_ac>put[mode] : " + m_text);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                commandData.params = params;
                return RESULT_MATCHED;
            }

        } else {
            String key = m.group(0);

            if (key == null) {
                return RESULT_ERROR;
            }

            commandData.type = "codriver";
            commandData.text = "set_ac";
            JSONObject params = new JSONObject();
            try {
                params.put("temp", key);
                Logger.log(TAG, "<codriver,set_ac>put[temp] : " + key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            commandData.params = params;
            return RESULT_MATCHED;
        }

    }

    /**
     * Tried before the AM matcher in the call chain. The trigger is removed, spoken numbers are
     * converted, and the trailing number becomes the channel with an fm prefix: 调频97.5 gives
     * fm97.5. A trigger without a usable trailing number returns ERROR and ends the chain.
     */
    private static int matchFmTune(String source, CommandData commandData) {
        Matcher m = find(FM_PHRASES, source);
        if (m == null)
            return RESULT_NOT_MATCHED;

        String frequency = source.replace(m.group(0), "");

        if (frequency.equals("")) {
            return RESULT_ERROR;
        }

        frequency = ChineseNumberUtils.convertNumbersInText(frequency);
        m = find(DECIMAL_PATTERN, frequency);
        if (m == null) {
            return RESULT_ERROR;
        }

        commandData.type = "radio";
        commandData.text = "tune";
        JSONObject params = new JSONObject();
        try {
            params.put("channel", "fm" + m.group(0));
            Logger.log(TAG, "<radio,tune>put[fm] : " + m.group(0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        commandData.params = params;
        return RESULT_MATCHED;
    }

    /**
     * Same steps with an am prefix. Reached only when no FM trigger is present, because an FM
     * trigger either matches or ends the chain.
     */
    private static int matchAmTune(String source, CommandData commandData) {
        Matcher m = find(AM_PHRASES, source);
        if (m == null)
            return RESULT_NOT_MATCHED;

        String frequency = source.replace(m.group(0), "");
        if (frequency.equals("")) {
            return RESULT_ERROR;
        }
        frequency = ChineseNumberUtils.convertNumbersInText(frequency);
        m = find(DECIMAL_PATTERN, frequency);
        if (m == null) {
            return RESULT_ERROR;
        }

        commandData.type = "radio";
        commandData.text = "tune";
        JSONObject params = new JSONObject();
        try {
            params.put("channel", "am" + m.group(0));
            Logger.log(TAG, "<radio,tune>put[am] : " + m.group(0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        commandData.params = params;
        return RESULT_MATCHED;
    }


    /**
     * Whole-string equality against each entry, so 歌曲 does not count as 歌; false for a null or
     * empty set.
     */
    private static boolean containsWord(String[] set, String obj) {
        if (set == null || set.length == 0)
            return false;
        for (int i = 0; i < set.length; i++) {
            if (set[i].equals(obj))
                return true;
        }
        return false;
    }

    /**
     * Recognises a slot that is nothing but a generic media word. Music words give music/play with
     * type and keywords 歌曲 but no name. fm or am give radio/switch with that mode. 广播, 电台 or 收音机
     * give radio/open with empty params. commandData is written only on a match, and for other
     * text the ERROR return just lets matchMusicPlay treat the text as a song name.
     */
    private static int matchMusicOrRadio(String source, CommandData commandData) {
        if (source == null || source.equals(""))
            return RESULT_ERROR;
        if (containsWord(MUSIC_WORDS, source)) {//music play
            commandData.type = "music";
            commandData.text = "play";
            JSONObject params = new JSONObject();
            try {
                params.put("type", "歌曲");
                JSONArray keywords = new JSONArray();
                keywords.put("歌曲");
                params.put("keywords", keywords);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            commandData.params = params;
            return RESULT_MATCHED;
        }
        if (containsWord(RADIO_WORDS, source)) {//radio switch
            commandData.type = "radio";
            commandData.text = "switch";

            JSONObject params = new JSONObject();
            try {
                if (source.equals("FM") || source.equals("fm")) {
                    params.put("mode", "fm");
                } else if (source.equals("AM") || source.equals("am")) {
                    params.put("mode", "am");
                } else {
                    commandData.text = "open";
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            commandData.params = params;
            return RESULT_MATCHED;
        }

        return RESULT_ERROR;
    }

    /**
     * Fuzzy lookup by sound: a target qualifies when its normalised pinyin is a substring of the
     * source's, and the qualifying target with the most characters wins. Targets are scanned from
     * the end of the list and the sort is stable, so a length tie goes to the later list entry.
     * Given pinyin ER and SHI, 二十 normalises to ENSHI, which contains 二十, 二 (EN) and 十 (SHI); 二十
     * has two characters and wins. Returns null for empty source or no match.
     */
    private static String findClosest(String source, List<String> targets) {
        if (TextUtils.isEmpty(source) || targets == null) return null;
        List<String> result = new ArrayList<>();

        String tempA = toPinyin(source);
        tempA = normalizePinyin(tempA);

        String temp = null;
        for (int i = targets.size() - 1; i >= 0; i--) {
            String target = targets.get(i);
            if (target.equals(temp)) continue;
            String tempB = toPinyin(target);
            tempB = normalizePinyin(tempB);
            // tempA is null when the source yields no pinyin, so this check also covers that case.
            if (!TextUtils.isEmpty(tempB) && !TextUtils.isEmpty(tempA)) {
                if (tempA.contains(tempB)) {
                    result.add(target);
                    temp = target;
                }

            }
        }

        // longest candidate first
        Collections.sort(result, new Comparator() {
            @Override
            public int compare(Object o, Object o2) {
                return lengthOrder((String) o, (String) o2);
            }

            // Longer target strings sort first; the length compared is that of the Chinese target,
            // not its pinyin.
            public int lengthOrder(String A, String B) {
                return B.length() - A.length();
            }
        });

        if (result.size() == 0) return null;
        return result.get(0);
    }

    /**
     * Merges similar-sounding letters so that near-homophones compare equal: CH to C, ZH to Z, F
     * to H, R and L to N, then spaces are dropped. Works on upper case only, which toPinyin
     * provides, and replaces letters anywhere, so ER becomes EN and LING becomes NING. Returns
     * null for empty input.
     */
    private static String normalizePinyin(String pinyin) {
        if (TextUtils.isEmpty(pinyin)) return null;
        String newPinyin = pinyin.replace("CH", "C")
                .replace("ZH", "Z")
                .replace("F", "H")
                .replace("R", "N")
                .replace("L", "N")
                .replace(" ", "");
        return newPinyin;
    }

    /**
     * Joins the PinyinHelper tokens: type 2 tokens add their target text and all others their
     * source text. The result is upper-cased to suit normalizePinyin, and it is empty when there
     * are no tokens.
     */
    private static String toPinyin(String source) {
        ArrayList<PinyinHelper.PinyinToken> data = PinyinHelper.getInstance().getTokens(source);
        StringBuilder pinyin = new StringBuilder();
        if (data != null && data.size() > 0) {
            for (PinyinHelper.PinyinToken token : data) {
                if (2 == token.type) {
                    pinyin.append(token.target);
                } else {
                    pinyin.append(token.source);
                }

            }
        }

        return pinyin.toString().toUpperCase();
    }

    /**
     * Spells an ASCII digit string in Chinese numerals. Each non-zero digit except the last is
     * followed by its place unit from b, while zeros and the last digit are written bare: 25 gives
     * 二十五 and 105 gives 一百零五. Expects digits only, and at most 12 of them, the reach of b.
     */
    private static String numberToChinese(String num) {
        String[] a = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
        String[] b = {"十", "百", "千", "万", "十", "百", "千", "亿", "十", "百", "千"};

        String result = "";
        int row = num.length();
        for (int i = 0; i < row; i++) {
            // 48 is the code of '0', so u is the digit's value and indexes a.
            int u = num.charAt(i) - 48;
            if (i != row - 1 && u != 0) {
                result += a[u] + b[row - 2 - i];
            } else {
                result += a[u];
            }
        }

        return result;

    }

}
