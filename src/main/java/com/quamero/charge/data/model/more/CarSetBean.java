/*
 * Holds a car model's ID and name together with a nested object naming its brand.
 */
package com.quamero.charge.data.model.more;

/**
 * 车型, with the brand it belongs to.
 */
public class CarSetBean {

    private int ID;
    private String SetName;
    /**
     * Null until set; read getCarBrand().getBrandName() only after checking it.
     */
    private CarBrandBean CarBrand;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getSetName() {
        return SetName;
    }

    public void setSetName(String SetName) {
        this.SetName = SetName;
    }

    public CarBrandBean getCarBrand() {
        return CarBrand;
    }

    public void setCarBrand(CarBrandBean CarBrand) {
        this.CarBrand = CarBrand;
    }

    /**
     * 品牌
     */
    public static class CarBrandBean {
        /**
         * The brand's display name, the only value the nested type holds.
         */
        private String BrandName;

        public String getBrandName() {
            return BrandName;
        }

        public void setBrandName(String BrandName) {
            this.BrandName = BrandName;
        }
    }
}
