package com.baidu.location.indoor.mapversion.vdr.tracking;

import com.github.amsacode.predict4java.TLE;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * One satellite's two-line element set (name line plus two element lines), read by predict4java.
 */
public class Tle extends TLE {

    private Tle(TLE tle) {
        super(tle);
    }

    /** The element sets of a text of three-line records. */
    public static List<Tle> parse(InputStream in) throws IOException {
        List<Tle> result = new ArrayList<>();
        for (TLE tle : TLE.importSat(in)) {
            result.add(new Tle(tle));
        }
        return result;
    }
}
