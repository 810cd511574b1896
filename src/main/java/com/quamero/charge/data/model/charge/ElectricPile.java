/*
 * Holds one charge pile as read from the server: its identity, place, a few integer flags, its fee
 * rule with time bands, and its type. Every nested type also implements Serializable, because
 * serializing the pile writes each non-transient field, and any non-serializable object among them
 * makes the write fail. Each fee band formats itself for display through toString, turning a price
 * in cents into a yuan string.
 */
package com.quamero.charge.data.model.charge;

import com.quamero.charge.util.ui.FormatUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 充电桩 (passed between screens as a Serializable extra)
 */
public class ElectricPile implements Serializable {

    /**
     * ID and No are separate values; nothing in this class ties one to the other.
     */
    private int ID;
    private int No;
    private String Name;
    private String Address;
    /**
     * Latitude and Longitude are both 0.0 until they are set, the default for a double field.
     */
    private double Latitude;
    private double Longitude;
    /**
     * Idle, IsBook and HadCharage are plain ints; this class gives them no meaning of its own.
     */
    private int Idle;
    private int IsBook;
    private int HadCharage;
    /**
     * Null until set, as are EPDirectType and ChargeFees, so readers of fees or type names check
     * for null first.
     */
    private ChargeRuleBean ChargeRule;
    private EPDirectTypeBean EPDirectType;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getNo() {
        return No;
    }

    public void setNo(int No) {
        this.No = No;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double Latitude) {
        this.Latitude = Latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double Longitude) {
        this.Longitude = Longitude;
    }

    public int getIdle() {
        return Idle;
    }

    public void setIdle(int Idle) {
        this.Idle = Idle;
    }

    public int getIsBook() {
        return IsBook;
    }

    public void setIsBook(int IsBook) {
        this.IsBook = IsBook;
    }

    public int getHadCharage() {
        return HadCharage;
    }

    public void setHadCharage(int HadCharage) {
        this.HadCharage = HadCharage;
    }

    public ChargeRuleBean getChargeRule() {
        return ChargeRule;
    }

    public void setChargeRule(ChargeRuleBean ChargeRule) {
        this.ChargeRule = ChargeRule;
    }

    public EPDirectTypeBean getEPDirectType() {
        return EPDirectType;
    }

    public void setEPDirectType(EPDirectTypeBean EPDirectType) {
        this.EPDirectType = EPDirectType;
    }

    /**
     * 收费规则; fees and prices are in cents.
     */
    public static class ChargeRuleBean implements Serializable {
        private double CarFee;
        /**
         * The field is typed as the List interface, so the list object held at run time must
         * itself be serializable for the pile to serialize.
         */
        private List<ChargeFeesBean> ChargeFees;

        public double getCarFee() {
            return CarFee;
        }

        public void setCarFee(double CarFee) {
            this.CarFee = CarFee;
        }

        public List<ChargeFeesBean> getChargeFees() {
            return ChargeFees;
        }

        public void setChargeFees(List<ChargeFeesBean> ChargeFees) {
            this.ChargeFees = ChargeFees;
        }

        /**
         * One time band (峰时 / 平时 / 谷时) with its price.
         */
        public static class ChargeFeesBean implements Serializable {
            private String Name;
            private String ChargeTime;
            /**
             * Cents as an int, for example 160.
             */
            private int Price;

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getChargeTime() {
                return ChargeTime;
            }

            public void setChargeTime(String ChargeTime) {
                this.ChargeTime = ChargeTime;
            }

            public int getPrice() {
                return Price;
            }

            public void setPrice(int Price) {
                this.Price = Price;
            }

            /** The band as the detail's 电费 row lists it, e.g. "峰时 08:00-22:00 1.60" (yuan). */
            @Override
            public String toString() {
                // Dividing by 100f rather than 100 keeps the fraction: 160 / 100f is 1.6, while
                // integer division would give 1. A null Name or ChargeTime prints as the text
                // null.
                return Name + " " + ChargeTime + " " + FormatUtil.getFormatAmountStr(Price / 100f);
            }
        }
    }

    /**
     * 电桩类型 (快充 / 慢充)
     */
    public static class EPDirectTypeBean implements Serializable {
        /**
         * The type's display name, null until set.
         */
        private String TypeName;

        public String getTypeName() {
            return TypeName;
        }

        public void setTypeName(String TypeName) {
            this.TypeName = TypeName;
        }
    }
}
