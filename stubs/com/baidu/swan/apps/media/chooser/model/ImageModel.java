// Stand-in for the mini-app runtime's picture item.
package com.baidu.swan.apps.media.chooser.model;

public class ImageModel extends MediaModel {
    public ImageModel(String path) {
        super(path);
    }
}
