package com.baidu.navisdk.module.ugc.eventdetails.view;

/**
 * The road-event details panel as the map's details page sees it: what the page answers and hears.
 */
public class BNRCEventDetailsView {

    public interface UgcRCEventCallback {
        /** The panel closed. */
        void onFinish();

        /** The reporter's name was tapped: the url of the user's page. */
        void onShowUserINfo(String url);

        String getUserDisplayName(String defaultName);

        /** The panel needs a signed-in user for the request; true when the page started the sign-in. */
        boolean onEventRequest(int requestCode);
    }
}
