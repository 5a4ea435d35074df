package com.baidu.che.codriver.nlu;

/**
 * Which parser produced an NLU result: the online service, the offline template engine, or one of
 * the offline rule parsers (agile protocol rules, navigation, music, intercepted commands).
 * error_no_storage_perm marks a result that failed because the dictionaries could not be copied.
 */
public enum NluType {
    online,
    offline,
    off_agile,
    off_navi,
    off_music,
    off_cmd,
    error_no_storage_perm
}
