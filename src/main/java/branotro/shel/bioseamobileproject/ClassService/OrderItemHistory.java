/*
 * Records one item line: the nomenclature id, a boxed price and volume, an int count and a name,
 * all set through the constructor.
 */
package branotro.shel.bioseamobileproject.ClassService;

public class OrderItemHistory {
    private int NomenclatureID;
    /**
     * Price and Volume are boxed Doubles that may be null, while Count is a primitive int. No line
     * total is computed here, and no value is checked for sign or range.
     */
    private Double Price;
    private Double Volume;
    private int Count;
    private String Name;

    public OrderItemHistory(int nomenclatureID, Double price, Double volume, int count, String name) {
        NomenclatureID = nomenclatureID;
        Price = price;
        Volume = volume;
        Count = count;
        Name = name;
    }

    public int getNomenclatureID() {
        return NomenclatureID;
    }

    public void setNomenclatureID(int nomenclatureID) {
        NomenclatureID = nomenclatureID;
    }

    public Double getPrice() {
        return Price;
    }

    public void setPrice(Double price) {
        Price = price;
    }

    public Double getVolume() {
        return Volume;
    }

    public void setVolume(Double volume) {
        Volume = volume;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
