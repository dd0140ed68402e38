/*
 * Describes one catalog node by its id, its parent id, a description and an image string.
 */
package branotro.shel.bioseamobileproject.ClassService;

public class Catalog {
    protected int id;
    protected int Parant_id;
    protected String Description;
    protected String Image;

    /**
     * The parent_id argument is stored in the Parant_id field, which getParent_id and setParent_id
     * read and write. Both ids are plain ints, and nothing checks that the parent exists or
     * differs from id.
     */
    public Catalog(int id, int parent_id, String description, String image) {


        this.id = id;
        Parant_id = parent_id;
        Description = description;
        Image = image;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParent_id() {
        return Parant_id;
    }

    public void setParent_id(int parent_id) {
        this.Parant_id = parent_id;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        this.Description = description;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }
}
