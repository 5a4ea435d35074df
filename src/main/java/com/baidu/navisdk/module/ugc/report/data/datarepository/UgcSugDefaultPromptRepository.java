package com.baidu.navisdk.module.ugc.report.data.datarepository;

/**
 * The quick input's default prompts per page and their switch, as the cloud config gives them. No
 * cloud config brings them in this build: there are none and the switch is off.
 */
public class UgcSugDefaultPromptRepository {
    private static final UgcSugDefaultPromptRepository INSTANCE = new UgcSugDefaultPromptRepository();

    public static UgcSugDefaultPromptRepository getInstance() {
        return INSTANCE;
    }

    public boolean isEmptyDefaultPrompt() {
        return true;
    }

    public boolean isOpenDefaultPrompt() {
        return false;
    }

    /** Null when the page has none. */
    public String[] getTags(int pageFrom) {
        return null;
    }
}
