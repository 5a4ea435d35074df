/*
 * Keeps stylesheet rules grouped by scope and compiles them into maps from a set of class
 * identifiers to style name/value pairs. Media-query blocks are filtered against the current
 * screen size at compile time. Class and state lists are resolved into merged style maps, with
 * results cached in a small LRU cache. The raw rule lists are kept so that the first density
 * change can recompile them once the screen size is known. The class also applies a default font
 * across the current page and translates class keys through a name map for labelling.
 */
package com.baidu.atomlibrary.wrapper.ability;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.baidu.atomlibrary.boost.json.JsonArrayView;
import com.baidu.atomlibrary.boost.json.JsonObjectView;
import com.baidu.atomlibrary.boost.util.NameMapLoader;
import com.baidu.atomlibrary.exception.AttributeValueException;
import com.baidu.atomlibrary.processor.MethodInject;
import com.baidu.atomlibrary.util.ParserUtils;
import com.baidu.atomlibrary.wrapper.NodeWrapper;
import com.baidu.atomlibrary.wrapper.ObjectWrapper;
import com.baidu.atomlibrary.wrapper.TextWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StyleWrapper extends ObjectWrapper {

    /**
     * The map is access-ordered, and removeEldestEntry evicts once size exceeds 50, so this is an
     * LRU cache of at most 50 resolved style maps. Keys are classList.toString() +
     * stateList.toString(), and the cache is cleared whenever compiled rules change.
     */
    private LinkedHashMap<String, LinkedHashMap<String, String>> styleCache = new LinkedHashMap<String, LinkedHashMap<String, String>>(16, 0.75f, true) {
		protected boolean removeEldestEntry(Map.Entry<String, LinkedHashMap<String, String>> eldest) {
			return size() > 50;
		}
	};
    /**
     * Within a state list this value separates groups of class identifiers; each group is matched
     * on its own.
     */
    private static final int NO_MARKER = -1;
    /**
     * Holds the raw rule arrays per scope, appended in arrival order, so refreshScopes can replay
     * them; the constructor makes it a LinkedHashMap so the replay keeps insertion order.
     */
    private HashMap<String, ArrayList<JsonArrayView>> scopes;
    /**
     * Holds the compiled rules per scope, keyed by a set of class identifiers. The insertion order
     * of the inner maps decides which rule overwrites another when several match.
     */
    private HashMap<String,LinkedHashMap<HashSet<Object>, LinkedHashMap<String, String>>> scopeRules;
    private HashMap<String,String> classMap = new HashMap<String,String>();
    private boolean sizeReady = false;
    /**
     * Set as soon as any media query is evaluated. Only then does the first density change trigger
     * a recompilation. Because sizeReady stays true afterwards, later density changes do nothing.
     */
    private boolean needsRefresh = false;
    private ScreenSizeAbility.DensityListener resizeListener = new ScreenSizeAbility.DensityListener() {
        @Override
        public void onDensityChanged(float oldDensity, float newDensity) {
            if (!sizeReady) {
                sizeReady = true;
                if (needsRefresh)
                    refreshScopes();
            }
        }
    };
    private Context mContext;

	/**
	 * The density listener is registered here only if a runtime with a screen-size ability is
	 * already reachable; otherwise none is added.
	 */
	public StyleWrapper(Context context) {
		this.mContext = context;
		scopes = new LinkedHashMap<String, ArrayList<JsonArrayView>>();
		scopeRules = new HashMap<>();
		registerListener();
    }


	private String defaultFont = null;
	public String getDefaultFont(){
		return defaultFont;
	}

	@MethodInject("defaultFont")
	public void setDefaultFont(String font) throws AttributeValueException{
		defaultFont = font;
		// -3 is the runtime id of the page manager
		Object pageManager = getRuntime().getObject2(-3);
		if (pageManager instanceof PageManagerAbility) {
			applyDefaultFont(((PageManagerAbility) pageManager).currentPage());
		}
	}
	/**
	 * Walks the node tree depth-first. It gives defaultFont to every TextWrapper that has no
	 * typeface yet and does not descend below a TextWrapper.
	 */
	private void applyDefaultFont(NodeWrapper root){
		if(root==null)
			return;
		if(root instanceof TextWrapper){
			TextWrapper text = (TextWrapper)root;
			if(text.getTypeface()==null)
				text.setFont(defaultFont);
			return;
		}
		if(root.childs!=null){
			for(NodeWrapper node:root.childs){
				applyDefaultFont(node);
			}
		}
	}

	@MethodInject("addScope")
	public void addScope(String scope, JsonArrayView scopeRuleList) {
		// A null scope, a null list or an empty list is ignored.
		if (scope == null || scopeRuleList == null || scopeRuleList.size() < 1) {
			return;
		}
		ArrayList<JsonArrayView> scopeRules = scopes.get(scope);
		if (scopeRules == null) {
			scopeRules = new ArrayList<JsonArrayView>();
		}
		// Repeated calls for the same scope accumulate. storeScope then merges the new list into
		// that scope's compiled rules, and the cache is cleared so stale results are not served.
		scopeRules.add(scopeRuleList);
		scopes.put(scope, scopeRules);
		storeScope(scope,scopeRuleList);
		styleCache.clear();
	}

	@MethodInject("tranClassMap")
	public void addClassMap(JsonObjectView jclassMap){
		// Merges into the existing map; a key seen again takes its latest value.
		for(String key : jclassMap.keySet()) {
			String value = jclassMap.getString(key);
			classMap.put(key,value);
		}
	}

	public Object translateClass(Object key){
		String value = classMap.get(String.valueOf(key));
		// A missing or empty mapping returns the original key object unchanged; for example an
		// Integer 7 with no entry comes back as Integer 7.
		return TextUtils.isEmpty(value) ? key : value;
	}

	/**
	 * Each rule is either direct (it has "classList") or a media block with "mediaQuery" and
	 * "styleArray". A media block's entries are compiled only if the query matches at this moment.
	 */
	private void storeScope(String scope,JsonArrayView scopeRuleList) {
		LinkedHashMap<HashSet<Object>,LinkedHashMap<String, String>> rules = scopeRules.get(scope);
		if(rules == null)
			rules = new LinkedHashMap<HashSet<Object>, LinkedHashMap<String, String>>();
		for(int i=0;i<scopeRuleList.size();i++) {
			JsonObjectView scopeRule = scopeRuleList.getJsonObject(i);
			if(scopeRule.containsKey("classList")){
				collectRules(scopeRule,rules);
			} else {
				if (matchesMedia(scopeRule.getJsonObject("mediaQuery"))) {
					JsonArrayView rls = scopeRule.getJsonArray("styleArray");
					if (rls != null) {
						for (int j = 0; j < rls.size(); j++) {
							collectRules(rls.getJsonObject(j),rules);
						}
					}
				}

			}
		}
		scopeRules.put(scope,rules);
	}

	private void collectRules(JsonObjectView scopeRuleList,LinkedHashMap<HashSet<Object>,LinkedHashMap<String, String>> rules){
		JsonArrayView classes = scopeRuleList.getJsonArray("classList");
		JsonObjectView styles = scopeRuleList.getJsonObject("styles");
		if (classes == null || styles == null) {
			return;
		}

		// Using a set as the key ignores order and duplicates, so rules for [a, b] and [b, a]
		// merge into one entry.
		HashSet<Object> csetKey = new HashSet<Object>(classes);
		LinkedHashMap<String, String> set = rules.get(csetKey);
		if(set==null)
			set = new LinkedHashMap<String, String>();
		for(String key:styles.keySet()) {
			String name = null;
			// All-digit keys are numeric style ids resolved through NameMapLoader; for example
			// "12" becomes getStyleName(12). A later value for the same name overwrites an earlier
			// one.
			if (TextUtils.isDigitsOnly(key)) {
				Integer styleId = Integer.parseInt(key);
				name = NameMapLoader.getStyleName(styleId);
			} else {
				name = key;
			}
			set.put(name, styles.getString(key));
		}
		rules.put(csetKey,set);
	}

	private boolean matchesMedia(JsonObjectView mediaQuery){
		if(mediaQuery==null)
			return true;
		// Set before the screen lookup, so a query seen while no screen ability is reachable
		// (treated as matching) still gets re-evaluated on the first density change.
		needsRefresh = true;
		ScreenSizeAbility screen = getLayoutHost();
		if(screen==null)
			return true;
		int[] sz = screen.measureSize(null);
		float density = screen.getDensity(mContext);
		int screenWidth = sz[0];
		int screenHeight = sz[1];
		JsonObjectView widthImpl = mediaQuery.getJsonObject("width");
		JsonObjectView heightImpl = mediaQuery.getJsonObject("height");
		String conjunction = mediaQuery.getString("conjunction");
		boolean matchlineX = matchesRange(widthImpl, screenWidth, density);
		boolean matchlineY = matchesRange(heightImpl, screenHeight, density);
		// An empty conjunction, and any value other than "or", requires both width and height to
		// match.
		if(TextUtils.isEmpty(conjunction))
			conjunction ="and";
		switch(conjunction){
			case "or":
				if(matchlineX||matchlineY){
					return true;
				}else{
					return false;
				}
			case "and":
			default:
				if(matchlineX&&matchlineY){
					return true;
				}else{
					return false;
				}
		}
	}
	/**
	 * A missing bound, or a bound without its closure flag, is not checked. A true closure makes
	 * the bound inclusive. For example, with start converting to 320 and startClosure false, width
	 * 320 fails and 321 passes; with startClosure true, 320 passes.
	 */
	private boolean matchesRange(JsonObjectView widthImpl, int screenWidth, float density){
		if(widthImpl==null)
			return true;
		boolean matchValue = true;
		String start = widthImpl.getString("start");
		String end = widthImpl.getString("end");
		Boolean startClosure = widthImpl.getBoolean("startClosure");
		Boolean endClosure = widthImpl.getBoolean("endClosure");
		if(start!=null&&startClosure!=null) {
			float start2 = ParserUtils.attrValueToSize(density, start);
			if(startClosure?screenWidth<start2:screenWidth<=start2)
				matchValue = false;
		}
		if(end!=null&&endClosure!=null) {
			float end2 = ParserUtils.attrValueToSize(density, end);
			if(endClosure?screenWidth>end2:screenWidth>=end2)
				matchValue = false;
		}
		return matchValue;
	}

    /**
     * Discards all compiled rules and cached results, then replays every stored rule list in
     * order, so media queries are re-evaluated against the current size.
     */
    private void refreshScopes() {
        if (scopes.size() < 1) {
            return;
        }
		scopeRules.clear();
		styleCache.clear();

        for (Map.Entry<String, ArrayList<JsonArrayView>> entry : scopes.entrySet()) {
            String scope = entry.getKey();
            for (JsonArrayView scopeRuleList : entry.getValue()) {
				storeScope(scope,scopeRuleList);
			}
        }
    }

    /**
     * Starts from a copy of newDic. It drops keys whose value is equal in both maps and adds keys
     * found only in oldDic with "" so they can be cleared. For example, old {a:1, b:2} and new
     * {a:1, c:3} give {c:3, b:""}.
     */
    public static HashMap<String, String> diffMaps(HashMap<String, String> oldDic ,HashMap<String,String> newDic) {

		HashMap<String, String> diffDic = new LinkedHashMap<String, String>(newDic);
		for (Map.Entry<String,String> entry:oldDic.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			if (diffDic.containsKey(key)) {
				String v2 = diffDic.get(key);
				if (v2 != null && v2.equals(value)) {
					diffDic.remove(key);
				}
			} else {
				diffDic.put(key,"");
			}
		}

        return diffDic;
    }

	/**
	 * Builds a hover variant of the state list. An even Integer i becomes i+1 and an odd one is
	 * dropped; the -1 marker is also dropped, since -1 % 2 is -1 in Java. A String gains ":hover"
	 * unless it already ends with it, in which case it is dropped. For example, [4, "btn", 7,
	 * "x:hover"] becomes [5, "btn:hover"].
	 */
	public HashMap<String, String> resolveHover(ArrayList<String> classList, ArrayList<Object> stateList) {
		ArrayList<Object> resolvedList = new ArrayList<Object>();
		for (Object o:stateList) {
			if(o instanceof Integer) {
				int i = (Integer)o;
				if(i%2==0)
					resolvedList.add(++i);
			}
			else if(o instanceof String) {
				String s = (String)o;
				if (!s.endsWith(":hover")) {
					resolvedList.add(s + ":hover");
				}
			}
		}
		return resolveRules(classList, resolvedList);
    }

	public HashMap<String, String> resolveWith(ArrayList<String> classList, ArrayList<Object> stateList,
			HashMap<String,String> slightlyChanges) {
		HashMap<String, String> rules = resolveRules(classList, stateList);
		// The overrides are applied last, so they win. resolveRules returns a fresh map, so the
		// cached copy is untouched.
		rules.putAll(slightlyChanges);
		return rules;
	}

	/**
	 * Returns a new map on every call, copied from the cache on a hit, so callers may modify it. A
	 * null list gives an empty map and is not cached.
	 */
	private HashMap<String, String> resolveRules(ArrayList<String> classList, ArrayList<Object> stateList){
		LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String,String>();
		if (stateList == null || classList == null) {
			return linkedHashMap;
		}

		String cacheKey = classList.toString() + stateList.toString();
		LinkedHashMap<String, String> result = styleCache.get(cacheKey);
		if(result!=null){
			linkedHashMap.putAll(result);
			return linkedHashMap;
		}

		result = new LinkedHashMap<String, String>();
		// Each classList entry is looked up as a scope name; names with no compiled rules are
		// skipped.
		for (String scope:classList) {
			LinkedHashMap<HashSet<Object>, LinkedHashMap<String, String>> dic = scopeRules.get(scope);
			if(dic == null)
				continue;
			ArrayList<Object> classNames = new ArrayList<Object>();
			for(int i=0;i<stateList.size();i++){
				Object o = stateList.get(i);
				boolean isMarker = o instanceof Integer && (int)o == NO_MARKER;
				// The state list is split at -1 markers, and the last element closes the final
				// group. For example, ["a", "b", -1, "c"] yields groups [a, b] and [c]. A marker
				// that closes an empty group is skipped.
				if(!isMarker&&i!=stateList.size()-1){
					classNames.add(o);
					continue;
				}
				if(isMarker){
					if(classNames.size()<1)
						continue;
				} else {
					classNames.add(o);
				}
				LinkedHashMap<String, String> subLinkedHashMap = matchRules(classNames,dic);
				// Later groups and later scopes overwrite earlier values for the same style name.
				linkedHashMap.putAll(subLinkedHashMap);
				result.putAll(subLinkedHashMap);
				classNames = new ArrayList<Object>();
			}
		}
		// The result is cached even when empty, so repeated misses are cheap.
		styleCache.put(cacheKey,result);
		return linkedHashMap;
	}

	/**
	 * A rule applies if its class set contains any identifier of the group, not all of them.
	 * Matching rules merge in compiled order, with later ones overwriting.
	 */
	private LinkedHashMap<String, String> matchRules(ArrayList<Object> subStateList, LinkedHashMap<HashSet<Object>, LinkedHashMap<String, String>> dic){
		LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
		for (Map.Entry<HashSet<Object>,LinkedHashMap<String, String>> entry:dic.entrySet()) {
			HashSet<Object> key = entry.getKey();
			for (Object o : subStateList) {
				if (key.contains(o)) {
					linkedHashMap.putAll(entry.getValue());
					break;
				}
			}
		}
		return linkedHashMap;
	}

	/**
	 * Uses the same grouping as resolveRules without the cache, but returns each matching rule
	 * separately with a label. With an empty scope the label is the translated class, with an
	 * Integer followed by a space (3 becomes "3 "); otherwise the label is "class[scope]", for
	 * example "3[s]".
	 */
	public List<Pair<String, LinkedHashMap<String, String>>> resolvePairs(ArrayList<String> classList, ArrayList<Object> stateList) {
		List<Pair<String, LinkedHashMap<String, String>>> result = new ArrayList<Pair<String, LinkedHashMap<String, String>>>();
		for (String scope:classList) {
			LinkedHashMap<HashSet<Object>, LinkedHashMap<String, String>> dic = scopeRules.get(scope);
			if(dic == null)
				continue;
			ArrayList<Object> classNames = new ArrayList<Object>();
			for(int i=0;i<stateList.size();i++){
				Object o = stateList.get(i);
				boolean isMarker = o instanceof Integer && (int)o == NO_MARKER;
				if(!isMarker&&i!=stateList.size()-1){
					classNames.add(o);
					continue;
				}
				if(isMarker){
					if(classNames.size()<1)
						continue;
				} else {
					classNames.add(o);
				}

				for (Map.Entry<HashSet<Object>,LinkedHashMap<String, String>> entry:dic.entrySet()) {
					HashSet<Object> key = entry.getKey();
					for (Object clazz : classNames) {
						if (key.contains(clazz)) {
							if (TextUtils.isEmpty(scope)) {
								Object ctxn = translateClass(clazz);
								String name = ctxn instanceof Integer ? ctxn + " ":String.valueOf(ctxn);
								result.add(new Pair(name, entry.getValue()));
							} else {
								result.add(new Pair(clazz + "[" + scope + "]", entry.getValue()));
							}
							break;
						}
					}
				}
				classNames = new ArrayList<Object>();
			}
		}
		return result;
	}

	public String resolveValue(ArrayList<String> classList, ArrayList<Object> stateList, String styleKey) {
		HashMap<String, String> rules = resolveRules(classList, stateList);
		// Returns null when no resolved rule sets styleKey.
		return rules.get(styleKey);
	}

    private void registerListener() {
        ScreenSizeAbility screen = getLayoutHost();
        if(screen!=null) {
            screen.addDensityListener(resizeListener);
        }
    }

    private void unregisterListener() {
        ScreenSizeAbility screen = getLayoutHost();
        if(screen!=null) {
            screen.removeDensityListener(resizeListener);
        }
    }

    private ScreenSizeAbility getLayoutHost() {
        if (getRuntime() == null)
            return null;
        // -5 is the runtime id of the screen size ability
        Object layoutHost = getRuntime().getObject2(-5);
        // Returns null when there is no runtime or when the object registered under that id is not
        // a ScreenSizeAbility.
        return (layoutHost != null && (layoutHost instanceof ScreenSizeAbility)) ? (ScreenSizeAbility) layoutHost : null;
    }

    @Override
    public void onDestroy() {
        // Unregistering needs the listener reference, so the listener is cleared only afterwards.
        unregisterListener();
        resizeListener = null;
        super.onDestroy();
    }

}
