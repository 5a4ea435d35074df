/*
 * Sends form-encoded POST bodies to UPLOAD_URL and returns the response text. post sends
 * handleType and imei, while uploadLog adds protocol, detail, status and a createtime in
 * milliseconds. run takes no arguments and reads the static fields, so setLogInfo must be called
 * first. Because those fields are shared, a later setLogInfo before run executes replaces the
 * values it sends.
 */
package com.baidu.galdera.core.message;

import com.baidu.carlife.core.LogUtil2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

/**
 *上报错误协议
 *
 *
 */
public class ProtocolUploader implements Runnable {
  public static final String UPLOAD_URL="http://203.0.113.10:8080/ProtocolTestUpload";

  /**
   * Counts runs; it starts at 1 and run increments it before testing, so the first run sees 2.
   */
  public static long uploadCount=1;

  public static String imei="";
  public static String protocol="";
  public static String detail="";
  public static String status="";

  /**
   * String.valueOf turns null into the text null, so a null argument is sent as that word rather
   * than failing.
   */
  private static String encodeParam(String value) throws UnsupportedEncodingException {
    return URLEncoder.encode(String.valueOf(value), "UTF-8");
  }

  public static String post(String handleType, String imei) {
    String result = "";
    PrintWriter out = null;
    BufferedReader in = null;
    try {
      URL realUrl = new URL(UPLOAD_URL);
      URLConnection conn = realUrl.openConnection();

      // 设置通用的请求属性
      conn.setRequestProperty("Accept-Charset", "utf-8");
      conn.setRequestProperty("contentType", "utf-8");
      conn.setRequestProperty("accept", "*/*");
      conn.setRequestProperty("connection", "Keep-Alive");
      conn.setRequestProperty("user-agent",
          "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/28.0.1500.71 Safari/537.36");
      // 发送POST请求必须设置如下两行
      conn.setDoOutput(true);
      conn.setDoInput(true);
      // 获取URLConnection对象对应的输出流
      out = new PrintWriter(conn.getOutputStream());
      // The body is urlencoded form data, e.g. handleType=start&imei=123 for those plain values.
      out.print("handleType="+encodeParam(handleType)+"&imei="+encodeParam(imei));
      // flush输出流的缓冲
      out.flush();
      // 定义BufferedReader输入流来读取URL的响应
      in = new BufferedReader(
          new InputStreamReader(conn.getInputStream()));
      String line;
      // Response lines are joined with no separator; on any exception the method returns whatever
      // was read, or an empty string if the request failed before reading.
      while ((line = in.readLine()) != null) {
        result += line;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }finally{
      try{
        if(out!=null){
          out.close();
        }
        if(in!=null){
          in.close();
        }
      }
      catch(IOException ex){
        ex.printStackTrace();
      }
    }
    return result;
  }

  /**
   * 上报错误日志，传给服务器
   * @param imei 设备号
   * @param protocol 错误协议
   * @param detail 错误信息
   * @param status 协议状态
   */
  public static String uploadLog(String handleType,String imei,String protocol,String detail,String status) {
    String result = "";
    PrintWriter out = null;
    BufferedReader in = null;
    try {
      URL realUrl = new URL(UPLOAD_URL);
      URLConnection conn = realUrl.openConnection();
      // 设置通用的请求属性
      conn.setRequestProperty("Accept-Charset", "utf-8");
      conn.setRequestProperty("contentType", "utf-8");
      conn.setRequestProperty("accept", "*/*");
      conn.setRequestProperty("connection", "Keep-Alive");
      conn.setRequestProperty("user-agent",
          "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/28.0.1500.71 Safari/537.36");
      // 发送POST请求必须设置如下两行
      conn.setDoOutput(true);
      conn.setDoInput(true);
      // 获取URLConnection对象对应的输出流
      out = new PrintWriter(conn.getOutputStream());
      // createtime is the send time in milliseconds, added here and not taken from the caller.
      String text="handleType="+encodeParam(handleType)+"&imei="+encodeParam(imei)+"&protocol="+encodeParam(protocol)+"&detail="+encodeParam(detail)+"&status="+encodeParam(status)+"&createtime="+System.currentTimeMillis();
      out.print(text);
      // flush输出流的缓冲
      out.flush();
      LogUtil2.e("kk",text);
      // 定义BufferedReader输入流来读取URL的响应
      in = new BufferedReader(
          new InputStreamReader(conn.getInputStream()));
      String line;
      while ((line = in.readLine()) != null) {
        result += line;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }finally{
      try{
        if(out!=null){
          out.close();
        }
        if(in!=null){
          in.close();
        }
      }
      catch(IOException ex){
        ex.printStackTrace();
      }
    }
    return result;
  }

  public static void setLogInfo(String imei,String protocol,String detail,String status){
    ProtocolUploader.imei=imei;
    ProtocolUploader.protocol=protocol;
    ProtocolUploader.detail=detail;
    ProtocolUploader.status=status;
  }

  @Override
  public void run() {
    uploadCount++;
    // The extra start upload goes out when the counter reaches 40, 80 and so on, i.e. on the 39th
    // run and every 40th after, always before that run's insert.
    if(uploadCount%40==0){
      uploadLog("start",imei,"","","");
    }
    uploadLog("insert",imei, protocol,detail,status);
  }
}
