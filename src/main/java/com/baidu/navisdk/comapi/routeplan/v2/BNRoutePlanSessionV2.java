/*
 * Holds one route-planning session: its request, session id, network-mode values, a lazily created
 * result and parameters derived from the request. calcParams rebuilds the ordered node list from
 * the request and then derives the keyword flag and offline-data status, so these fields match the
 * request only after it runs. clearResult hands that node list to the RoutePlanModel from
 * NaviDataEngine before clearing the model's route result, and parsing a result bundle is also
 * delegated to that model.
 */
package com.baidu.navisdk.comapi.routeplan.v2;

import android.os.Bundle;

import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.model.modelfactory.NaviDataEngine;
import com.baidu.navisdk.model.modelfactory.RoutePlanModel;
import com.baidu.navisdk.module.nearbysearch.model.BNApproachPoiManager;

import java.util.ArrayList;
import java.util.List;

public class BNRoutePlanSessionV2 {
    private BNRoutePlanResultV2 result;
    /** 进行中的会话id **/
    int sessionID = -1;
    int mapLightSearchRequestId = -1;// 地图检索请求发起的请求id
    /** 算路请求参数 **/
    boolean hasKeywordInNodes = false;// 起终点&途经点中是否有搜索词
    List<RoutePlanNode> nodes = null;// 起终点&途经点列表
    int nodesOfflineDataStatus = -1;// 起终点&途经点的线下数据状态
    int appNetworkMode = -1;// 当前网络状态
    public int engineNetworkMode = -1;// 设置给引擎的网络状态模式
    public int onToOffNetworkMode = 0;// app在线变成离线模式

    private BNRoutePlanRequestV2 request;

    /** 特定点算路状态 **/
    public int currentState = 0;// 当前算路状态，0:默认值
    public BNRoutePlanSessionV2(BNRoutePlanRequestV2 request) {
        this.request = request;
    }

    /**
     * 获取会话ID
     */
    public int getSessionID() {
        return sessionID;
    }

    /**
     * 设置会话ID
     */
    public void setSessionID(int sessionID) {
        this.sessionID = sessionID;
    }

    /**
     * 设置当前算路状态
     */
    public void setState(int currentState) {
        this.currentState = currentState;
    }

    public int getAppNetworkMode() {
        return appNetworkMode;
    }

    public int getEngineNetworkMode() {
        return engineNetworkMode;
    }

    public int getOnToOffNetworkMode() {
        return onToOffNetworkMode;
    }

    /**
     * 获取请求参数
     */
    public BNRoutePlanRequestV2 getRequest() {
        return request;
    }

    void setRequest(BNRoutePlanRequestV2 request) {
        this.request = request;
    }

    /**
     * 获取算路结果
     */
    public BNRoutePlanResultV2 getResult() {
        // Created on first access so callers never get null; passing null to setResult makes the
        // next call create a fresh empty result.
        if (null == result) {
            result = new BNRoutePlanResultV2();
        }
        return result;
    }

    void setResult(BNRoutePlanResultV2 result) {
        this.result = result;
    }

    /**
     * 计算参数
     */
    void calcParams() {
        // 获得起终点&途经点列表
        if (null == this.nodes) {
            this.nodes = new ArrayList<>();
        }
        // The reused list is filled in order: start, any via nodes, end. A null start or end is
        // still added, which is why the loop below skips nulls.
        nodes.clear();
        nodes.add(request.startNode);
        if (request.viaNodes != null && request.viaNodes.size() > 0) {
            nodes.addAll(request.viaNodes);
        }
        nodes.add(request.endNode);

        // 起终点&途经点中是否有搜索词
        hasKeywordInNodes = false;
        for (RoutePlanNode node : nodes) {
            if (null == node) {
                continue;
            }
            // Any node with mFrom 2 sets the flag, so the loop stops at the first match.
            if (node.mFrom == 2) {
                hasKeywordInNodes = true;
                break;
            }
        }
        // 获得起终点&途经点的线下数据状态
        checkNodesOfflineData();
    }

    private void checkNodesOfflineData() {
        // Reset first so an earlier request's status never survives; with no keyword, entry 8 and
        // pb data type 1, neither check runs and it stays -1.
        nodesOfflineDataStatus = -1;

        if (hasKeywordInNodes) {
            nodesOfflineDataStatus = BNRoutePlanHelperV2.checkPointListValidateJustByDistrictID(nodes);
        } else if (request.entry != 8
                || request.getPbDataType() != 1) {
            nodesOfflineDataStatus = BNRoutePlanHelperV2.checkPointListValidate(nodes);
        }
    }

    /**
     * 解析算路结果(全程算路 + 分段算路)
     */
    void parseRouteResultV2(Bundle bundle) {
        RoutePlanModel model = (RoutePlanModel) NaviDataEngine.getInstance().getModel("RoutePlanModel");
        model.parseRouteResult(BNContextManager.getInstance().getApplicationContext(), bundle);
    }

    /**
     * 清空路线结果
     */
    public void clearResult() {
        RoutePlanModel model = (RoutePlanModel) NaviDataEngine.getInstance().getModel("RoutePlanModel");
        if (model != null) {
            // 清空结果前先更新Model路线输入Node
            model.setRouteInput((ArrayList) nodes);
            model.clearRouteResult();
            // nodes stays null until calcParams has run at least once.
            BNApproachPoiManager.INSTANCE.updateApproachListByRoutePlanNodes((ArrayList) nodes);
        }
    }

    public boolean hasOfflineData() {
        // Only status 3 returns true, so the initial -1 and every other value return false.
        return (nodesOfflineDataStatus == 3) ? true : false;
    }
}
