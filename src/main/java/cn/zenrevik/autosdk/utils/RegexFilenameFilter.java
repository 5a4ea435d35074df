/*
 * Accepts a name that fully matches nameRegex and, when excludeRegex is non-empty, does not match
 * it. The constructor leaves excludeRegex null.
 */
package cn.zenrevik.autosdk.utils;

import java.io.File;
import java.io.FilenameFilter;

final class RegexFilenameFilter implements FilenameFilter {
    final String nameRegex;
    final String excludeRegex;

    RegexFilenameFilter(final String pattern) {
        nameRegex = pattern;
        excludeRegex = null;
    }

    @Override
    public final boolean accept(final File dir, final String name) {
        if (name != null && !"".equals(name)) {
            try {
                if (name.matches(nameRegex)) {
                    if (excludeRegex != null && excludeRegex.length() != 0) {
                        return !name.matches(excludeRegex);
                    }
                    return true;
                }
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }
}
