package com.baidu.che.codriver.tpskill;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.che.codriver.R;
import com.baidu.che.codriver.module.thirdpartyskill.ThirdPartySkillDeviceModule;
import com.baidu.che.codriver.vr.manager.VrDcsConfig;
import com.baidu.che.codriver.vr2.VrManager2;
import com.baidu.duer.dcs.util.message.DcsResponseBody;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartySkillActivityTest {

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /** The server's launchpad directive is stored, and the launchpad page shows its tabs and the right section. */
    @Test
    public void launchpadShowsTheSkillsTheServerSent() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        VrManager2.getInstance().init(RuntimeEnvironment.getApplication(),
                new VrDcsConfig.VrDcsConfigBuilder().clientId("test").build());
        ThirdPartySkillDeviceModule module = new ThirdPartySkillDeviceModule(null);
        VrManager2.getInstance().putDeviceModule(module);
        String item = "{\"id\":\"%s\",\"title\":\"%s\",\"url\":\"dueros://%s\"}";
        module.handleDirective(DcsResponseBody.fromJSONObject(new JSONObject("{\"header\":{\"namespace\":\""
                + ThirdPartySkillDeviceModule.NAMESPACE + "\",\"name\":\"UpdateNewLaunchpad\"},\"payload\":{"
                + "\"token\":\"t1\",\"pages\":[{\"pageName\":\"Travel\",\"sections\":["
                + "{\"sectionId\":\"l\",\"sectionName\":\"Hot\",\"items\":[]},"
                + "{\"sectionId\":\"r\",\"sectionName\":\"All\",\"items\":["
                + String.format(item, "a", "Weather", "a") + "," + String.format(item, "b", "Fuel", "b")
                + "]}]},{\"pageName\":\"Life\",\"sections\":[]}]}}")).getDirective());

        ThirdPartySkillActivity activity = Robolectric.buildActivity(ThirdPartySkillActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        RecyclerView tabs = activity.findViewById(R.id.recycler_tab);
        RecyclerView skills = activity.findViewById(R.id.all_skill_view);
        assertEquals(2, tabs.getAdapter().getItemCount());
        assertEquals(2, skills.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = skills.getAdapter().createViewHolder(skills, 0);
        skills.getAdapter().bindViewHolder(first, 1);
        assertEquals("Fuel", ((TextView) first.itemView.findViewById(R.id.text_title)).getText().toString());
    }
}
