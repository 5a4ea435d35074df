/*
 * Holds three title and content text pairs, for web, telephone and a third kind that also carries
 * a type string, as inner classes that can only be created through an enclosing PlaceBookInfo.
 */
package com.baidu.mapframework.place;

public class PlaceBookInfo {

    public class WebInfo{
        public String title ;
        public String content ;
    }
    public class TelInfo{
        public String title ;
        public String content ;
    }
    public class ComInfo{
        public String title;
        public String content;
        public String type;
    }

    public WebInfo mWebInfo;
    public TelInfo mTelInfo;
    public ComInfo mComInfo;

}
