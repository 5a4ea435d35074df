/*
 * Declares the three form-encoded POST endpoints the short-video module calls: the home tab list,
 * the video list with playback resources, and comments. Each call yields a request wrapper whose
 * body is an ApiResponse around the matching bean.
 */
package com.baidu.shortvideocore.api;

import com.baidu.iov.aiapps.common.network.request.HttpRequest2;
import com.baidu.shortvideocore.model.ApiResponse;
import com.baidu.shortvideocore.model.CommentCommonBean;
import com.baidu.shortvideocore.model.TabListBean;
import com.baidu.shortvideocore.model.VideoListBean;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Callers put every request parameter in the map, and each entry becomes one form field of the
 * POST body.
 */
public interface ShortVideoApi {

    /**
     * 首页Tab block
     */
    @FormUrlEncoded
    @POST("/iovservice/haokan/tablist")
    HttpRequest2<ApiResponse<TabListBean>> getTabList(
            @FieldMap Map<String, String> map
    );

    /**
     * 视频信息 => 播放资源block
     */
    @FormUrlEncoded
    @POST("/iovservice/haokan/videolist")
    HttpRequest2<ApiResponse<VideoListBean>> getVideoList(
            @FieldMap Map<String, String> map
    );

    /**
     * 评论 => 评论区block
     */
    @FormUrlEncoded
    @POST("/iovservice/haokan/comment")
    HttpRequest2<ApiResponse<CommentCommonBean>> getComments(
            @FieldMap Map<String, String> map
    );
}
