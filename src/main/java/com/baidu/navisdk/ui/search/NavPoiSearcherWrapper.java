/*
 * Forwards POI searches to whatever searcher was last set on the single enum instance. Until one
 * is set, both methods do nothing and never call the response.
 */
package com.baidu.navisdk.ui.search;

public enum NavPoiSearcherWrapper implements INavPoiSearcher{

	INSTANCE;
	
	INavPoiSearcher mBase;

	public void setSearcher(INavPoiSearcher s) {
		this.mBase = s;
	}
	
	@Override
	public void search(String key, INavSearchResponse r) {
		if(mBase != null) {
			mBase.search(key, r);
		}
	}

	@Override
	public void searchByVoice(String query, String filter, String cityId,
			int type, INavSearchResponse r) {
		if(mBase != null) {
			mBase.searchByVoice(query, filter, cityId, type, r);
		}
	}

}
