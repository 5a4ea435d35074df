/*
 * Singleton that turns team-model changes into map overlay updates, and hands all drawing to one
 * TTMapController built with the application context. Callers either pass in members or a
 * destination, or the manager pulls the current team members and destination from TTModelManager.
 * It then asks the controller to add, update or remove overlays and, when TTStateHelper reports
 * the user is in a team, to refit or adjust the map bounds. Show and hide calls for the user
 * marker and the destination do nothing while the team model reports no team.
 */
package com.baidu.navi.teamtrip.map;

import android.graphics.drawable.BitmapDrawable;

import com.baidu.baidunavis.NaviManager;
import com.baidu.navi.teamtrip.TTStateHelper;
import com.baidu.navi.teamtrip.module.TTDestinationModel;
import com.baidu.navi.teamtrip.module.TTMemberModel;
import com.baidu.navi.teamtrip.module.TTModelManager;
import com.baidu.navisdk.framework.BNContextManager;

import java.util.ArrayList;
import java.util.Collections;

public class TTMapManager {
    private TTMapController controller;

    /**
     * Private, so the one instance is the one Holder creates on first access to instance(); the
     * controller therefore gets the application context and no activity context.
     */
    private TTMapManager() {
        controller = new TTMapController(BNContextManager.getInstance().getApplicationContext());
    }

    public static TTMapManager instance() {
        return Holder.HOLDER;
    }

    public void save() {

    }

    public void restore() {

    }

    /**
     * Registers the itemized overlay before adding member markers, then draws the destination and
     * fits the map to both, except when the current fragment type equals 113.
     */
    public void initTeam() {
        TTItemizedOverlay.getInstance().addOverlay();

        ArrayList<TTMemberModel> memberModels = TTModelManager.instance().getTeamMembers();
        controller.addMemberOverlays(memberModels);

        TTDestinationModel teamDestinationModel = TTModelManager.instance().getTeamDestination();
        controller.updateDestinationOverlay(teamDestinationModel);

        int curType = NaviManager.getInstance().getFragmentManager().getCurrentFragmentType();
        if (TTStateHelper.instance().inTeam() && curType != 113) {
            controller.initMapBound(memberModels, teamDestinationModel);
        }
    }

    /**
     * Mirrors initTeam, but calls updateOverlay and updateMembersForTeamUpdate where initTeam
     * calls the add methods.
     */
    public void updateTeam() {
        TTItemizedOverlay.getInstance().updateOverlay();

        ArrayList<TTMemberModel> memberModels = TTModelManager.instance().getTeamMembers();
        controller.updateMembersForTeamUpdate(memberModels);

        TTDestinationModel teamDestinationModel = TTModelManager.instance().getTeamDestination();
        controller.updateDestinationOverlay(teamDestinationModel);

        int curType = NaviManager.getInstance().getFragmentManager().getCurrentFragmentType();
        if (TTStateHelper.instance().inTeam() && curType != 113) {
            controller.initMapBound(memberModels, teamDestinationModel);
        }
    }

    public void addMember(TTMemberModel model) {
        // The single member is copied into an ArrayList because the controller's batch methods
        // take an ArrayList, not the List that singletonList returns.
        controller.addMemberOverlays(new ArrayList<>(Collections.singletonList(model)));
        if (TTStateHelper.instance().inTeam()) {
            // The flag is 0 here and 1 in removeMember, which tells updateMapBound whether the
            // member was added or removed.
            controller.updateMapBound(model, 0);
        }
    }

    public void removeMember(TTMemberModel model) {
        controller.removeMemberOverlay(model);
        if (TTStateHelper.instance().inTeam()) {
            controller.updateMapBound(model, 1);
        }
    }

    public void updateMemberStatus(TTMemberModel statusModel) {
        // A status change only touches markers; unlike addMember, no bounds change follows.
        controller.updateMemberOverlays(new ArrayList<>(Collections.singletonList(statusModel)));
    }

    public void updateMembersStatus(ArrayList<TTMemberModel> statusModels) {
        controller.updateMemberOverlays(statusModels);
    }

    public void updateDestination(TTDestinationModel model) {
        controller.updateDestinationOverlay(model);
        if (TTStateHelper.instance().inTeam()) {
            controller.initMapBound(TTModelManager.instance().getTeamMembers(), TTModelManager
                    .instance().getTeamDestination());
        }
    }

    public void initMapBound() {
        controller.initMapBound(TTModelManager.instance().getTeamMembers(), TTModelManager
                .instance().getTeamDestination());
    }

    public void focusMember(TTMemberModel member) {
        controller.animateToPoint(member.location);
    }

    public void focusTeam() {
        // Passes null in place of the destination, whereas initMapBound passes the team
        // destination.
        controller.initMapBound(TTModelManager.instance().getTeamMembers(), null);
    }

    public void hideLocationOverlay() {
        controller.hideLocationOverlay();
    }

    public void showLocationOverlay() {
        controller.showLocationOverlay();
    }

    public void hideMe() {
        // Each show and hide call is skipped when there is no team, so the controller is not asked
        // to change markers then.
        if (TTModelManager.instance().teamNull()) {
            return;
        }
        controller.hideMe();
    }

    public void showMe() {
        if (TTModelManager.instance().teamNull()) {
            return;
        }
        controller.showMe();
    }

    public void hideDestination() {
        if (TTModelManager.instance().teamNull()) {
            return;
        }
        controller.hideDestination();
    }

    public void showDestination() {
        if (TTModelManager.instance().teamNull()) {
            return;
        }
        controller.showDestination();
    }

    public BitmapDrawable getAvatar(TTMemberModel member) {
        return controller.getAvatar(member);
    }

    public BitmapDrawable getAvatar(String memberId) {
        return controller.getAvatar(memberId);
    }

    /**
     * Holder idiom: the JVM builds HOLDER once, on first use, with thread-safe class
     * initialization.
     */
    private static class Holder {
        private static final TTMapManager HOLDER = new TTMapManager();
    }
}
