/*
 * Data-free event that tells EventBus subscribers the team was updated.
 */
package com.baidu.navi.teamtrip.event;

public class TeamUpdateEvent {
}
