/*
 * Keeps one process-wide table that maps integer request IDs to SearchRequest objects, behind
 * map-style methods on a single lazily created instance.
 */
package com.baidu.platform.comapi.newsearch;

import java.util.HashMap;
import java.util.Map;

public class RequestMapper
{
  private Map<Integer, SearchRequest> requestMap = new HashMap();
  
  private RequestMapper() {}
  
  public static RequestMapper getInstance()
  {
    return RequestMapper.Holder.instance;
  }
  
  /**
   * Lookups accept Object, but stored keys are Integer, so a Long of equal value finds nothing.
   */
  public boolean containsKey(Object key)
  {
    return this.requestMap.containsKey(key);
  }
  
  public SearchRequest get(Object key)
  {
    return this.requestMap.get(key);
  }
  
  /**
   * Returns the request previously stored under that ID, or null if there was none. A duplicate ID
   * replaces the old entry.
   */
  public SearchRequest put(Integer key, SearchRequest value)
  {
    return this.requestMap.put(key, value);
  }
  
  public int size()
  {
    return this.requestMap.size();
  }
  
  public boolean isEmpty()
  {
    return this.requestMap.isEmpty();
  }
  
  public SearchRequest remove(Object key)
  {
    return this.requestMap.remove(key);
  }
  
  /**
   * The JVM initializes Holder on the first getInstance call, and that creates the one instance.
   */
  private static final class Holder
  {
    private static final RequestMapper instance = new RequestMapper();
  }
}
