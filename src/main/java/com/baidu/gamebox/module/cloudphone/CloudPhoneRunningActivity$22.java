/*
 * Sets up the play-ad card and starts its timeout. It reports "gacs", binds the card's views,
 * fills in and shows the texts when both configured counts are positive, and attaches the close
 * and tap listeners. Whether or not the views could be bound, it then records the start time in
 * adElapsed and schedules message 9. The tap listener later cancels message 9 and turns adElapsed
 * into an elapsed duration.
 */
package com.baidu.gamebox.module.cloudphone;

import android.text.Html;
import android.view.View;

import com.baidu.gamebox.R;

import gamebox.AdHelper;
import gamebox.AdHelper.PlayAdCloseListener;
import gamebox.AdHelper.PlayAdCloseListener2;
import gamebox.GameEventReporter;

final class CloudPhoneRunningActivity$22 implements Runnable
{
    final CloudPhoneRunningActivity owner;
    
    CloudPhoneRunningActivity$22(final CloudPhoneRunningActivity owner) {
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        GameEventReporter.sendGameEvent(CloudPhoneRunningActivity.access$27800(this.owner), "gacs", this.owner.pkgName);
        final AdHelper instance = AdHelper.getInstance(CloudPhoneRunningActivity.access$24000());
        // Binding can yield null, for example when there is no card, and then no texts or
        // listeners are set.
        this.owner.playAdViews = AdHelper.bindPlayAdViews(this.owner.playAdCard, this.owner.playAdViews);
        if (this.owner.playAdViews != null) {
            final AdHelper.PlayAdViews playAdViews = this.owner.playAdViews;
            final int downloadPageCount = this.owner.appSettings.downloadPageCount;
            final int sensorDelay = this.owner.appSettings.sensorDelay;
            // If either count is zero or negative, the texts are not filled and the card is not
            // made visible here, although the listeners are still attached below.
            if (downloadPageCount > 0 && sensorDelay > 0) {
                playAdViews.descView.setText(instance.formatCountdownText(downloadPageCount, R.string.gb_play_ad_card_desc_min, R.string.gb_play_ad_card_desc_sec));
                playAdViews.titleView.setText(instance.formatCountdownText(sensorDelay, R.string.gb_play_ad_card_title_min, R.string.gb_play_ad_card_title_sec));
                // The click text resource is parsed as HTML, so its markup is rendered as styled
                // text.
                playAdViews.clickView.setText(Html.fromHtml(instance.appContext.getString(R.string.gb_play_ad_card_click)));
                playAdViews.root.setVisibility(View.VISIBLE);
            }
            final AdHelper.PlayAdViews playAdViews2 = this.owner.playAdViews;
            final CloudPhoneRunningActivity$22$1 cloudPhoneRunningActivity$22$1 = new CloudPhoneRunningActivity$22$1(this);
            playAdViews2.closeButton.setOnClickListener(new PlayAdCloseListener(instance, playAdViews2, cloudPhoneRunningActivity$22$1));
            final AdHelper.PlayAdViews playAdViews3 = this.owner.playAdViews;
            final CloudPhoneRunningActivity$22$2 cloudPhoneRunningActivity$22$2 = new CloudPhoneRunningActivity$22$2(this);
            playAdViews3.root.setOnClickListener(new PlayAdCloseListener2(instance, playAdViews3, cloudPhoneRunningActivity$22$2));
        }
        // Must be set before the card can be tapped, because the tap listener subtracts this start
        // time.
        this.owner.adElapsed = System.currentTimeMillis();
        // sensorDelay is in seconds; 3 would post message 9 after 3000 ms unless a tap removes it
        // first.
        this.owner.uiHandler.sendEmptyMessageDelayed(9, this.owner.appSettings.sensorDelay * 1000L);
    }
}
