/*
 * Turns numeric search error codes into Chinese messages for the user, and records error details
 * to a debug file. getErrInfo picks a family from the digits above the low eight and passes the
 * code to the transit, network or upper-level lookup. Each lookup matches exact codes or trailing
 * digits and falls back to a generic message. saveErrorDetailDebug is separate from the lookups:
 * it schedules a task that adds a JSON entry, built from the code and SearchResolver's request
 * info, to searchError.txt in the SysOSAPIv2 output directory.
 */
package com.baidu.mapframework.provider.search.util;

import com.baidu.mapframework.commonlib.utils.IOUitls;
import com.baidu.mapframework.nirvana.concurrent.ConcurrentManager;
import com.baidu.mapframework.nirvana.concurrent.ConcurrentTask;
import com.baidu.mapframework.nirvana.module.Module;
import com.baidu.mapframework.nirvana.schedule.ScheduleConfig;
import com.baidu.mapframework.provider.search.model.SearchResolver;
import com.baidu.platform.comapi.util.SysOSAPIv2;
import com.baidu.carlife.core.LogUtil2;

import java.io.File;
import java.util.Date;

import org.json.JSONObject;

/**
 * 错误码处理相关类
 */
public class ErrNoUtil {

    /**
     * Name of the debug file under the output directory; each entry in it is preceded by the text
     * _$_.
     */
    private final static String errorFileName = "searchError.txt";

    /**
     * 获取错误信息
     * @param errNo 错误码
     * @return 错误信息
     */
    public static String getErrInfo(final int errNo) {
        // Integer division drops the low eight digits, so 211001008 gives 2 and goes to the
        // network lookup. Zero, negative codes and any other leading value fall to the default
        // no-result message.
        int last9 = errNo/100000000;
        String errInfo;
        switch(last9) {
            case 1:
                errInfo = getTransitErrorInfo(errNo);
                break;
            case 2:
                errInfo = getNetworkErrorInfo(errNo);
                break;
            case 3:
                errInfo = getUpperError(errNo);
                break;
            default:
                errInfo = "未搜索到结果";
        }
        return errInfo;
    }

    /**
     * Exact codes are checked first. Only unmatched codes are grouped by errNo/1000000: groups 113
     * and 114 use their own suffix table, and every other group uses the generic suffix table.
     */
    private static String getTransitErrorInfo(final int errNo) {
        int middle9 = errNo/1000000;
        String errInfo;
        switch(errNo){
            case 111100001:
                errInfo="距离太近，建议步行前往";
                break;
            case 111100005:
                errInfo="当前城市暂不支持公交服务";
                break;
            case 111100006:
            case 111110902:
                errInfo="未找到合适的公交方案";
                break;
            case 111100100:
            case 111190001:
                errInfo="路线规划失败";
                break;
            case 111110002:
            case 111110003:
                errInfo="未查询到公交方案";
                break;
            case 111111113:
                errInfo="没有地铁优先方案";
                break;
            case 111190002:
            case 111290001:
                errInfo="路线规划失败";
                break;
            default:
                switch(middle9){
                    case 113:
                    case 114:
                        // The last five digits pick the message; for 113010000 the group is 113
                        // and the suffix is 10000, giving the service-exception text.
                        switch(errNo%100000){
                            case 10000:
                            case 11000:
                            case 31100:
                            case 31101:
                            case 31102:
                            case 31110:
                            case 31140:
                            case 31150:
                                errInfo="服务异常，请稍后重试";
                                break;
                            case 11100:
                            case 11110:
                            case 11111:
                            case 20000:
                            case 21000:
                            case 30000:
                            case 31000:
                            case 31010:
                                errInfo="请求服务失败";
                                break;
                            case 31162:
                                errInfo="此处不支持室内路线规划";
                                break;
                            case 33190:
                                errInfo="当前城市暂不支持公交服务";
                                break;
                            default:
                                errInfo="未搜索到结果";
                                break;
                        }
                        break;
                    // Group 111 checks four more exact codes and returns at once on a match. Any
                    // other code in this group has no break here, so it runs on into the default
                    // suffix handling; 111200005 ends with suffix 5 and gets the no-result text.
                    case 111:
                        switch(errNo){
                            case 111200001:
                            case 111200002:
                            case 111200003:
                            case 111200004:
                                errInfo="未查询到公交方案";
                                return errInfo;
                        }
                        // 未命中上述错误码时按通用后缀处理
                    default:
                        // Example: 112000403 has group 112 and suffix 403, giving the
                        // request-failed text; suffix 90001 and every unlisted suffix give
                        // no-result.
                        int suffix = errNo%100000;
                        LogUtil2.e("ErrorNo", "后几位: "+suffix);
                        switch(suffix){
                            case 403:
                                errInfo="请求服务失败";
                                break;
                            case 500:
                            case 600:
                                errInfo="服务异常，请稍后重试";

                                break;
                            case 90001:
                                errInfo="未搜索到结果";
                                break;
                            default:
                                errInfo="未搜索到结果";
                                break;
                        }
                        break;
                }
        }
        return errInfo;
    }

    private static String getNetworkErrorInfo(final int errNo) {
        // Only the low six digits are compared. The starting value and the default are the same
        // connection-failure text, so an unknown network code still gets a network message.
        int num = errNo%1000000;
        LogUtil2.e("ErrorNo", "后几位: "+num);
        String errInfo="网络连接失败，请检查网络设置";
        switch(num){
            case 1008:
            case 1009:
                errInfo="网络传输异常";
                break;
            case 1004:
            case 1005:
            case 1006:
            case 1007:
                errInfo="网络无法连接";
                break;
            case 1015:
            case 1016:
                errInfo="网络连接失败，请检查网络设置";
                break;
            case 1011:
            case 1012:
            case 1013:
            case 1014:
            case 1017:
                errInfo="网络连接超时，请稍后重试";
                break;
            case 1020:
            case 1021:
                errInfo="数据解析失败";
                break;
            case 1040:
            case 1041:
                errInfo="网络连接失败，请检查网络设置";
                break;
            case 1030:
                errInfo="数据解析失败";
                break;
            default:
                errInfo="网络连接失败，请检查网络设置";
                break;
        }
        return errInfo;
    }

    public static String getUpperError(final int errNo) {
        // Uses the low six digits, so 300000010 maps to the data-parse message and every other
        // suffix maps to no-result.
        int num = errNo%1000000;
        LogUtil2.e("ErrorNo", "后几位: "+num);
        String errInfo;
        switch(num){
            case 1:
            case 2:
            case 10:
                errInfo="数据解析失败";
                break;
            default:
                errInfo="未搜索到结果";
                break;
        }
        return errInfo;
    }


    /**
     * Builds the logging task and hands it to ConcurrentManager; this method does no file work
     * itself. reqId is only used inside the task, to fetch request info from SearchResolver.
     */
    public static void saveErrorDetailDebug(final int error,final int reqId){
        ConcurrentTask task = new ConcurrentTask() {
            @Override
            public void run() {

                File errorFile = new File(SysOSAPIv2.getInstance().getOutputDirPath()+"/"+errorFileName);
                try {
                    String content="";
                    if(errorFile.exists()){
                        content = IOUitls.readFile(errorFile,"utf8");
                        String[] array = content.split("_\\u0024_");
                        if(array.length>=10){
                            // When the split gives ten or more pieces, the first piece and the
                            // three-character separator after it are cut from the front before the
                            // new entry is appended.
                            int num = array[0].length()+3;
                            content = content.substring(num,content.length());
                        }
                    }else{
                        // A missing file is created empty so the write below has a target; content
                        // stays empty and the new entry starts with the separator.
                        errorFile.createNewFile();
                    }
                    JSONObject jsonObj = new JSONObject();
                    jsonObj.put("detail","错误码: ("+error+")\n"+ SearchResolver.getInstance().getRequestInfo(reqId));
                    jsonObj.put("time",new Date().toLocaleString());
                    // The whole file is rewritten as the kept content plus the new
                    // separator-prefixed JSON entry. Any exception from reading, creating or
                    // writing is caught and dropped.
                    IOUitls.writeToFile(errorFile, content+"_$_"+ jsonObj.toString(), "utf-8");
                }catch (Exception e){
                }
            }
        };
        // Runs under the log-statistics module with the data schedule config instead of on the
        // caller's path.
        ConcurrentManager.executeTask(Module.LOG_STATISTICS_MODULE, task, ScheduleConfig.forData());

    }
}
