/*
 * Turns an XML page into an OnlineRootInfo in one forward pass over pull-parser events. A root tag
 * creates the result and a section tag starts a ResourceInfo. Item tags such as music, album,
 * artist, list, radio, Songlist, new_list and Billboard become objects added to the current
 * section, and tab tags attach to the latest Billboard. Each section joins the root at its end
 * tag. The attribute helpers map missing or empty attributes to "" or to a numeric default, so
 * string fields are never set to null.
 */
package cn.zenrevik.autosdk;

import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import cn.zenrevik.autosdk.bean.notproguard.CategorySongList;
import cn.zenrevik.autosdk.bean.notproguard.ResourceInfo;
import cn.zenrevik.autosdk.utils.NumberUtils;

public final class OnlineParser {
    /**
     * Same text as the new_list tag name that parseRoot matches, ignoring case.
     */
    public static final String NEW_LIST = "new_list";

    /**
     * Reads the attribute through getStringAttribute. A missing attribute yields "", which makes
     * Integer.valueOf throw, so defaultValue comes back; the same happens for "abc" or a value
     * beyond int range.
     */
    private static int getIntAttribute(XmlPullParser parser, String key, int defaultValue) {
        int result = defaultValue;
        try {
            result = Integer.valueOf(getStringAttribute(parser, key)).intValue();
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Same fallback as getIntAttribute, over the long range: "" or "1.5" gives defaultValue, while
     * "12" gives 12.
     */
    private static long getLongAttribute(XmlPullParser parser, String key, long defaultValue) {
        long result = defaultValue;
        try {
            result = Long.valueOf(getStringAttribute(parser, key)).longValue();
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * A null namespace means the attribute is found by name alone. A missing (null) attribute and
     * an empty one both come back as "".
     */
    private static String getStringAttribute(XmlPullParser parser, String key) {
        String value = parser.getAttributeValue(null, key);
        return TextUtils.isEmpty(value) ? "" : value;
    }

    /**
     * Logs the whole page, then feeds its bytes to an Android pull parser declared as UTF-8. On
     * Android, getBytes uses UTF-8 as its default charset, which matches that declaration.
     */
    public static OnlineRootInfo parse(String page) throws IOException, XmlPullParserException {
        Log.d("OnlineParser", "data: " + page);
        XmlPullParser parser = Xml.newPullParser();
        InputStream is = new ByteArrayInputStream(page.getBytes());
        parser.setInput(is, "UTF-8");
        return parseRoot(parser);
    }

    /**
     * Item tags are added to whichever ResourceInfo was created last, so they need an earlier
     * section tag. A section end tag needs an earlier root tag.
     */
    private static OnlineRootInfo parseRoot(XmlPullParser parser) throws IOException, XmlPullParserException {
        OnlineRootInfo root = null;
        ResourceInfo section = null;
        Billboard billboard = null;
        TabItem tab = null;
        int eventType = parser.getEventType();
        // Event codes are the XmlPullParser constants: 0 START_DOCUMENT, 1 END_DOCUMENT, 2
        // START_TAG and 3 END_TAG. The loop runs until END_DOCUMENT.
        while (eventType != 1) {
            switch (eventType) {
                case 0:
                    break;
                // Start tags are matched ignoring case, so <SECTION> and <section> behave alike,
                // and tags not listed here are skipped.
                case 2:
                    if ("root".equalsIgnoreCase(parser.getName())) {
                        // A second root tag would replace this object, so sections that end after
                        // it go only to the new one.
                        root = new OnlineRootInfo();
                        break;
                    } else if ("section".equalsIgnoreCase(parser.getName())) {
                        // Copies every section attribute into the new ResourceInfo. Numeric
                        // attributes default to 0 when absent or unparsable. Several attributes
                        // feed setters with other names, such as mid into setTimestamp, app_url
                        // into setSubtitle and android_url into setDesc.
                        String type = getStringAttribute(parser, "type");
                        section = new ResourceInfo();
                        section.setType(type);
                        section.setStart(getIntAttribute(parser, "start", 0));
                        section.setCount(getIntAttribute(parser, "count", 0));
                        section.setTotal(getIntAttribute(parser, "total", 0));
                        section.setLabel(getStringAttribute(parser, "label"));
                        section.setName(getStringAttribute(parser, "name"));
                        section.setTimestamp(getLongAttribute(parser, "mid", 0));
                        section.setCover(getStringAttribute(parser, "mdigest"));
                        section.setAppDesc(getStringAttribute(parser, "app_desc"));
                        section.setSubtitle(getStringAttribute(parser, "app_url"));
                        section.setAuthor(getStringAttribute(parser, "ad_text"));
                        section.setDesc(getStringAttribute(parser, "android_url"));
                        section.setAction(getStringAttribute(parser, "action"));
                        section.setImg(getStringAttribute(parser, "img"));
                        section.setSourceUrl(getStringAttribute(parser, "ar_url"));
                        section.setTag(getStringAttribute(parser, "ad_type"));
                        section.setExtra(getStringAttribute(parser, "mtype"));
                        break;
                    } else if ("Songlist".equalsIgnoreCase(parser.getName())) {
                        Songlist onlineSongList = new Songlist();
                        onlineSongList.setId(getStringAttribute(parser, "id"));
                        onlineSongList.setName(getStringAttribute(parser, "name"));
                        // Swaps the first matching size suffix, checked in the order _100., _120.,
                        // _150., for b. in every place it occurs. For example, a_120.jpg becomes
                        // ab.jpg, and URLs with none of these suffixes pass through unchanged.
                        String url = getStringAttribute(parser, "img");
                        if (!TextUtils.isEmpty(url)) {
                            if (url.contains("_100.")) {
                                url = url.replace("_100.", "b.");
                            } else if (url.contains("_120.")) {
                                url = url.replace("_120.", "b.");
                            } else if (url.contains("_150.")) {
                                url = url.replace("_150.", "b.");
                            }
                        }
                        onlineSongList.setImageUrl(url);
                        onlineSongList.setSubtitle(getStringAttribute(parser, "small_img"));
                        // desc is the main source for url; intro is used only when desc is missing
                        // or empty. Billboard and tab use the same fallback.
                        onlineSongList.setUrl(getStringAttribute(parser, "desc"));
                        onlineSongList.setDigest(getStringAttribute(parser, "digest"));
                        if (TextUtils.isEmpty(onlineSongList.getUrl())) {
                            onlineSongList.setUrl(getStringAttribute(parser, "intro"));
                        }
                        onlineSongList.setShareUrl(getStringAttribute(parser, "extend"));
                        // isnew goes to setExtra and extend to setShareUrl on every item kind
                        // built below.
                        onlineSongList.setExtra(getStringAttribute(parser, "isnew"));
                        section.addItem(onlineSongList);
                        break;
                    } else if ("radio".equalsIgnoreCase(parser.getName())) {
                        RadioItem onlineRadio = new RadioItem();
                        onlineRadio.setId(getStringAttribute(parser, "id"));
                        // This conversion has no fallback. An empty or non-numeric radio_id throws
                        // NumberFormatException out of parse, and fetchSection catches it, so the
                        // whole page yields no section there.
                        onlineRadio.setType(Integer.valueOf(getStringAttribute(parser, "radio_id")).intValue());
                        onlineRadio.setName(getStringAttribute(parser, "name"));
                        onlineRadio.setDescription(getStringAttribute(parser, "desc"));
                        onlineRadio.setImageUrl(getStringAttribute(parser, "img"));
                        onlineRadio.setSubtitle(getStringAttribute(parser, "small_img"));
                        onlineRadio.setImageUrl2(getStringAttribute(parser, "digest"));
                        onlineRadio.setCount(getStringAttribute(parser, "listencnt"));
                        // The description falls back to intro when desc is missing or empty.
                        if (TextUtils.isEmpty(onlineRadio.getDescription())) {
                            onlineRadio.setDescription(getStringAttribute(parser, "intro"));
                        }
                        onlineRadio.setShareUrl(getStringAttribute(parser, "extend"));
                        onlineRadio.setExtra(getStringAttribute(parser, "isnew"));
                        section.addItem(onlineRadio);
                        break;
                    } else if ("album".equalsIgnoreCase(parser.getName())) {
                        AlbumInfo onlineAlbum2 = new AlbumInfo();
                        onlineAlbum2.setId(getStringAttribute(parser, "id"));
                        onlineAlbum2.setName(getStringAttribute(parser, "name"));
                        // artist goes to artist2, while publish goes through setArtist, which
                        // AlbumInfo stores in its own field. hot becomes -1 when it cannot be
                        // parsed.
                        onlineAlbum2.setArtist2(getStringAttribute(parser, "artist"));
                        onlineAlbum2.setCompany(getStringAttribute(parser, "company"));
                        onlineAlbum2.setArtist(getStringAttribute(parser, "publish"));
                        onlineAlbum2.setHot(getStringAttribute(parser, "hot"));
                        onlineAlbum2.setImageUrl(getStringAttribute(parser, "img"));
                        onlineAlbum2.setSubtitle(getStringAttribute(parser, "small_img"));
                        onlineAlbum2.setMark(getStringAttribute(parser, "digest"));
                        onlineAlbum2.setShareUrl(getStringAttribute(parser, "extend"));
                        onlineAlbum2.setExtra(getStringAttribute(parser, "isnew"));
                        onlineAlbum2.setUpdateTime(getStringAttribute(parser, "update_time"));
                        // artist_id defaults to 0 when absent or not a valid long.
                        onlineAlbum2.setArtistId(getLongAttribute(parser, "artist_id", 0));
                        onlineAlbum2.setDescription(getStringAttribute(parser, "desc"));
                        section.addItem(onlineAlbum2);
                        break;
                    } else if ("list".equalsIgnoreCase(parser.getName())) {
                        // For this kind, url comes from the info attribute, not from desc as it
                        // does for Songlist and Billboard.
                        ContentList onlineMusicList = new ContentList();
                        onlineMusicList.setId(getStringAttribute(parser, "id"));
                        onlineMusicList.setName(getStringAttribute(parser, "name"));
                        onlineMusicList.setImageUrl(getStringAttribute(parser, "img"));
                        onlineMusicList.setSubtitle(getStringAttribute(parser, "small_img"));
                        onlineMusicList.setUrl(getStringAttribute(parser, "info"));
                        onlineMusicList.setDigest(getStringAttribute(parser, "digest"));
                        onlineMusicList.setShareUrl(getStringAttribute(parser, "extend"));
                        onlineMusicList.setExtra(getStringAttribute(parser, "isnew"));
                        onlineMusicList.setDescription(getStringAttribute(parser, "desc"));
                        section.addItem(onlineMusicList);
                        break;
                    } else if ("ad".equalsIgnoreCase(parser.getName())) {
                        break;
                    } else if ("ad_ar".equalsIgnoreCase(parser.getName())) {
                        break;
                    } else if ("mv".equalsIgnoreCase(parser.getName())) {
                        break;
                    } else if ("mvpl".equalsIgnoreCase(parser.getName())) {
                        break;
                    } else if ("music".equalsIgnoreCase(parser.getName())) {
                        MusicItem onlineSong = new MusicItem();
                        String temp = getStringAttribute(parser, "rid");
                        // rid and duration are set only when NumberUtils.isNumeric accepts the
                        // text; otherwise the MusicItem keeps its own defaults.
                        if (NumberUtils.isNumeric(temp)) {
                            onlineSong.setRid(Long.valueOf(temp).longValue());
                        }
                        onlineSong.setName(getStringAttribute(parser, "name"));
                        onlineSong.setArtist(getStringAttribute(parser, "artist"));
                        onlineSong.setAlbum(getStringAttribute(parser, "album"));
                        temp = getStringAttribute(parser, "duration");
                        if (NumberUtils.isNumeric(temp)) {
                            onlineSong.setDuration(Integer.valueOf(temp).intValue());
                        }
                        onlineSong.setTagInfo(getStringAttribute(parser, "format"));
                        onlineSong.setHot(getStringAttribute(parser, "hot"));
                        onlineSong.setSource(getStringAttribute(parser, "res"));
                        onlineSong.setImageUrl(getStringAttribute(parser, "img"));
                        onlineSong.setSubtitle(getStringAttribute(parser, "small_img"));
                        onlineSong.setHasMv(getStringAttribute(parser, "mvflag"));
                        onlineSong.setMvQuality(getStringAttribute(parser, "mvquality"));
                        onlineSong.setResource(getStringAttribute(parser, "minfo"));
                        onlineSong.setKalaokFlag(getStringAttribute(parser, "kmark"));
                        onlineSong.setTrendCode(getStringAttribute(parser, "trend"));
                        onlineSong.setShareUrl(getStringAttribute(parser, "extend"));
                        onlineSong.setExtra(getStringAttribute(parser, "isnew"));
                        String audioId = getStringAttribute(parser, "audio_id");
                        // A missing or empty audio_id is stored as "-1".
                        if (TextUtils.isEmpty(audioId)) {
                            audioId = "-1";
                        }
                        onlineSong.setAudioId(audioId);
                        onlineSong.setFloatAdId(getStringAttribute(parser, "float_adid"));
                        getStringAttribute(parser, "pic_label");
                        section.addItem(onlineSong);
                        break;
                    } else if ("app".equalsIgnoreCase(parser.getName())) {
                        break;
                    } else if ("pancontent".equalsIgnoreCase(parser.getName())) {
                        break;
                    } else if ("game".equalsIgnoreCase(parser.getName())) {
                        break;
                    } else if ("Billboard".equalsIgnoreCase(parser.getName())) {
                        // The Billboard is added to the section and kept in billboard, so later
                        // tab tags become its children. Its end tag does not clear it; only
                        // another Billboard start tag replaces it.
                        billboard = new Billboard();
                        billboard.setId(getStringAttribute(parser, "id"));
                        billboard.setName(getStringAttribute(parser, "name"));
                        billboard.setImageUrl(getStringAttribute(parser, "img"));
                        billboard.setSubtitle(getStringAttribute(parser, "small_img"));
                        billboard.setUrl(getStringAttribute(parser, "desc"));
                        billboard.setDigest(getStringAttribute(parser, "digest"));
                        // The radio_id attribute feeds setCount, and publish feeds setArtist.
                        billboard.setCount(getStringAttribute(parser, "radio_id"));
                        billboard.setArtist(getStringAttribute(parser, "publish"));
                        if (TextUtils.isEmpty(billboard.getUrl())) {
                            billboard.setUrl(getStringAttribute(parser, "intro"));
                        }
                        billboard.setShareUrl(getStringAttribute(parser, "extend"));
                        billboard.setExtra(getStringAttribute(parser, "isnew"));
                        section.addItem(billboard);
                        break;
                    } else if ("tab".equalsIgnoreCase(parser.getName())) {
                        // The type attribute becomes the tab name. A tab tag needs an earlier
                        // Billboard tag in the page, because it is added to billboard.
                        tab = new TabItem();
                        tab.setId(getStringAttribute(parser, "id"));
                        tab.setName(getStringAttribute(parser, "name"));
                        tab.setImageUrl(getStringAttribute(parser, "img"));
                        tab.setUrl(getStringAttribute(parser, "desc"));
                        tab.setDigest(getStringAttribute(parser, "digest"));
                        tab.setTabName(getStringAttribute(parser, "type"));
                        if (TextUtils.isEmpty(tab.getUrl())) {
                            tab.setUrl(getStringAttribute(parser, "intro"));
                        }
                        tab.setShareUrl(getStringAttribute(parser, "extend"));
                        tab.setExtra(getStringAttribute(parser, "isnew"));
                        billboard.addChild(tab);
                        break;
                    } else if ("ring".equalsIgnoreCase(parser.getName())) {
                        break;
                    } else if ("ringpl".equalsIgnoreCase(parser.getName())) {
                        break;
                    } else if ("unicombag".equalsIgnoreCase(parser.getName())) {
                        break;
                    } else if ("artist".equalsIgnoreCase(parser.getName())) {
                        // ArtistInfo turns the count strings into ints and stores 0 when parsing
                        // fails. A radio_id that fails to parse leaves the previous value.
                        ArtistInfo onlineArtist = new ArtistInfo();
                        onlineArtist.setId(getStringAttribute(parser, "id"));
                        onlineArtist.setName(getStringAttribute(parser, "name"));
                        onlineArtist.setImageUrl(getStringAttribute(parser, "img"));
                        onlineArtist.setSubtitle(getStringAttribute(parser, "small_img"));
                        onlineArtist.setArtistDigest(getStringAttribute(parser, "digest"));
                        onlineArtist.setAlbumCount(getStringAttribute(parser, "albumcnt"));
                        onlineArtist.setMvCount(getStringAttribute(parser, "mvcnt"));
                        onlineArtist.setMusicCount(getStringAttribute(parser, "musiccnt"));
                        onlineArtist.setRadioId(getStringAttribute(parser, "radio_id"));
                        onlineArtist.setShareUrl(getStringAttribute(parser, "extend"));
                        onlineArtist.setExtra(getStringAttribute(parser, "isnew"));
                        section.addItem(onlineArtist);
                        break;
                    } else if ("qz_list".equalsIgnoreCase(parser.getName())) {
                        break;
                    } else if ("autotag".equalsIgnoreCase(parser.getName())) {
                        break;
                    } else if ("new_list".equalsIgnoreCase(parser.getName())) {
                        // Copies the current section's name onto the item, so a section tag must
                        // come first.
                        CategorySongList newList = new CategorySongList();
                        newList.setId(getStringAttribute(parser, "id"));
                        newList.setName(getStringAttribute(parser, "name"));
                        newList.setImageUrl(getStringAttribute(parser, "img"));
                        newList.setDigest(getStringAttribute(parser, "digest"));
                        newList.setShareUrl(getStringAttribute(parser, "extend"));
                        newList.setExtra(getStringAttribute(parser, "isnew"));
                        newList.sectionName = section.getName();
                        section.addItem(newList);
                        break;
                    } else {
                        break;
                    }
                // End tags are compared with case, so only an exact </section> adds the section
                // and only an exact </Billboard> clears tab.
                case 3:
                    if ("section".equals(parser.getName())) {
                        // Adds the section being built, after all its items have been attached at
                        // their start tags.
                        root.addSection(section);
                        break;
                    } else if ("Billboard".equals(parser.getName())) {
                        // Tabs were already attached at their start tags.
                        tab = null;
                        break;
                    } else {
                        break;
                    }
                default:
                    break;
            }
            // Text and all other event types go to default and are ignored; next moves on to the
            // following event.
            eventType = parser.next();
        }
        // Null when the page had no root tag.
        return root;
    }
}
