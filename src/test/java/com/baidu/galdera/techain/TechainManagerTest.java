package com.baidu.galdera.techain;

import static org.junit.Assert.assertEquals;

import com.baidu.che.codriver.violation.CarViolationManager;
import com.baidu.che.codriver.violation.model.CarViolationBindModel;
import com.baidu.galdera.core.GaldeRaContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The push tags: the user's default car decides the brand tags and whether the motor counts as bound. */
@RunWith(RobolectricTestRunner.class)
public class TechainManagerTest {

    @Test
    public void theDefaultCarGivesBrandTagsWithoutSpacesAndBindsTheMotor() {
        GaldeRaContext.reset(RuntimeEnvironment.getApplication());
        CarViolationBindModel other = new CarViolationBindModel();
        other.brand = "Other";
        CarViolationBindModel car = new CarViolationBindModel();
        car.carDefault = 1;
        car.brand = "Lan Da";
        car.brandModel = "S1";
        car.motor = "M42";
        CarViolationManager.getInstance().setBindModels(new ArrayList<>(Arrays.asList(other, car)));

        List<String> tags = Arrays.asList(TechainManager.getInstance().getTags());

        // computed tags only: tags stored by earlier pages (addTag) follow them
        assertEquals(Arrays.asList("vehicleBrand_LanDa", "vehicleBrandModel_S1", "bindMotor"),
                tags.subList(1, 4));
    }
}
