package com.baidu.platform.comapi.map;

import com.baidu.platform.comapi.basestruct.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * One offline map package (a city, a province, or the province's own package, type 1) and its
 * download state. downloadStatus: 0 none, 1 downloading, 2 downloaded, 3 paused by the user,
 * 4 waiting (paused for the network or storage); downloadProgress in percent.
 */
public class LocalMapResource {
    public int id;
    public String name;
    public int type;
    public int downloadStatus;
    public int updateStatus;
    public int downloadProgress;
    public long mapsize;
    public long searchsize;
    public long mappatchsize;
    public long searchpatchsize;
    public long mapoldsize;
    public long searcholdsize;
    public long remainSize;
    public int version;
    public boolean needUpdate;
    public Point center;
    /** Where the package is: 1 at home (inland), 2 abroad. */
    public int frc;
    /** The map level the package's city is shown at. */
    public int level;
    public List<LocalMapResource> children = new ArrayList<>();
}
