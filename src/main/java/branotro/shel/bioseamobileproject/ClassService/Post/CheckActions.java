/*
 * Bundles a basket of BasketForActionCalculate items with a distributor number and an order type.
 */
package branotro.shel.bioseamobileproject.ClassService.Post;

import java.util.ArrayList;

public class CheckActions {
    private int DistributorNumber, OrderType;
    private ArrayList<BasketForActionCalculate> Basket = new ArrayList<>();

    /**
     * The basket comes first here, unlike the field order. The list is stored by reference, so
     * later changes to the caller's list are visible through getBasket.
     */
    public CheckActions(ArrayList<BasketForActionCalculate> basket, int distributorNumber, int orderType) {
        Basket = basket;
        DistributorNumber = distributorNumber;
        OrderType = orderType;
    }


    public int getDistributorNumber() {
        return DistributorNumber;
    }

    public void setDistributorNumber(int distributorNumber) {
        DistributorNumber = distributorNumber;
    }

    public int getOrderType() {
        return OrderType;
    }

    public void setOrderType(int orderType) {
        OrderType = orderType;
    }

    public ArrayList<BasketForActionCalculate> getBasket() {
        return Basket;
    }

    public void setBasket(ArrayList<BasketForActionCalculate> basket) {
        Basket = basket;
    }
}
