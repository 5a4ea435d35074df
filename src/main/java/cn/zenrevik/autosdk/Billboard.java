/*
 * Named content list whose getItems returns its children as tab items, or the shared empty list
 * when there are none.
 */
package cn.zenrevik.autosdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Billboard extends ContentList {
    private int count = 0;

    public Billboard() {
        super("Billboard");
    }
    
    public final List getItems() {
        List ll = getChildren();
        if (ll == null || ll.size() == 0) {
            return Collections.EMPTY_LIST;
        }
        
        List l2 = new ArrayList();
        try {
            for (int i = 0; i < ll.size(); i++) {
                l2.add((TabItem) ll.get(i));
            }
        } catch (ClassCastException e) {
        }
        
        return l2;
    }

    /**
     * Null or non-numeric input leaves count unchanged, starting from 0.
     */
    public final void setCount(String string) {
        try {
			count = Integer.parseInt(string);
		} catch (Exception e) {
		}
    }
}
