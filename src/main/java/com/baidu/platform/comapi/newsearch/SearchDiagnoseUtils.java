/*
 * Holds a static flag that is read and written through its accessors, and picks which requests get
 * logged: only one, area and reverse-geocode searches.
 */
package com.baidu.platform.comapi.newsearch;

class SearchDiagnoseUtils
{
  private static boolean firstRGEOFlag = false;
  
  SearchDiagnoseUtils() {}
  
  public static void setFirstRGEOFlag(boolean flag)
  {
    firstRGEOFlag = flag;
  }
  
  public static boolean getFirstRGEOFlag()
  {
    return firstRGEOFlag;
  }
  
  public static boolean isNeedLog(SearchRequest request)
  {
    // The null check has to come first, because switching on a null enum throws
    // NullPointerException.
    if (request.getSearchParams().getSearchType() == null) {
      return false;
    }
    switch (request.getSearchParams().getSearchType())
    {
    case ONE_SEARCH: 
    case AREA_SEARCH: 
    case REVERSE_GEO_CODE_SEARCH: 
      break;
    default: 
      return false;
    }
    return true;
  }
}
