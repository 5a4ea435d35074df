/*
 * Wraps the search parameters together with the ID and the searcher assigned when the request is
 * sent. Cancelling passes the stored ID back to that searcher.
 */
package com.baidu.platform.comapi.newsearch;

import com.baidu.platform.comapi.newsearch.params.SearchParams;

public final class SearchRequest
{
  private SearchParams searchParams;
  private int requestId;
  private Searcher searcher;
  public int searchType;
  
  public SearchRequest(SearchParams params)
  {
    if (params == null) {
      throw new NullPointerException("SearchParams is null!");
    }
    this.searchParams = params;
  }
  
  public SearchParams getSearchParams()
  {
    return this.searchParams;
  }
  
  public void cancelRequest()
  {
    // Works only after setSearcher has run. On an unsent request the searcher is null, and this
    // throws NullPointerException.
    this.searcher.cancelRequest(this.requestId);
  }
  
  public boolean isSent()
  {
    // A request counts as sent once a searcher is attached, and only package code can attach one.
    return this.searcher != null;
  }
  
  public void setRequestId(int requestId)
  {
    this.requestId = requestId;
  }
  
  public int getRequestId()
  {
    return this.requestId;
  }
  
  void setSearcher(Searcher searcher)
  {
    this.searcher = searcher;
  }
}
