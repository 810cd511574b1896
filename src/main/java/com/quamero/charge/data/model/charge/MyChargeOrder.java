/*
 * Holds one past charge for a record list: when it started, its cost, the station name, address
 * and pole, how long it ran, the energy used and a status label.
 */
package com.quamero.charge.data.model.charge;

/**
 * 充电记录: StartTime in seconds, Duration in seconds, Energy in hundredths of kWh.
 */
public class MyChargeOrder {

    /**
     * Seconds as an int; multiply by 1000L for millisecond-based time classes. For example, 1000
     * becomes 1000000 ms, and the long literal avoids int overflow for real dates.
     */
    private int StartTime;
    /**
     * The unit is not stated here, unlike Energy and Duration.
     */
    private float Amount;
    private String EPName;
    private String EPAddress;
    private int PoleNO;
    /**
     * For example, 5400 seconds is 90 minutes.
     */
    private int Duration;
    /**
     * For example, 875 means 8.75 kWh, found with 875 / 100f.
     */
    private int Energy;
    /**
     * Server-supplied text shown as it is; there is no status code beside it.
     */
    private String StatusName;

    public int getStartTime() {
        return StartTime;
    }

    public void setStartTime(int StartTime) {
        this.StartTime = StartTime;
    }

    public float getAmount() {
        return Amount;
    }

    public void setAmount(float Amount) {
        this.Amount = Amount;
    }

    public String getEPName() {
        return EPName;
    }

    public void setEPName(String EPName) {
        this.EPName = EPName;
    }

    public String getEPAddress() {
        return EPAddress;
    }

    public void setEPAddress(String EPAddress) {
        this.EPAddress = EPAddress;
    }

    public int getPoleNO() {
        return PoleNO;
    }

    public void setPoleNO(int PoleNO) {
        this.PoleNO = PoleNO;
    }

    public int getDuration() {
        return Duration;
    }

    public void setDuration(int Duration) {
        this.Duration = Duration;
    }

    public int getEnergy() {
        return Energy;
    }

    public void setEnergy(int Energy) {
        this.Energy = Energy;
    }

    public String getStatusName() {
        return StatusName;
    }

    public void setStatusName(String StatusName) {
        this.StatusName = StatusName;
    }
}
