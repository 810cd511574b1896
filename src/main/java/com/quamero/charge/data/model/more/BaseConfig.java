package com.quamero.charge.data.model.more;

/**
 * 基础配置
 */
public class BaseConfig {

    private int ID;
    /**
     * Timestamps are kept as strings and never parsed in this class, so any format is stored
     * exactly as received.
     */
    private String CreatedAt;
    private String UpdatedAt;
    /**
     * Typed as Object, so whatever value is assigned is kept without conversion; readers must
     * check or cast it themselves.
     */
    private Object DeletedAt;
    private String CompanyName;
    private String CopyRight;
    private String FeeDescription;
    private String ServicePhone;
    private String QQ;
    private String SiteName;
    private String RegisterProtocol;

    /**
     * ID stays 0 until setID is called.
     */
    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getCreatedAt() {
        return CreatedAt;
    }

    public void setCreatedAt(String CreatedAt) {
        this.CreatedAt = CreatedAt;
    }

    public String getUpdatedAt() {
        return UpdatedAt;
    }

    public void setUpdatedAt(String UpdatedAt) {
        this.UpdatedAt = UpdatedAt;
    }

    public Object getDeletedAt() {
        return DeletedAt;
    }

    public void setDeletedAt(Object DeletedAt) {
        this.DeletedAt = DeletedAt;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String CompanyName) {
        this.CompanyName = CompanyName;
    }

    public String getCopyRight() {
        return CopyRight;
    }

    public void setCopyRight(String CopyRight) {
        this.CopyRight = CopyRight;
    }

    public String getFeeDescription() {
        return FeeDescription;
    }

    public void setFeeDescription(String FeeDescription) {
        this.FeeDescription = FeeDescription;
    }

    public String getServicePhone() {
        return ServicePhone;
    }

    public void setServicePhone(String ServicePhone) {
        this.ServicePhone = ServicePhone;
    }

    public String getQQ() {
        return QQ;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
    }

    public String getSiteName() {
        return SiteName;
    }

    public void setSiteName(String SiteName) {
        this.SiteName = SiteName;
    }

    public String getRegisterProtocol() {
        return RegisterProtocol;
    }

    public void setRegisterProtocol(String RegisterProtocol) {
        this.RegisterProtocol = RegisterProtocol;
    }

}
