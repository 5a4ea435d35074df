package com.baidu.platform.comapi.basestruct;

/**
 * A via point of a route (a favourite route keeps a list of them). No caller reads a member.
 */
public class WpNode {
}
