/*
 * Carries the business type, the request ID and a data-type string for a search response, and
 * implements Parcelable so Android can pass it between components. writeToParcel and the Parcel
 * constructor must handle the three fields in the same order. CREATOR is what Android uses to
 * rebuild instances from a Parcel.
 */
package com.baidu.platform.comapi.newsearch;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.platform.comapi.newsearch.result.AbstractSearchResult;

public class SearchResponseResult
  implements Parcelable, AbstractSearchResult
{
  public int resultBussinessType;
  public int requestId;
  public String resultDataType;
  
  public SearchResponseResult() {}
  
  public int getResultType()
  {
    return this.resultBussinessType;
  }
  
  public int getRequestId()
  {
    return this.requestId;
  }
  
  public static final Parcelable.Creator<SearchResponseResult> CREATOR = new Parcelable.Creator<SearchResponseResult>()
  {
    public SearchResponseResult createFromParcel(Parcel in)
    {
      return new SearchResponseResult(in);
    }
    
    public SearchResponseResult[] newArray(int size)
    {
      return new SearchResponseResult[size];
    }
  };
  
  public void writeToParcel(Parcel out, int flags)
  {
    // Fields are written in the order int, int, string. Changing this order without changing the
    // Parcel constructor makes reads land in the wrong fields.
    out.writeInt(this.resultBussinessType);
    out.writeInt(this.requestId);
    out.writeString(this.resultDataType);
  }
  
  public SearchResponseResult(int resultBussinessType, int requestId, String resultDataType)
  {
    this.resultBussinessType = resultBussinessType;
    this.requestId = requestId;
    this.resultDataType = resultDataType;
  }
  
  protected SearchResponseResult(Parcel in)
  {
    this.resultBussinessType = in.readInt();
    this.requestId = in.readInt();
    this.resultDataType = in.readString();
  }
  
  public int describeContents()
  {
    // Zero means the parcel contains no file descriptors.
    return 0;
  }
  
  /**
   * String constants for data-type values. resultDataType is a plain String, so nothing here
   * limits it to these values.
   */
  public final class SearchResultDataType
  {
    public static final String ONLINE = "ONLINE";
    public static final String OFFLINE = "OFFLINE";
    public static final String ONLINETOOFFLINE = "ONLINETOOFFLINE";
    public static final String ONLINETOOFFLINEINTERNATION = "ONLINETOOFFLINEINTERNATION";
    public static final String OFFLINEINTERNATION = "OFFLINEINTERNATION";
    
    public SearchResultDataType() {}
  }
}
