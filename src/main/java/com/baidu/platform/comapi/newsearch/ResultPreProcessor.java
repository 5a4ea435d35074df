/*
 * Checks a search result before it is used and throws a PreProcessException when a POI result
 * carries nothing to show. A null result returns at once. A single protobuf result has its message
 * checked, a list result has each of its messages checked, and any other result type passes
 * untouched.
 */
package com.baidu.platform.comapi.newsearch;

import com.baidu.entity.pb.PoiResult;
import com.baidu.platform.comapi.newsearch.exception.PreProcessException;
import com.baidu.platform.comapi.newsearch.result.AbstractSearchResult;
import com.baidu.platform.comapi.newsearch.result.ProtobufListResult;
import com.baidu.platform.comapi.newsearch.result.ProtobufResult;
import com.google.protobuf.micro.MessageMicro;

class ResultPreProcessor
{
  ResultPreProcessor() {}
  
  public static void preProcessResult(AbstractSearchResult result)
    throws PreProcessException
  {
    if (result == null) {
      return;
    }
    if ((result instanceof ProtobufResult))
    {
      ProtobufResult pbResult = (ProtobufResult)result;
      MessageMicro message = pbResult.getResult();
      checkMessage(message);
    }
    else if ((result instanceof ProtobufListResult))
    {
      ProtobufListResult pbListResult = (ProtobufListResult)result;
      for (MessageMicro m : pbListResult.getResult()) {
        checkMessage(m);
      }
    }
  }
  
  private static void checkMessage(MessageMicro message)
    throws PreProcessException
  {
    if (message == null) {
      return;
    }
    // Matches on the simple class name rather than on instanceof. Messages of any other class
    // return without error.
    String tag = message.getClass().getSimpleName();
    if ("PoiResult".equals(tag))
    {
      PoiResult result = (PoiResult)message;
      checkPoiResult(result);
    }
  }
  
  // A PoiResult without correction queries, contents or an address option counts as empty.
  private static void checkPoiResult(PoiResult result)
    throws PreProcessException
  {
    boolean hasCorrectionQuerys = (result.hasCorrectionInfo()) && (result.getCorrectionInfo().getCorrectionQuerysCount() > 0);
    // A result with zero contents but an option whose getOpAddr is true does not count as empty. A
    // result with zero contents and no option does.
    boolean isEmptyResult = (result.getContentsCount() <= 0) && ((!result.hasOption()) || (!result.getOption().getOpAddr()));
    if ((!hasCorrectionQuerys) && (isEmptyResult))
    {
      // The exception carries code 11 for this case.
      PreProcessException ex = new PreProcessException(11);
      throw ex;
    }
  }
}
