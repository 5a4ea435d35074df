package com.baidu.carlife.wrong;

import java.util.ArrayList;

/**
 * One car series of the connect-help brand list (BrandListRequest reads it from a reply's "brand" object, its
 * models from "vehicle"); UsbWrongManager keys lists of these by brand letter.
 */
public class CarBrand2 {
    private String id;
    private String name;
    private String brandLetter;
    private ArrayList<CarModel2> modelList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBrandLetter(String brandLetter) {
        this.brandLetter = brandLetter;
    }

    public ArrayList<CarModel2> getModelList() {
        return modelList;
    }

    public void setCarModels(ArrayList<CarModel2> models) {
        this.modelList = models;
    }
}
