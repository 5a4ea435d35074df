/*
 * Plain holder for a car's model name, brand, series and model year, all as strings.
 */
package com.baidu.iov.aiapp.adapter.car.model;

public class CarModelInfo {
    /**
     * 车型名称
     */
    public String modelName;

    /**
     * 车品牌
     */
    public String brand;

    /**
     * 系列
     */
    public String series;

    /**
     * 车型年
     */
    public String modelYear;

}
