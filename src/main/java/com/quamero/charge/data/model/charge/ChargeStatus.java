/*
 * Holds a snapshot of a charge in progress: its status code and label, the amount, and the elapsed
 * time and energy as plain numbers.
 */
package com.quamero.charge.data.model.charge;

/**
 * 充电状态: Status 1 charging, 2 finished; Duration in seconds, Energy in hundredths of kWh.
 */
public class ChargeStatus {

    private int Status;
    private String StatusName;
    private float Amount;
    /**
     * For example, 3725 seconds is 1 h 2 min 5 s.
     */
    private int Duration;
    /**
     * An int in hundredths, so 1250 means 12.50 kWh; divide by 100f to keep the fraction.
     */
    private int Energy;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getStatusName() {
        return StatusName;
    }

    public void setStatusName(String StatusName) {
        this.StatusName = StatusName;
    }

    public float getAmount() {
        return Amount;
    }

    public void setAmount(float Amount) {
        this.Amount = Amount;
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
}
