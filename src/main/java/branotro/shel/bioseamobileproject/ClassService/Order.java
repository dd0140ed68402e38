/*
 * Holds one order's summary: an int order number plus ten string fields for creation date, status,
 * type, bureau name, service percent and its sum, total sum and volume, discount used and paid
 * sum. Every value except the number is a String, so callers must parse amounts before any
 * arithmetic. Nothing here checks that the figures agree with each other.
 */
package branotro.shel.bioseamobileproject.ClassService;

public class Order {
    /**
     * A primitive int, so an order number can't be null; it reads as whatever int was passed,
     * including 0.
     */
    private int OrderNumber;
    private String CreateDate;
    private String Statuse;
    private String OrderTypes;
    private String NameBureau;
    /**
     * A String here, whereas Bureau and Disrtibutor keep ServicePercent as a Double, so moving the
     * value between these types needs explicit conversion.
     */
    private String ServicePercent;
    private String ServicePercentSum;
    private String TotalSum;
    private String TotalVolume;
    private String DiscountUsed;
    private String PayedSum;

    /**
     * The ten String parameters after orderNumber must be passed in declaration order. Because
     * they share a type, any swap compiles without error and stores values in the wrong fields.
     */
    public Order(int orderNumber, String createDate, String statuse, String orderTypes, String nameBureau, String servicePercent, String servicePercentSum, String totalSum, String totalVolume, String discountUsed, String payedSum) {
        OrderNumber = orderNumber;
        CreateDate = createDate;
        Statuse = statuse;
        OrderTypes = orderTypes;
        NameBureau = nameBureau;
        ServicePercent = servicePercent;
        ServicePercentSum = servicePercentSum;
        TotalSum = totalSum;
        TotalVolume = totalVolume;
        DiscountUsed = discountUsed;
        PayedSum = payedSum;
    }

    public int getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        OrderNumber = orderNumber;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getStatuse() {
        return Statuse;
    }

    public void setStatuse(String statuse) {
        Statuse = statuse;
    }

    public String getOrderTypes() {
        return OrderTypes;
    }

    public void setOrderTypes(String orderTypes) {
        OrderTypes = orderTypes;
    }

    public String getNameBureau() {
        return NameBureau;
    }

    public void setNameBureau(String nameBureau) {
        NameBureau = nameBureau;
    }

    public String getServicePercent() {
        return ServicePercent;
    }

    public void setServicePercent(String servicePercent) {
        ServicePercent = servicePercent;
    }

    public String getServicePercentSum() {
        return ServicePercentSum;
    }

    public void setServicePercentSum(String servicePercentSum) {
        ServicePercentSum = servicePercentSum;
    }

    public String getTotalSum() {
        return TotalSum;
    }

    public void setTotalSum(String totalSum) {
        TotalSum = totalSum;
    }

    public String getTotalVolume() {
        return TotalVolume;
    }

    public void setTotalVolume(String totalVolume) {
        TotalVolume = totalVolume;
    }

    public String getDiscountUsed() {
        return DiscountUsed;
    }

    public void setDiscountUsed(String discountUsed) {
        DiscountUsed = discountUsed;
    }

    public String getPayedSum() {
        return PayedSum;
    }

    public void setPayedSum(String payedSum) {
        PayedSum = payedSum;
    }
}
