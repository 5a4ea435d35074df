/*
 * Groups CarBrand entries under one initials value, which setInitialsToFirstBrand copies into
 * every brand.
 */
package com.baidu.che.codriver.violation.model;

import com.baidu.che.codriver.util.INoProguard;

import java.io.Serializable;
import java.util.List;

public class CarBrandList implements INoProguard, Serializable{
    public String initials;
    public List<CarBrand> carBrands;

    /**
     * For brands A, B, C: A.isFist becomes true, B and C false; null or empty lists are skipped.
     */
    public void setInitialsToFirstBrand() {
        if (carBrands != null && carBrands.size() > 0) {
            for (int i=0; i<carBrands.size(); i++) {
                CarBrand brand = carBrands.get(i);
                if (i == 0) {
                    brand.isFist = true;
                } else {
                    brand.isFist = false;
                }
                brand.initials = this.initials;
            }
        }
    }
}
