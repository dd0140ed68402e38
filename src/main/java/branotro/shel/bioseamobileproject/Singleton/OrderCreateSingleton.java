/*
 * Gathers the choices made while creating an order in one shared object. These are the order
 * items, user, bureau type, region, delivery address or pickpoint terminal, city, agreement flag,
 * delivery type and operator, and two flags. Every field is public and also has accessors, so both
 * routes change the same value. No constructor is declared, so the default public one exists. Any
 * object made with new keeps its own separate state apart from ourInstance.
 */
package branotro.shel.bioseamobileproject.Singleton;

import branotro.shel.bioseamobileproject.ClassService.Post.OrderDistribItems;

public class OrderCreateSingleton {

    /**
     * Stays null until setOrder or a direct assignment fills it.
     */
    public OrderDistribItems Order;
    public int Userid;
    public int BureauType;
    public int RegionID;
    public String DeliveryAddress;
    public String PicpointTerminal;
    public int CityID;
    public boolean AgreeBAD;
    public int DeliveryType;
    public int deliveryOperatorId;

    /**
     * Both flags start false until a screen sets them.
     */
    public boolean usedPersonalAccount;
    public boolean withOutDeliverySum;

    /**
     * Other screens share state only when they go through this instance.
     */
    public static final OrderCreateSingleton ourInstance = new OrderCreateSingleton();

    public static OrderCreateSingleton getOurInstance() {
        return ourInstance;
    }

    public int getDeliveryType() {
        return DeliveryType;
    }

    public int getUserid() {
        return Userid;
    }

    public void setUserid(int userid) {
        Userid = userid;
    }

    public int getBureauType() {
        return BureauType;
    }

    public void setBureauType(int bureauType) {
        BureauType = bureauType;
    }

    public int getRegionID() {
        return RegionID;
    }

    public void setRegionID(int regionID) {
        RegionID = regionID;
    }

    public String getDeliveryAddress() {
        return DeliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        DeliveryAddress = deliveryAddress;
    }

    public String getPicpointTerminal() {
        return PicpointTerminal;
    }

    public void setPicpointTerminal(String picpointTerminal) {
        PicpointTerminal = picpointTerminal;
    }

    public int getCityID() {
        return CityID;
    }

    public void setCityID(int cityID) {
        CityID = cityID;
    }

    public boolean isAgreeBAD() {
        return AgreeBAD;
    }

    public void setAgreeBAD(boolean agreeBAD) {
        AgreeBAD = agreeBAD;
    }

    public int getDeliveryOperatorId() {
        return deliveryOperatorId;
    }

    public void setDeliveryOperatorId(int deliveryOperatorId) {
        this.deliveryOperatorId = deliveryOperatorId;
    }

    public boolean isUsedPersonalAccount() {
        return usedPersonalAccount;
    }

    public void setUsedPersonalAccount(boolean usedPersonalAccount) {
        this.usedPersonalAccount = usedPersonalAccount;
    }

    public boolean isWithOutDeliverySum() {
        return withOutDeliverySum;
    }

    public void setWithOutDeliverySum(boolean withOutDeliverySum) {
        this.withOutDeliverySum = withOutDeliverySum;
    }

    /**
     * Returns the same int as getDeliveryType despite the is prefix.
     */
    public int isDeliveryType() {return DeliveryType;}

    public void setDeliveryType(final int DeliveryType) {this.DeliveryType = DeliveryType;}

    public OrderDistribItems getOrder() {

        return Order;

    }

    public void setOrder(OrderDistribItems order) {

        Order = order;

    }
}
