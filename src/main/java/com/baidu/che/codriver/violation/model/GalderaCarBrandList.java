package com.baidu.che.codriver.violation.model;

import com.baidu.che.codriver.util.INoProguard;

import java.io.Serializable;
import java.util.List;

public class GalderaCarBrandList implements INoProguard, Serializable {
    public String initials;
    public List<GalderaCarBrand> carBrands;

    /** Marks only the first brand with isFist and copies this list's initials into every brand. */
    public void setInitialsToFirstBrand() {
        if (carBrands != null) {
            for (int i = 0; i < carBrands.size(); i++) {
                carBrands.get(i).isFist = i == 0;
                carBrands.get(i).initials = this.initials;
            }
        }
    }
}
