package branotro.shel.bioseamobileproject.Class;

/**
 * One CatalogTree section for the catalogue grid: its name (Description), picture URL and id.
 */
public class ProductCatalogClass {
    private String Name;
    private String Image;
    private int Id;

    public ProductCatalogClass(String name, String image, int id) {
        Name = name;
        Image = image;
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public String getImage() {
        return Image;
    }

    public int getId() {
        return Id;
    }
}
