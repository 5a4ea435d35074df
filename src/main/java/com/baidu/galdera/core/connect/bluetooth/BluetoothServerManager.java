/*
 * Accepts incoming Bluetooth RFCOMM connections on the standard Serial Port Profile UUID and hands
 * each accepted socket to one shared BluetoothConnection, together with the caller's Handler.
 * startServer launches a background ServerThread that waits for the adapter to be on, then listens
 * and accepts. send writes through the connection once one exists, and disconnect stops the loop
 * and closes both sockets. startServer can run again after disconnect because the thread reference
 * is cleared.
 */
package com.baidu.galdera.core.connect.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;

import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.connect.ConnectMessage;

import java.io.Closeable;
import java.util.UUID;

/**
 * Blueserver
 */
public class BluetoothServerManager {

    private BluetoothServerSocket serverSocket;

    private BluetoothSocket clientSocket;

    private BluetoothDevice connectedDevice;

    private ServerThread serverThread;
    private BluetoothConnection connection;

    private Handler mHandler;

    /**
     * Read by the server thread on each pass and cleared by disconnect; together with the
     * serverThread check it decides when the loop ends.
     */
    private boolean running = true;

    private static final UUID sppUuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private String TAG = "BluetoothWirlessMD";

    private BluetoothAdapter bluetoothAdapter;

    private BluetoothManager bluetoothManager;


    public BluetoothServerManager(Handler handler) {
        mHandler = handler;
        bluetoothManager = (BluetoothManager) GaldeRaContext.getInstance().getApplicationContext().getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
        LogUtil2.debug(TAG, "BluetoothClient init= " + bluetoothAdapter.isEnabled());
    }

    /**
     * start server
     */
    public void startServer() {
        // Does nothing while a thread is registered, so repeated calls start one thread; running
        // is reset here because disconnect cleared it.
        if (serverThread == null) {
            running = true;
            serverThread = new ServerThread();
            serverThread.start();
        }
    }

    public void send(ConnectMessage connectMessage){
        // Messages sent before the first accepted connection are dropped.
        if(connection != null){
           connection.writeMessage(connectMessage);
        }
    }

    /**
     * 服务器线程
     */
    private class ServerThread extends Thread {
        @Override
        public void run() {
            LogUtil2.logAlways(TAG, "ServerThread isRunnding:" + running);
            // Polls once a second while the adapter is off. Each pass opens a new listening socket
            // and blocks in accept(); any exception is logged and the loop starts over after a second.
            while (running && serverThread == this) {
                try {
                    boolean isEnable = bluetoothAdapter.isEnabled();
                    if (!isEnable) {
                        Thread.sleep(1000);
                        continue;
                    }
                    LogUtil2.logAlways(TAG, "ServerThread==start");
                    // Closes the socket from the previous pass before opening a new one, since
                    // each pass listens afresh.
                    closeQuietly(serverSocket);
                    // galdera is the service name published in the SDP record for sppUuid.
                    serverSocket = bluetoothAdapter.listenUsingRfcommWithServiceRecord("galdera", sppUuid);
                    LogUtil2.logAlways(TAG, "listen ready mServerSocket==" + serverSocket);
                    clientSocket = serverSocket.accept();
                    LogUtil2.logAlways(TAG, "mServerSocket.accept success startCommunication");
                    // One BluetoothConnection is created on the first accept and reused, with
                    // startCommunication called again for each later client socket.
                    if (connection == null) {
                        connection = new BluetoothConnection();
                    }
                    connection.startCommunication(clientSocket, mHandler);
                } catch (Exception e) {
                    LogUtil2.logAlways(TAG, "ServerThread error: " + e);
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException ie) {
                        // An interrupt during the back-off sleep ends the thread.
                        return;
                    }
                }
            }
        }
    }

    /**
     * Clears the flag and closes the listening and client sockets, so a thread blocked in
     * accept() is released and exits.
     */
    public void disconnect() {
        running = false;
        serverThread = null;
        closeQuietly(serverSocket);
        closeQuietly(clientSocket);
    }

    private void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            LogUtil2.logAlways(TAG, "close error: " + e);
        }
    }
}
