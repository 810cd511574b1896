/*
 * Carries one reservation request: the pile ID plus start and end times as long values, all set by
 * the constructor.
 */
package com.quamero.charge.data.model.charge;

/**
 * 描述:预约充电桩
 */

public class CreateReserveRequest {
    public int ElectricPileID;

    public long StartTime;

    public long EndTime;

    public CreateReserveRequest(int electricPileID, long startTime, long endTime) {
        ElectricPileID = electricPileID;
        StartTime = startTime;
        EndTime = endTime;
    }
}
