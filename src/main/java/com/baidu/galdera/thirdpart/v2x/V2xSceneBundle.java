/*
 * Mutable pair of a log id and a list of TurnState objects. The constructor and setter keep the
 * given list reference, so later changes to that list show through getScenes.
 */
package com.baidu.galdera.thirdpart.v2x;

import com.baidu.iov.v2x.flashtrans.server.model.TurnState;

import java.util.List;

public class V2xSceneBundle {

    private String logid;
    private List<TurnState> scenes;

    public V2xSceneBundle(String logid, List<TurnState> scenes) {
        this.logid = logid;
        this.scenes = scenes;
    }

    public String getLogid() {
        return logid;
    }

    public void setLogid(String logid) {
        this.logid = logid;
    }

    public List<TurnState> getScenes() {
        return scenes;
    }

    public void setScenes(List<TurnState> scenes) {
        this.scenes = scenes;
    }

}
