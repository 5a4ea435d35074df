package com.baidu.carlife.wrong;

/** One vehicle type of a CarBrand2 (the reply's "info_id" / "info_vehicle_type"). */
public class CarModel2 {
    private String id;
    private String name;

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
}
