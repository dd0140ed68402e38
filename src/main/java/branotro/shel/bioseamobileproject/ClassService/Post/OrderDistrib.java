/*
 * Mutable holder for one distributor order header: order type, distributor and bureau IDs, status,
 * contact details, comment, two percentages and default bureau data. You can build it empty and
 * fill it by setters, or fill it at once through the eleven-argument constructor. Values are
 * stored unchanged.
 */
package branotro.shel.bioseamobileproject.ClassService.Post;

public class OrderDistrib {

    /**
     * The class attaches no meaning to these codes and checks no range; each is 0 after the empty
     * constructor.
     */
    private int DistributorOrderType, DistributorID, BureauID, OrderStatus, TypeDefaultBureau;
    private String DistributorEmail, DistributorPhone, Comment, DefaultBureauPoint;
    /**
     * These are boxed Doubles that stay null until set, so unboxing a getter result into a double
     * would throw NullPointerException.
     */
    private Double ServicePercent, DiscountUsed;

    public OrderDistrib(){

    }

    /**
     * The adjacent String pairs (email and phone, comment and default bureau point) can be swapped
     * without a compile error. Keep this exact order at every call site.
     */
    public OrderDistrib(int distributorOrderType, int distributorID, int bureauID, int orderStatus,
                        Double servicePercent, String distributorEmail, String distributorPhone,
                        Double discountUsed, String comment, String defaultBureauPoint, int typeDefaultBureau) {
        DistributorOrderType = distributorOrderType;
        DistributorID = distributorID;
        BureauID = bureauID;
        OrderStatus = orderStatus;
        ServicePercent = servicePercent;
        DistributorEmail = distributorEmail;
        DistributorPhone = distributorPhone;
        DiscountUsed = discountUsed;
        Comment = comment;
        DefaultBureauPoint = defaultBureauPoint;
        TypeDefaultBureau = typeDefaultBureau;
    }

    /**
     * DefaultBureauPoint is a string while TypeDefaultBureau is an int code; the two are set
     * independently.
     */
    public String getDefaultBureauPoint() {
        return DefaultBureauPoint;
    }

    public void setDefaultBureauPoint(String defaultBureauPoint) {
        DefaultBureauPoint = defaultBureauPoint;
    }

    public int getTypeDefaultBureau() {
        return TypeDefaultBureau;
    }

    public void setTypeDefaultBureau(int typeDefaultBureau) {
        TypeDefaultBureau = typeDefaultBureau;
    }

    public int getDistributorOrderType() {
        return DistributorOrderType;
    }

    public void setDistributorOrderType(int distributorOrderType) {
        DistributorOrderType = distributorOrderType;
    }

    public int getDistributorID() {
        return DistributorID;
    }

    public void setDistributorID(int distributorID) {
        DistributorID = distributorID;
    }

    public int getBureauID() {
        return BureauID;
    }

    public void setBureauID(int bureauID) {
        BureauID = bureauID;
    }

    public int getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        OrderStatus = orderStatus;
    }

    public Double getServicePercent() {
        return ServicePercent;
    }

    public void setServicePercent(Double servicePercent) {
        ServicePercent = servicePercent;
    }

    public String getDistributorEmail() {
        return DistributorEmail;
    }

    public void setDistributorEmail(String distributorEmail) {
        DistributorEmail = distributorEmail;
    }

    public String getDistributorPhone() {
        return DistributorPhone;
    }

    public void setDistributorPhone(String distributorPhone) {
        DistributorPhone = distributorPhone;
    }

    public Double getDiscountUsed() {
        return DiscountUsed;
    }

    public void setDiscountUsed(Double discountUsed) {
        DiscountUsed = discountUsed;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }
}
