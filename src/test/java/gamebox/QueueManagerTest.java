package gamebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The queue service's replies: a device assigned, a place in the queue, or no queue. */
@RunWith(RobolectricTestRunner.class)
public class QueueManagerTest {

    @Test
    public void repliesBecomeQueueStates() throws Exception {
        QueueManager queue = QueueManager.getInstance(RuntimeEnvironment.getApplication());
        List<String> heard = new ArrayList<>();
        QueueManager.QueueQueryCallback callback = (status, type) -> heard.add(status + " " + type);
        queue.addCallback(callback);
        DeviceInfo device = new DeviceInfo();
        queue.playInfo = new QueueManager.PlayInfo(new GameInfo(), device, 0);
        QueueManager.QueueOperateType join = QueueManager.QueueOperateType.JOIN_QUEUE;

        assertTrue(queue.parseQueueResponse(new JSONObject("{\"queueRanking\":3,\"queueWaitTime\":40}"), join));
        assertEquals(3, queue.rankInfo.queueRanking);
        assertTrue(queue.parseQueueResponse(new JSONObject(
                "{\"queueRanking\":0,\"padCode\":\"pad-9\",\"deviceToken\":\"tk\",\"totalTime\":600}"), join));
        assertEquals("pad-9", device.deviceId);
        assertEquals("tk", device.token);
        assertFalse(queue.parseQueueResponse(new JSONObject("{}"), join));
        assertEquals("[MSG_QUEUE_IS_QUEUING JOIN_QUEUE, MSG_QUEUE_HAS_DEVICE JOIN_QUEUE, "
                + "MSG_QUEUE_NO_QUEUE JOIN_QUEUE]", heard.toString());
    }
}
