/*
 * Models one voice package entry and builds it from two sources: a Bundle describing a package
 * already on the device, or one JSON object from the voice square response. Each bean owns a
 * nested AuditionBean holding preview audio URLs and a VoiceDownloadBean holding download state,
 * and the constructor creates both so callers can write into them straight away. Identity is the
 * id alone: equals, hashCode and searchTarget all compare ids with TextUtils.equals, so two beans
 * with equal ids count as the same item whatever their other fields. JSON parsing never throws
 * out; a failure is logged and the bean keeps whatever fields were set before it.
 */
package com.baidu.navisdk.ui.navivoice.model;

import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.navisdk.util.common.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 语音条目的数据结构
 */
public class VoiceItemDataBean {

    /**
     * 语音id
     */
    private String id;

    /**
     * 语音名字
     */
    private String name;

    /**
     * 语音下载地址
     */
    private String voiceUrl;

    /**
     * 语音试听地址
     */
    private AuditionBean audition;

    /**
     * 语音的图片url
     */
    private String imageUrl;

    /**
     * 图片类型
     */
    @Deprecated
    private int imageType;

    /**
     * 视频url地址
     */
    private String videoUrl;

    /**
     * 语音包的pic字段
     */
    private String pic;

    /**
     * 下载次数
     */
    private int downloadNum;

    /**
     * 语音文件的大小
     */
    private int size;

    /**
     * 下载语音文件的md5校验码
     */
    private String md5;

    /**
     * 视频包的md5校验码
     */
    private String videoMd5;

    /**
     * 提示文案
     */
    private String tag;

    /**
     * title 后面的标签
     */
    private String symbol;

    /**
     * 详情链接
     */
    private String link;

    /**
     * 专属的gif url
     */
    private String gifUrl;

    /**
     * 存放试听播放所需要的状态，默认为0
     */
    private int auditionStatus = 0;

    /**
     * 下载需要的所有状态
     */
    private VoiceDownloadBean download;

    /**
     * 是否是推荐位的子item
     */
    private boolean isRecommend = false;

    /**
     * 推荐位图片url
     */
    private String recommendImageUrl;


    /**
     * Pre-creates the download and audition holders so the factory methods can call
     * getDownload().setStatus or getAudition().setMp3 without null checks; they become null only
     * if a setter replaces them with null.
     */
    public VoiceItemDataBean() {
        this.auditionStatus = 0;
        download = new VoiceDownloadBean();
        this.audition = new AuditionBean();
    }

    public String getRecommendImageUrl() {
        return recommendImageUrl;
    }

    public void setRecommendImageUrl(String recommendImageUrl) {
        this.recommendImageUrl = recommendImageUrl;
    }

    /**
     * 定义一个接口用于管理语音包获取信息的一些常量字符串，这些字符串跟取值有关
     */
    public interface EngineInfoTag {

        /**
         * 存放语音包id
         */
        String BUNDLE_VOICEINFO_TASKID = "TASKID";

        /**
         * 存放语音包大小
         */
        String BUNDLE_VOICEINFO_SIZE = "SIZE";

        /**
         * 存放语音包下载次数
         */
        String BUNDLE_VOICEINFO_DOWNLOAD_CNT = "DOWNLOAD_CNT";

        /**
         * 存放语音包下载状态
         */
        String BUNDLE_VOICEINFO_STATUS = "STATUS";

        /**
         * 存放语音包名字
         */
        String BUNDLE_VOICEINFO_NAME = "NAME";

        /**
         * 存放语音包提示
         */
        String BUNDLE_VOICEINFO_DESCRIPTION = "DESCRIPTION";

        /**
         * 存放语音包提示，已废弃
         */
        @Deprecated
        String BUNDLE_VOICEINFO_TAG = "TAG";

        /**
         * 存放提示语旁图片的url
         */
        String BUNDLE_VOICEINFO_IMAGE_URL = "IMAGE_URL";

        /**
         * 存放下载的语音包url
         */
        String BUNDLE_VOICEINFO_DOWNLOAD_URL = "DOWNLOAD_URL";

        /**
         * 存放试听地址
         */
        String BUNDLE_VOICEINFO_LISTEN_URL = "LISTEN_URL";


        /**
         * 下载的语音包md5
         */
        String BUNDLE_VOICEINFO_MD5 = "MD5";

        /**
         * 主引擎的大小
         */
        String BUNDLE_MAIN_SIZE = "MAINSIZE";

        /**
         * 子引擎的大小
         */
        String BUNDLE_SUB_SIZE = "SUBZIE";

        /**
         * 子引擎任务的id
         */
        String BUNDLE_SUB_TASK_ID = "SUB_TASK_ID";

    }

    /**
     * gif和普通图类型的定义
     */
    public interface ImageType {
        /**
         * 普通的图片类型
         */
        int IMAGE_NORMAL = 1;
        /**
         * gif的图片类型
         */
        int IMAGE_GIF = 2;
    }

    /**
     * 把Bundle对象转为bean类
     *
     * @param bundle
     * @return
     */
    public static VoiceItemDataBean createDownloadedFromBundle(Bundle bundle) {
        // Builds a bean from the Bundle by the EngineInfoTag keys; a missing key leaves the
        // matching field null or 0, as Bundle's getters return by default.
        VoiceItemDataBean bean = new VoiceItemDataBean();
        bean.setId(bundle.getString(EngineInfoTag.BUNDLE_VOICEINFO_TASKID));
        // Size is stored in the Bundle as a long and narrowed to int by the cast, keeping only its
        // low 32 bits.
        bean.setSize((int) bundle.getLong(EngineInfoTag.BUNDLE_VOICEINFO_SIZE));
        bean.setDownloadNum(bundle.getInt(EngineInfoTag.BUNDLE_VOICEINFO_DOWNLOAD_CNT));
        // Download state is not read from the Bundle: status is fixed to 4 and progress to 100 for
        // every bean made here.
        bean.getDownload().setStatus(4);
        bean.getDownload().setProgress(100);
        bean.setName(bundle.getString(EngineInfoTag.BUNDLE_VOICEINFO_NAME));
        // The Bundle's DESCRIPTION value goes into tag, the same field the JSON parser fills from
        // the description key.
        bean.setTag(bundle.getString(EngineInfoTag.BUNDLE_VOICEINFO_DESCRIPTION));
        bean.setVoiceUrl(bundle.getString(EngineInfoTag.BUNDLE_VOICEINFO_DOWNLOAD_URL));
        bean.setImageUrl(bundle.getString(EngineInfoTag.BUNDLE_VOICEINFO_IMAGE_URL));
        bean.setMd5(bundle.getString(EngineInfoTag.BUNDLE_VOICEINFO_MD5));
        // Only the mp3 preview URL is filled; ogg and wav stay null, so getSuitableAudio returns
        // this value when it is non-empty and null otherwise.
        bean.getAudition().setMp3(bundle.getString(EngineInfoTag.BUNDLE_VOICEINFO_LISTEN_URL));
        return bean;
    }

    /**
     * 批量转Bundle对象为bean
     *
     * @param bundles
     * @return
     */
    public static List<VoiceItemDataBean> createDownloadedListFromBundle(List<Bundle> bundles) {
        // Always returns a non-null list: a null or empty input gives an empty one, otherwise one
        // bean per Bundle in input order.
        List<VoiceItemDataBean> dataBeans = new ArrayList<>();
        if (bundles == null || bundles.isEmpty()) {
            return dataBeans;
        }
        for (Bundle bundle : bundles) {
            dataBeans.add(createDownloadedFromBundle(bundle));
        }
        return dataBeans;
    }

    /**
     * 从json中解析出语音条目，解析失败时返回已解析的部分
     *
     * @param json
     * @return
     */
    public static VoiceItemDataBean createFromJson(String json) {
        // The result is never null; any field not reached before an exception keeps its
        // constructor default.
        VoiceItemDataBean dataBean = new VoiceItemDataBean();
        try {
            JSONObject mPutuObject = new JSONObject(json);
            // Only id and description get an explicit empty default, but the other optString calls
            // also yield an empty string for a missing key and optInt yields 0, so none of these
            // lines throws.
            dataBean.setId(mPutuObject.optString("id", ""));
            dataBean.setName(mPutuObject.optString("name"));
            dataBean.setVoiceUrl(mPutuObject.optString("voice_url"));
            dataBean.setImageUrl(mPutuObject.optString("image_url"));
            dataBean.setImageType(mPutuObject.optInt("image_type"));
            dataBean.setPic(mPutuObject.optString("pic"));
            dataBean.setVideoUrl(mPutuObject.optString("video_url"));
            dataBean.setDownloadNum(mPutuObject.optInt("download_num"));
            dataBean.setTag(mPutuObject.optString("description", ""));
            dataBean.setSize(mPutuObject.optInt("size"));
            dataBean.setMd5(mPutuObject.optString("md5"));
            dataBean.setVideoMd5(mPutuObject.optString("video_md5"));
            dataBean.setLink(mPutuObject.optString("link"));
            dataBean.setRecommendImageUrl(mPutuObject.optString("recommend_image_url"));
            dataBean.setGifUrl(mPutuObject.optString("gif_url"));
            // child_voices is required: getString throws JSONException when it is absent, which
            // skips setAudition and keeps the empty AuditionBean from the constructor while every
            // field read above stays set. The value's text is parsed again as its own JSON object.
            String auditionJson = mPutuObject.getString("child_voices");
            dataBean.setAudition(AuditionBean.createFromJson(auditionJson));
        } catch (JSONException e) {
            // The exception is swallowed so the caller still receives the partly filled bean; the
            // log uses the square page's tag.
            LogUtil.e(VoiceSquareBean.TAG, "jsonObject parse error");
        }
        return dataBean;
    }

    /**
     * 在列表中查找id相同的item，基本上用来查找是否有数据重复的item
     *
     * @param dataBeans list列表
     * @param id item的主要id
     * @return 找到的item，不存在时返回null
     */
    public static VoiceItemDataBean searchTarget( List<VoiceItemDataBean> dataBeans, String id) {
        // A null list yields null, the same result as no match.
        if ( dataBeans == null) {
            return null;
        }
        for (int index = 0; index < dataBeans.size(); index++) {
            // Returns the first bean whose id equals the given one; TextUtils.equals treats two
            // nulls as equal, so a null id matches the first bean with a null id. For ids
            // ["a","b","a"] and id "a", the bean at index 0 is returned.
            if (TextUtils.equals(dataBeans.get(index).getId(), id)) {
                return dataBeans.get(index);
            }
        }
        return null;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public AuditionBean getAudition() {
        return audition;
    }

    public void setAudition(AuditionBean audition) {
        this.audition = audition;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getImageType() {
        return imageType;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getDownloadNum() {
        return downloadNum;
    }

    public void setDownloadNum(int downloadNum) {
        this.downloadNum = downloadNum;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getMd5() {
        return md5;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * Starts at 0 from both the field initializer and the constructor; nothing in this class
     * changes it except setAuditionStatus.
     */
    public int getAuditionStatus() {
        return auditionStatus;
    }

    public void setAuditionStatus(int auditionStatus) {
        this.auditionStatus = auditionStatus;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getVideoMd5() {
        return videoMd5;
    }

    public void setVideoMd5(String videoMd5) {
        this.videoMd5 = videoMd5;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    /**
     * Returns the held instance itself, so changes made through it update this bean's download
     * state.
     */
    public VoiceDownloadBean getDownload() {
        return download;
    }

    public void setDownload(VoiceDownloadBean download) {
        this.download = download;
    }

    public boolean isRecommend() {
        return isRecommend;
    }

    /**
     * VoiceSquareBean.createFromJson sets this to true for items from the recommend array; all
     * other beans keep false.
     */
    public void setRecommend(boolean recommend) {
        isRecommend = recommend;
    }

    public String getGifUrl() {
        return gifUrl;
    }

    public void setGifUrl(String gifUrl) {
        this.gifUrl = gifUrl;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    @Override
    public String toString() {
        // pic, gifUrl and recommendImageUrl are not included; audition and download are printed
        // through their own toString.
        return "VoiceItemDataBean{"
                + "id='" + id + '\''
                + ", name='" + name + '\''
                + ", voiceUrl='" + voiceUrl + '\''
                + ", audition=" + audition
                + ", imageUrl='" + imageUrl + '\''
                + ", imageType=" + imageType
                + ", videoUrl='" + videoUrl + '\''
                + ", downloadNum=" + downloadNum
                + ", size=" + size
                + ", md5='" + md5 + '\''
                + ", videoMd5='" + videoMd5 + '\''
                + ", tag='" + tag + '\''
                + ", symbol='" + symbol + '\''
                + ", link='" + link + '\''
                + ", auditionStatus=" + auditionStatus
                + ", download=" + download
                + ", isRecommend=" + isRecommend
                + '}';
    }

    @Override
    public boolean equals(Object o) {
        // Comparing runtime classes means a subclass instance never equals a base instance; all
        // fields but id are ignored.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VoiceItemDataBean that = (VoiceItemDataBean) o;
        // TextUtils.equals makes two beans with null ids equal, which matches hashCode returning 0
        // for both.
        return TextUtils.equals(id, that.id);

    }

    @Override
    public int hashCode() {
        // Hashes the id alone so that beans equal under equals share a hash, as HashMap and
        // HashSet need; a null id hashes to 0.
        return id != null ? id.hashCode() : 0;
    }

    /**
     * 定义试听地址的类，分别对应三个地址：mp3 ,ogg ,wav
     */
    public static class AuditionBean {

        /**
         * Not read from JSON; it stays 0 unless setNum is called.
         */
        private int num;

        /**
         * mp3的试听地址
         */
        private String mp3;

        /**
         * ogg的试听地址，可能没有
         */
        private String ogg;

        /**
         * wav的试听地址，可能没有
         */
        private String wav;

        public String getWav() {
            return wav;
        }

        public void setWav(String wav) {
            this.wav = wav;
        }

        public String getOgg() {
            return ogg;
        }

        public void setOgg(String ogg) {
            this.ogg = ogg;
        }

        public String getMp3() {
            return mp3;
        }

        public void setMp3(String mp3) {
            this.mp3 = mp3;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public static AuditionBean createFromJson(String json) {
            // Starting from an empty bean means a parse failure returns one with all three URLs
            // null rather than throwing.
            AuditionBean bean = new AuditionBean();
            try {
                JSONObject object = new JSONObject(json);
                bean.setMp3(object.optString("mp3"));
                // The ogg URL is read from the uppercase key OGG while the others use lowercase
                // keys; a missing key yields an empty string.
                bean.setOgg(object.optString("OGG"));
                bean.setWav(object.optString("wav"));
            } catch (JSONException e) {
                LogUtil.e(VoiceSquareBean.TAG, "json parse error");
            }
            return bean;
        }

        /**
         * 获取到最合适的音频地址，优先选择mp3，其次wav，最后ogg
         * @return
         */
        public String getSuitableAudio(){
            // An empty string counts as absent. With mp3 "" and wav "w" the result is "w"; with
            // both empty the ogg value is returned as it is, even when null or empty.
            if (!TextUtils.isEmpty(mp3)) {
                return mp3;
            }else if (!TextUtils.isEmpty(wav)) {
                return wav;
            }else {
                return ogg;
            }
        }

    }

}
