/*
 * Turns incoming packets into an ordered stream of audio payloads. A single producer thread parses
 * each packet's 4-byte header (stream id, sequence, first and last flags) and files the packet in
 * mDataMap by sequence, holding packets of a stream whose first packet has not yet arrived in
 * mDataCache. A single consumer thread waits on mStartLatch until enough early packets exist, then
 * takes sequences 0, 1, 2 and so on in order. It forwards each payload, and it terminates the
 * chain on the last packet or after three missing sequences in a row. mLock and mWaitDataCondition
 * let the producer wake the consumer when the awaited sequence arrives.
 */
package com.baidu.navi.intercom.receive;

import android.util.Log;

import com.baidu.navi.intercom.Processor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 在接收到数据后，对数据进行解析，分包重组，解码播放，通过异步线程来实现，ExecutorService线程池，包括生产线程和消费线程
 * 生产者在接收到数据后进行解析，判断包序列，重组数据，得到有效的包，并将包按照index映射到空map，消费者进行播放
 * 音频数据。这里只起到加工音频数据的作用
 */
public class IntercomReorganize extends Processor<byte[], byte[]> {

    /**
     * Stays false until onStart runs, and handleRequest reads it to start the chain before the
     * first submit.
     */
    private volatile boolean chainStart = false;

    /**
     * Both this cache and mCurrentId are touched only inside producer tasks, which run on one
     * thread, so neither needs locking.
     */
    private final ArrayList<IntercomReceiveBean> mDataCache = new ArrayList<>();
    /**
     * 当前处理的数据流序号
     */
    private int mCurrentId;
    /**
     * 数据播放开始标志位，确保先后顺序及唯一性
     */
    private AtomicBoolean dataProcessStart = new AtomicBoolean(false);
    /**
     * 解析后的数据流映射
     */
    private ConcurrentHashMap<Integer, IntercomReceiveBean> mDataMap = new ConcurrentHashMap<>();
    /**
     * 消费的序号
     */
    private AtomicInteger mSeqDone = new AtomicInteger(-1);
    /**
     * 开始播放的锁存器
     */
    private CountDownLatch mStartLatch = new CountDownLatch(5);
    /**
     * 接收数据的生产者，单线程
     */
    private ExecutorService mProducer;
    /**
     * 播放音频的消费者，单线程
     */
    private ExecutorService mConsumer;
    /**
     * 用于控制等待可播放的数据才进行播放
     */
    private ReentrantLock mLock = new ReentrantLock();

    private Condition mWaitDataCondition = mLock.newCondition();

    IntercomReorganize() {
    }

    /**
     * Clears per-stream state and replaces a latch that was counted down or an executor that was
     * shut down. dataProcessStart is cleared first so that startProcessData's compare-and-set
     * succeeds and submits a consumer.
     */
    @Override
    public void onStart() {
        super.onStart();
        chainStart = true;
        dataProcessStart.set(false);
        mDataMap.clear();
        mSeqDone.set(-1);
        if (mStartLatch.getCount() != 5) {
            mStartLatch = new CountDownLatch(5);
        }
        if (mProducer == null || mProducer.isShutdown() || mProducer.isTerminated()) {
            mProducer = Executors.newSingleThreadExecutor();
        }
        if (mConsumer == null || mConsumer.isShutdown() || mConsumer.isTerminated()) {
            mConsumer = Executors.newSingleThreadExecutor();
        }
        startProcessData();
    }

    /**
     * Header layout: byte 0 is the unsigned stream id, bytes 1–2 are the big-endian sequence, and
     * byte 3 holds the flags, 0x80 for first and 0x40 for last. Input under 4 bytes is rejected.
     */
    private IntercomReceiveBean parse(byte[] source) {
        if (source == null || source.length < 4) {
            return null;
        }
        IntercomReceiveBean bean = new IntercomReceiveBean();
        int id = source[0] & 0xff;
        bean.setId(id);
        // seq
        int seq0 = source[1] << 8;
        int seq1 = source[2] & 0xff;
        // The cast drops the sign bits that source[1] << 8 picks up; bytes 0x01, 0x02 give seq
        // 258.
        short seq = (short) (seq0 | seq1);
        bean.setSeq(seq);
        // flag
        byte flag = source[3];
        boolean first = (flag & 0x80) == 0x80;
        bean.setFir(first);
        boolean fin = (flag & 0x40) == 0x40;
        bean.setFin(fin);
        byte[] data = new byte[source.length - 4];
        System.arraycopy(source, 4, data, 0, data.length);
        bean.setData(data);
        return bean;
    }

    @Override
    public void handleRequest(byte[] request) {
        // chain 未启动时先启动
        if (!chainStart) {
            // mProducer is created only in onStart, so processForward runs before any submit while
            // chainStart is false.
            processForward();
        }
        // 将生产者加入线程池，异步
        try {
        mProducer.submit(new Runnable() {
            @Override
            public void run() {
                final IntercomReceiveBean item = parse(request);
                if (item == null) {
                    return;
                }
                // 首包不判断流号，准备
                if (item.isFir()) {
                    // A first packet switches to its stream id regardless of the previous one and
                    // takes one step off the latch.
                    mCurrentId = item.getId();
                    // 存入数据
                    mDataMap.put(item.getSeq(), item);
                    mStartLatch.countDown();
                    // 清理缓存，收到首包时没有收到的包
                    Iterator<IntercomReceiveBean> iterator = mDataCache.iterator();
                    // Every cached packet is removed. Only those of the new stream move into the
                    // map, and those with seq below 5 count toward the latch.
                    while (iterator.hasNext()) {
                        IntercomReceiveBean bean = iterator.next();
                        if (bean.getId() == mCurrentId) {
                            mDataMap.put(bean.getSeq(), bean);
                            if (bean.getSeq() < 5) {
                                mStartLatch.countDown();
                            }
                        }
                        iterator.remove();
                    }
                    return;
                }
                // Packets of another stream can arrive before that stream's first packet, so they
                // are kept in the cache.
                if (item.getId() != mCurrentId) {
                    mDataCache.add(item);
                    return;
                } else {
                    // Sequences below mSeqDone were already taken or skipped by the consumer and
                    // are ignored.
                    if (item.getSeq() >= mSeqDone.intValue()) {
                        // 等待播放数据达到指定数量开始播放
                        mDataMap.put(item.getSeq(), item);
                        // The first packet plus seq 1 to 4 open the latch. A last packet opens it
                        // at once, so a short stream still plays.
                        if (item.getSeq() < 5) {
                            mStartLatch.countDown();
                        }
                        if (item.isFin()) {
                            while (mStartLatch.getCount() > 0) {
                                mStartLatch.countDown();
                            }
                        }
                        // 播放数据达到可以播放
                        if (item.getSeq() == mSeqDone.intValue()) {
                            try {
                                mLock.lock();
                                mWaitDataCondition.signal();
                                Log.i("naviauto_imsdk", "Notify for seq: " + mSeqDone.get());
                            } finally {
                                mLock.unlock();
                            }
                        }
                    }
                }
            }
        });
        } catch (RejectedExecutionException e) {
            // The chain was terminated while this packet arrived, so the packet is dropped.
            Log.i("naviauto_imsdk", "Packet dropped, chain terminated");
        }
    }

    private void startProcessData() {
        if (!dataProcessStart.compareAndSet(false, true)) {
            return;
        }
        // 将消费者加入线程池，异步
        mConsumer.submit(new Runnable() {
            @Override
            public void run() {
                int errorCount = 0;
                // The wait is capped at 3 seconds and its result is ignored, so playback starts
                // even with fewer than five early packets.
                try {
                    // 等待达到播放标准，最长等待3s
                    mStartLatch.await(3, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // 处理开启时一直循环
                while (dataProcessStart.get()) {
                    // mSeqDone starts at -1, so the first pass asks for seq 0. Because it is
                    // incremented before the lookup, a sequence still missing after the wait is
                    // skipped for good.
                    IntercomReceiveBean bean = mDataMap.get(mSeqDone.incrementAndGet());
                    if (null == bean) {
                        try {
                            mLock.lock();
                            Log.i("naviauto_imsdk", "Wait for seq: " + mSeqDone.get());
                            // The timed wait also bounds the delay when a signal came before the
                            // consumer took the lock.
                            mWaitDataCondition.await(1000, TimeUnit.MILLISECONDS);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        } finally {
                            mLock.unlock();
                        }
                    }
                    if (mDataMap.containsKey(mSeqDone.get())) {
                        errorCount = 0;
                        bean = mDataMap.remove(mSeqDone.get());
                        if (bean.isFin()) {
                            // 最后一包
                            terminateForward();
                        } else {
                            getNextProcessor().handleRequest(bean.getData());
                        }
                    } else {
                        errorCount++;
                        // Three consecutive missing sequences, each after a wait of up to a
                        // second, end the chain; any delivered packet resets the count.
                        if (errorCount == 3) {
                            terminateForward();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onTerminate() {
        // Clearing dataProcessStart ends the consumer loop, and a second terminate returns here.
        // The shut-down producer then rejects packets, which handleRequest drops.
        if (!dataProcessStart.compareAndSet(true, false)) {
            return;
        }
        chainStart = false;
        mProducer.shutdown();
        mConsumer.shutdown();
        super.onTerminate();
    }
}
