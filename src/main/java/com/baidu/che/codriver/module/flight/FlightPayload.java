package com.baidu.che.codriver.module.flight;

import com.baidu.duer.dcs.util.message.Payload;

/**
 * Payload of the flight status card: one flight's planned times, airports, terminals and airport service details.
 */
public class FlightPayload extends Payload {
    private String planDepartureTime;
    private String planArrivalTime;
    private String departureAirport;
    private String departureTerminal;
    private String arrivalAirport;
    private String arrivalTerminal;
    private String runtime;
    private String distance;
    private String airlines;
    private String model;
    private String checkCounter;
    private String gate;
    private String baggageClaim;
    private String preFlight;

    public String getPlanDepartureTime() { return planDepartureTime; }
    public void setPlanDepartureTime(String v) { planDepartureTime = v; }
    public String getPlanArrivalTime() { return planArrivalTime; }
    public void setPlanArrivalTime(String v) { planArrivalTime = v; }
    public String getDepartureAirport() { return departureAirport; }
    public void setDepartureAirport(String v) { departureAirport = v; }
    public String getDepartureTerminal() { return departureTerminal; }
    public void setDepartureTerminal(String v) { departureTerminal = v; }
    public String getArrivalAirport() { return arrivalAirport; }
    public void setArrivalAirport(String v) { arrivalAirport = v; }
    public String getArrivalTerminal() { return arrivalTerminal; }
    public void setArrivalTerminal(String v) { arrivalTerminal = v; }
    public String getRuntime() { return runtime; }
    public void setRuntime(String v) { runtime = v; }
    public String getDistance() { return distance; }
    public void setDistance(String v) { distance = v; }
    public String getAirlines() { return airlines; }
    public void setAirlines(String v) { airlines = v; }
    public String getModel() { return model; }
    public void setModel(String v) { model = v; }
    public String getCheckCounter() { return checkCounter; }
    public void setCheckCounter(String v) { checkCounter = v; }
    public String getGate() { return gate; }
    public void setGate(String v) { gate = v; }
    public String getBaggageClaim() { return baggageClaim; }
    public void setBaggageClaim(String v) { baggageClaim = v; }
    public String getPreFlight() { return preFlight; }
    public void setPreFlight(String v) { preFlight = v; }
}
