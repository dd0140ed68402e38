/*
 * Assembles the data for one order. It combines an OrderDistrib header, two lists of
 * OrderDistribItems, the user, bureau, region and city IDs, the delivery address, terminal,
 * operator and type, and flags for AgreeBAD, personal account use and leaving out the delivery
 * sum. The fourteen-argument constructor sets every field, and the getters and setters then read
 * or replace each one without validation.
 */
package branotro.shel.bioseamobileproject.ClassService.Post;

import java.util.ArrayList;

public class CreateOrderClass {
    /**
     * The field shares its name with its type. Java reads the name as the field where an
     * expression is expected and as the type where a type is, so both uses compile.
     */
    protected OrderDistrib OrderDistrib;
    protected ArrayList<OrderDistribItems> OrderDistribItems = new ArrayList<>();
    /**
     * A second list of the same item type, kept apart from OrderDistribItems. The constructor
     * takes it third, and the two lists are never merged here.
     */
    protected ArrayList<OrderDistribItems> OrderDistribItemsSource = new ArrayList<>();
    private int Userid, BureauType, RegionID, CityID, deliveryOperatorId, DeliveryType;
    private String DeliveryAddress, PicpointTerminal;
    /**
     * AgreeBAD is boxed and may be null, while the two flags below are primitive booleans that
     * default to false.
     */
    private Boolean AgreeBAD;
    private boolean usedPersonalAccount, withOutDeliverySum;


    /**
     * Parameter order differs from field order: cityID comes after the two address strings, and
     * deliveryType is last. Adjacent ints such as userid, bureauType and regionID (arguments four
     * to six) can be swapped without a compile error, so callers must match positions exactly.
     */
    public CreateOrderClass(OrderDistrib orderDistrib, ArrayList<OrderDistribItems> orderDistribItems, ArrayList<OrderDistribItems> orderDistribItemsSource, int userid, int bureauType, int regionID, String deliveryAddress, String picpointTerminal, int cityID, Boolean agreeBAD, int deliveryOperatorId, boolean usedPersonalAccount, boolean withOutDeliverySum, int deliveryType) {
        OrderDistrib = orderDistrib;
        OrderDistribItems = orderDistribItems;
        OrderDistribItemsSource = orderDistribItemsSource;
        Userid = userid;
        BureauType = bureauType;
        RegionID = regionID;
        DeliveryAddress = deliveryAddress;
        PicpointTerminal = picpointTerminal;
        CityID = cityID;
        AgreeBAD = agreeBAD;
        // this. is needed because the parameter has the same name as the field; without it the
        // assignment would leave the field at 0.
        this.deliveryOperatorId = deliveryOperatorId;
        this.usedPersonalAccount = usedPersonalAccount;
        this.withOutDeliverySum = withOutDeliverySum;
        DeliveryType = deliveryType;
    }

    /**
     * getDeliveryType and isDeliveryType both return this same int field.
     */
    public int getDeliveryType() {
        return DeliveryType;
    }

    public OrderDistrib getOrderDistrib() {
        return OrderDistrib;
    }

    public void setOrderDistrib(OrderDistrib orderDistrib) {
        OrderDistrib = orderDistrib;
    }

    public ArrayList<OrderDistribItems> getOrderDistribItems() {
        return OrderDistribItems;
    }

    public void setOrderDistribItems(ArrayList<OrderDistribItems> orderDistribItems) {
        OrderDistribItems = orderDistribItems;
    }

    public ArrayList<OrderDistribItems> getOrderDistribItemsSource() {
        return OrderDistribItemsSource;
    }

    public void setOrderDistribItemsSource(ArrayList<OrderDistribItems> orderDistribItemsSource) {
        OrderDistribItemsSource = orderDistribItemsSource;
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

    public Boolean getAgreeBAD() {
        return AgreeBAD;
    }

    public void setAgreeBAD(Boolean agreeBAD) {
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

    public int isDeliveryType() {
        return DeliveryType;
    }

    public void setDeliveryType(int deliveryType) {
        DeliveryType = deliveryType;
    }
}
