/*
 * Holds one reservation: its time window, and the station's name, number and address.
 */
package com.quamero.charge.data.model.charge;

/**
 * 我的预约: times in seconds.
 */
public class MyResverse {

    /**
     * Longs in seconds. Multiply by 1000 before using them as milliseconds, so 60 s becomes 60000
     * ms.
     */
    private long StartTime;
    private long EndTime;
    private String EPName;
    /**
     * A String here, while ElectricPile keeps its No as an int.
     */
    private String EPNo;
    private String EPAddress;

    public long getStartTime() {
        return StartTime;
    }

    public void setStartTime(long StartTime) {
        this.StartTime = StartTime;
    }

    public long getEndTime() {
        return EndTime;
    }

    public void setEndTime(long EndTime) {
        this.EndTime = EndTime;
    }

    public String getEPName() {
        return EPName;
    }

    public void setEPName(String EPName) {
        this.EPName = EPName;
    }

    public String getEPNo() {
        return EPNo;
    }

    public void setEPNo(String EPNo) {
        this.EPNo = EPNo;
    }

    public String getEPAddress() {
        return EPAddress;
    }

    public void setEPAddress(String EPAddress) {
        this.EPAddress = EPAddress;
    }
}
