package com.baidu.navisdk.ui.routeguide.asr.instruction;

import android.text.TextUtils;

import com.baidu.navisdk.asr.BNAsrManager;
import com.baidu.navisdk.module.ugc.report.voice.IUgcVoiceReportCallback;
import com.baidu.navisdk.module.ugc.report.voice.UgcVoiceReportImpl;
import com.baidu.navisdk.ui.routeguide.asr.RGAsrHelper;
import com.baidu.navisdk.ui.routeguide.asr.xdvoice.busi.AbstractModifyDestination;
import com.baidu.navisdk.ui.routeguide.asr.xdvoice.busi.ModifyDestinationFactory;
import com.baidu.navisdk.ui.routeguide.asr.xdvoice.busi.PersonalizeRoute;
import com.baidu.navisdk.ui.routeguide.asr.xdvoice.busi.RGAsrPreferenceRoute;

/** Guidance's voice orders (as the host names them) and what each answers. */
public class InstructionFactory {

    public static void initInstruction() {
        BNAsrManager asr = BNAsrManager.getInstance();
        asr.addInstruction("remaining_distance", result -> {
            InstructionHelper.addUserOP("3.c.3");
            return RGAsrHelper.createEndingResponse("离目的地剩余" + InstructionHelper.formatDistanceToChineseString());
        });
        asr.addInstruction("remaining_time", result -> {
            InstructionHelper.addUserOP("3.c.2");
            return RGAsrHelper.createEndingResponse(
                    InstructionHelper.getRemainTimeStr(new StringBuilder("离目的地还有")).toString());
        });
        asr.addInstruction("remaining_distance_and_time", result -> {
            InstructionHelper.addUserOP("3.c.f");
            StringBuilder words = new StringBuilder("离目的地剩余")
                    .append(InstructionHelper.formatDistanceToChineseString()).append("大约需要");
            return RGAsrHelper.createEndingResponse(InstructionHelper.getRemainTimeStr(words).toString());
        });
        asr.addInstruction("prefer", result -> {
            InstructionHelper.addUserOP("3.c.i", Integer.toString(result.prefer));
            new RGAsrPreferenceRoute().calculateRoute(result.prefer);
            return null;
        });
        asr.addInstruction("personalize_route", result -> {
            PersonalizeRoute.INSTANCE.setInLightNavi(false);
            if (result.goRoads != null && !result.goRoads.isEmpty()) {
                PersonalizeRoute.INSTANCE.refreshThrough(result.goRoads.get(0));
            } else if (result.avoidRoads != null && !result.avoidRoads.isEmpty()) {
                PersonalizeRoute.INSTANCE.refreshAvoid(result.avoidRoads.get(0));
            } else {
                return RGAsrHelper.createEndingResponse("");
            }
            return null;
        });
        asr.addInstruction("report_event", result -> {
            if (result.eventType < 0) {
                return RGAsrHelper.createEndingResponse("");
            }
            UgcVoiceReportImpl.newUgcVoiceReport().ugcVoiceReport(result.eventType, result.eventTag,
                    result.eventDetail, result.speechid, 30, new IUgcVoiceReportCallback() {
                        @Override
                        public void uploadComplete() {
                            BNAsrManager.getInstance().response(RGAsrHelper.createEndingResponse("上报成功，感谢您的反馈"));
                        }

                        @Override
                        public void uploadFailed() {
                            BNAsrManager.getInstance().response(RGAsrHelper.createEndingResponse("上报失败，请稍后再试"));
                        }
                    }, 1);
            return null;
        });
        asr.addInstruction("change_route", result -> {
            AbstractModifyDestination modify = ModifyDestinationFactory.getInstance().getNavModDes();
            if (TextUtils.isEmpty(result.destination)) {
                BNAsrManager.getInstance().stop();
                return null;
            }
            modify.setNeedConfirm(result.needConfirm == 1);
            if (result.destinationRepeat == 1) {
                modify.destinationRepeat();
            } else if ("home".equals(result.destination)) {
                modify.goHome(result.speechid);
            } else if ("company".equals(result.destination)) {
                modify.goCompany(result.speechid);
            } else {
                modify.searchByKeyword(result.destination, result.rawText, result.speechid,
                        "change_address".equals(result.state) ? result.change : "");
            }
            return null;
        });
    }
}
