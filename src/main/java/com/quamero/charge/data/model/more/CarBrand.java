/*
 * Describes one car brand with an ID, a logo string, a brand name, an int Seq and a list of
 * CarSetBean entries, exposed only through getters and setters that store and return the
 * references directly, so the list is shared with whoever set it.
 */
package com.quamero.charge.data.model.more;

import java.util.List;

public class CarBrand {

    private int ID;
    private String Logo;
    private String BrandName;
    private int Seq;
    private List<CarSetBean> CarSets;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String Logo) {
        this.Logo = Logo;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String BrandName) {
        this.BrandName = BrandName;
    }

    public int getSeq() {
        return Seq;
    }

    public void setSeq(int Seq) {
        this.Seq = Seq;
    }

    public List<CarSetBean> getCarSets() {
        return CarSets;
    }

    public void setCarSets(List<CarSetBean> CarSets) {
        this.CarSets = CarSets;
    }

    /**
     * Builds a one-line dump of every field; the car set list prints through its own toString, and
     * a null list or string prints as null.
     */
    @Override
    public String toString() {
        return "CarBrand{" +
                "ID=" + ID +
                ", Logo='" + Logo + '\'' +
                ", BrandName='" + BrandName + '\'' +
                ", Seq=" + Seq +
                ", CarSets=" + CarSets +
                '}';
    }
}
