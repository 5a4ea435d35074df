/*
 * Holds one map point: name, coordinates, a coordinate-system label and a shown flag. toString
 * renders it as a JSON object in which every value, numbers and boolean included, is a quoted
 * string.
 */
package com.baidu.che.codriver;

public class NaviSurfaceModel {
    public double lng;
    public double lat;
    /**
     * Not set by the constructor; when it is null, toString writes the text null inside quotes.
     */
    public String geoCoordinateSystem;
    public String destination;
    public boolean isShow;

    public NaviSurfaceModel(String destination, double lng, double lat) {
        this.destination = destination;
        this.lng = lng;
        this.lat = lat;
        this.isShow = false;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every value is quoted. For example, lng 116.4 becomes "lng":"116.4" and a shown point
        // gives "current_show_poi":"true".
        builder.append("{")
                .append("\"lng\":\"").append(lng).append("\",")
                .append("\"lat\":\"").append(lat).append("\",")
                .append("\"geoCoordinateSystem\":\"").append(geoCoordinateSystem).append("\",")
                .append("\"search_name\":\"").append(escape(destination)).append("\",")
                .append("\"current_show_poi\":\"").append(isShow).append("\"")
                .append("}");
        return builder.toString();
    }

    private static String escape(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder out = new StringBuilder();
        for (char c : value.toCharArray()) {
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < 0x20) {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }
}
