package com.vivo.car.networking.sdk.cast_screen_sdk.phone.socket;

import static org.junit.Assert.assertEquals;

import com.vivo.car.networking.sdk.bean.AudioConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.net.Socket;

@RunWith(RobolectricTestRunner.class)
public class SocketReadTaskTest {

    /** The phone opens an audio socket and then ends it before any read began: the socket closes. */
    @Test
    public void stoppingAPortClosesATaskThatNeverStarted() throws Exception {
        try (ServerSocket server = new ServerSocket(0)) {
            SocketReadTask.create(new AudioConfig(), server.getLocalPort(), null);
            try (Socket phoneSide = server.accept()) {
                phoneSide.setSoTimeout(5000);

                SocketReadTask.stopByPort(server.getLocalPort());

                assertEquals(-1, phoneSide.getInputStream().read());
            }
        }
    }
}
