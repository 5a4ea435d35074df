package cn.zenrevik.autosdk;

/**
 * How long a kind of cached data is kept: getId() units of getName() seconds (FileCache's
 * timeDebit and precision).
 */
public enum CacheCategory {
    /** Artist pictures: a week. */
    CATEGORY_ARTISTPIC_TYPE(7, 86400);

    private final int id;
    private final int name;

    CacheCategory(int id, int name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public int getName() {
        return name;
    }
}
