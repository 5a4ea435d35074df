package com.baidu.gamebox.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.baidu.gamebox.module.cloudphone.CloudPhoneRunningActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The game box's entry: launching a game opens the cloud phone's running screen for that game. */
@RunWith(RobolectricTestRunner.class)
public class GameBoxManagerTest {

    @Test
    public void launchGameStartsTheRunningScreenForTheGame() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(GameBoxManager.launchGame(app, PlayInfo.create("ak", "key", "com.example.game").withChannel("car")));

        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(CloudPhoneRunningActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("com.example.game", started.getStringExtra("extra.params"));
        assertEquals("GAME", started.getStringExtra("extra.device_type"));
    }

    @Test
    public void launchGameWithoutAppKeyStartsNothing() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(GameBoxManager.launchGame(app, PlayInfo.create("ak", "", "com.example.game")));
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
    }
}
