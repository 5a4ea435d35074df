/*
 * Category node holding a url, digest, numeric id and an ordered list of child categories. Adding
 * a child also makes this list the child's category, so the tree is linked both ways.
 */
package cn.zenrevik.autosdk;

import java.util.ArrayList;
import java.util.List;

import cn.zenrevik.autosdk.bean.notproguard.ListCategory;

public class ContentList extends ListCategory {
	public String label;
    private String url = null;
    /**
     * -1 marks an id that was never set or could not be parsed.
     */
    private long id = -1;
    private String digest = null;
    /**
     * Created on the first addChild, so getChildren returns null, not an empty list, while there
     * are no children.
     */
    private List children = null;
    
    public ContentList() {
        super("list");
    }
    
    public ContentList(String type) {
        super(type);
    }
    
    public void setUrl(String url) {
        this.url = url;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }
    
    public void addChild(ListCategory category) {
        // Null children are ignored.
        if (category == null) return;
        category.setCategory(this);
        if (children == null) {
            children = new ArrayList();
        }
        children.add(category);
    }
    
    public String getLabel() {
    	return label;
    }
    
    public String getUrl() {
    	return url;
    }
    
    public List getChildren() {
    	return children;
    }
    
    public String getDigest() {
    	return digest;
    }
    
    @Override
    public long getId() {
        return id;
    }
    
    public void setId(long id) {
        this.id = id;
    }
    
    @Override
    public void setId(String string) {
        // A string that fails to parse, such as "12a" or null, resets id to -1 instead of keeping
        // the old value.
        long id = -1;
        try {
            id = Long.parseLong(string);
        } catch (Exception e) {
        }
        this.id = id;
    }
}
