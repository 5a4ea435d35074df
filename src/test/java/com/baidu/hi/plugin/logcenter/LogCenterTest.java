package com.baidu.hi.plugin.logcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.baidu.hi.plugin.logcenter.log.ConsoleLogger;
import com.baidu.hi.plugin.logcenter.log.FileLogger;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipInputStream;

@RunWith(RobolectricTestRunner.class)
public class LogCenterTest {

    private LogCenter start(LogCenterLevel fileLevel) {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        LogCenterConfiguration configuration = new LogCenterConfiguration();
        configuration.fileLevel = fileLevel;
        LogCenter logCenter = new LogCenter(configuration, new LogCenterRepository() {
            public List<FileLogger> queryLogFileRecords(String d, int s, boolean e) {
                return Collections.emptyList();
            }

            public List<ConsoleLogger> getLogFileSummaries() {
                return Collections.emptyList();
            }
        });
        logCenter.start(RuntimeEnvironment.getApplication(), LogCenterTest.class);
        return logCenter;
    }

    @Test
    public void anUploadBroadcastZipsTheLogFileAndPostsItWithItsName() throws Exception {
        BlockingQueue<byte[]> posted = new ArrayBlockingQueue<>(4);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/log", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                posted.add(in.readAllBytes());
            }
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            LogCenter logCenter = start(LogCenterLevel.INFO);
            logCenter.i("Trip", "team joined");
            logCenter.d("Trip", "below the file level");
            logCenter.sendUploadFile(1, Integer.MAX_VALUE,
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/log", "{\"app\":\"t\"}");
            shadowOf(Looper.getMainLooper()).idle();
            byte[] body = posted.poll(10, TimeUnit.SECONDS);
            String text = new String(body, StandardCharsets.ISO_8859_1);
            int amp = text.indexOf('&');
            assertTrue(text, text.substring(0, amp).matches("\\{\"app\":\"t\",\"logname\":\"\\d{10}\\.log\\.txt\",\"file_ext\":\"zip\"}"));
            ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(body, amp + 1, body.length - amp - 1));
            zip.getNextEntry();
            String log = new String(zip.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(log, log.endsWith("I/Trip: team joined\n"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void theLogcatLevelGoesBackAfterItsHoursOfAlarms() {
        LogCenter logCenter = start(LogCenterLevel.ERROR);
        logCenter.sendReschedulingLogcat(LogCenterLevel.DEBUG, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LogCenterLevel.DEBUG, logCenter.getLogcatLevel());
        logCenter.sendHourlyAlarm();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LogCenterLevel.DEBUG, logCenter.getLogcatLevel());
        logCenter.sendHourlyAlarm();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LogCenterLevel.ERROR, logCenter.getLogcatLevel());
    }

    @Test
    public void periodicUploadCanBeTurnedOnAgainAfterTurningItOff() {
        LogCenter logCenter = start(LogCenterLevel.INFO);
        logCenter.configurePeriodicUpload(false, 0, null, null);
        logCenter.configurePeriodicUpload(true, 2, "http://127.0.0.1/log", null);
        assertEquals(2, logCenter.getPreference().getInt(LogCenterPreference.PreferenceKey.FILELOG_PERIODIC_UPLOAD_DURATION));
        assertEquals("http://127.0.0.1/log",
                logCenter.getPreference().getString(LogCenterPreference.PreferenceKey.FILELOG_PERIODIC_UPLOAD_URL));
    }
}
