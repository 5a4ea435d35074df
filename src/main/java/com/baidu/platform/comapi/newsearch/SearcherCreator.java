/*
 * Returns one shared Searcher and one shared ControlSearcherImpl, both built when Holder is first
 * initialized. newSearcher creates a fresh SearcherImpl for the given engine on every call.
 */
package com.baidu.platform.comapi.newsearch;

public final class SearcherCreator
{
  public static Searcher getSearcher()
  {
    return SearcherCreator.Holder.SEARCHER;
  }
  
  public static ControlSearcherImpl getControlSearcher()
  {
    return SearcherCreator.Holder.CONTROLSEARCHER;
  }
  
  public static Searcher newSearcher(int engine)
  {
    return new SearcherImpl(engine);
  }
  
  private static class Holder
  {
    public static final Searcher SEARCHER = new SearcherImpl();
    
    public static final ControlSearcherImpl CONTROLSEARCHER = new ControlSearcherImpl();
    
    private Holder() {}
  }
}
