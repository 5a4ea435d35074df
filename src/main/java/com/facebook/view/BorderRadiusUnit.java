package com.facebook.view;

/**
 * How a border radius is given: a length in pixels, or a percentage of the box's side.
 */
public enum BorderRadiusUnit {
    LENGTH, PERCENTAGE
}
