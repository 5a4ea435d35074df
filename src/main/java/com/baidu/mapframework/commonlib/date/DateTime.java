package com.baidu.mapframework.commonlib.date;

/**
 * A date and time of the map platform's date helpers (a place's reservation start and end are held as
 * DateTime). No caller reads a member.
 */
public class DateTime {
}
