/*
 * Pairs a favourite's pile ID with the nested pile object it refers to.
 */
package com.quamero.charge.data.model.charge;

/**
 * 收藏的电桩
 */
public class FavoriteElectricPile {

    /**
     * Kept apart from the nested pile; the pile reference may be null while this int is set.
     */
    private int ElectricPileID;
    private ElectricPile ElectricPile;

    public int getElectricPileID() {
        return ElectricPileID;
    }

    public void setElectricPileID(int ElectricPileID) {
        this.ElectricPileID = ElectricPileID;
    }

    public ElectricPile getElectricPile() {
        return ElectricPile;
    }

    public void setElectricPile(ElectricPile ElectricPile) {
        this.ElectricPile = ElectricPile;
    }
}
