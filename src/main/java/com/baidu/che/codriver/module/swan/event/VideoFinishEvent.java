package com.baidu.che.codriver.module.swan.event;

/**
 * Bus event: the video page is to end (a new video replaces it).
 */
public class VideoFinishEvent {
}
