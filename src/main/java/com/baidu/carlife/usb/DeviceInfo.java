/*
 * Plain mutable holder for fourteen string properties describing a device, such as model, brand,
 * version, serial, kernel, CPU ABI and fingerprint. Every field starts null. Each field is read
 * and written only through its matching getter and setter, with no validation or derived values,
 * so callers fill it field by field.
 */
package com.baidu.carlife.usb;

public class DeviceInfo {
    /**
     * Each field is independent; nothing here ties, for example, brand to manufacturer or version
     * to fingerprint, so any subset may be set.
     */
    private String model;
    private String brand;
    private String version;
    private String serial;
    private String manufacturer;
    private String platform;
    private String kernel;
    private String hardware;
    private String board;
    private String device;
    /**
     * The accessors for display come last in the class rather than next to device and product.
     */
    private String display;
    private String product;
    private String cpuAbi;
    private String fingerprint;

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getKernel() {
        return kernel;
    }

    public void setKernel(String kernel) {
        this.kernel = kernel;
    }

    public String getHardware() {
        return hardware;
    }

    public void setHardware(String hardware) {
        this.hardware = hardware;
    }

    public String getBoard() {
        return board;
    }

    public void setBoard(String board) {
        this.board = board;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getCpuAbi() {
        return cpuAbi;
    }

    public void setCpuAbi(String cpuAbi) {
        this.cpuAbi = cpuAbi;
    }

    public String getFingerprint() {
        return fingerprint;
    }

    public void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }
}
