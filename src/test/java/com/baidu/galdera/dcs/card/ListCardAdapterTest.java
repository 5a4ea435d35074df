package com.baidu.galdera.dcs.card;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.baidu.che.codriver.dcs.payload.RenderCardPayload;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListCardAdapterTest {

    /** A list card pages four items and an image list card three; a full last page has no blank page after it. */
    @Test
    public void aFullLastPageIsTheLastPage() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(1, new ListCardAdapter(context, listItems(4)).getPageCount());
        assertEquals(2, new ListCardAdapter(context, listItems(7)).getPageCount());
        assertEquals(2, new ListCardAdapter(context, listItems(8)).getPageCount());
        assertEquals(1, new ImageListCardAdapter(context, images(3)).getPageCount());
        assertEquals(2, new ImageListCardAdapter(context, images(5)).getPageCount());
        assertEquals(2, new ImageListCardAdapter(context, images(6)).getPageCount());
    }

    private static List<RenderCardPayload.ListItem> listItems(int count) {
        List<RenderCardPayload.ListItem> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            RenderCardPayload.ListItem item = new RenderCardPayload.ListItem();
            item.title = "item " + (i + 1);
            items.add(item);
        }
        return items;
    }

    private static List<RenderCardPayload.ImageStructure> images(int count) {
        List<RenderCardPayload.ImageStructure> images = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            RenderCardPayload.ImageStructure image = new RenderCardPayload.ImageStructure();
            image.src = "http://127.0.0.1/" + (i + 1) + ".png";
            images.add(image);
        }
        return images;
    }
}
