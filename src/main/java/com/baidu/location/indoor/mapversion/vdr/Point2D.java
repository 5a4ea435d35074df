/*
 * Mutable pair of public double coordinates, defaulting to the origin.
 */
package com.baidu.location.indoor.mapversion.vdr;

public class Point2D {
	
	// instance fields
	public double x;
	public double y;
	
	// constructor
	public Point2D() {
		this.x=0.0;
		this.y=0.0;
	}
	
	public Point2D(double x, double y) {
		this.x=x;
		this.y=y;
	}
	
}
