package branotro.shel.bioseamobileproject.ClassService;

/**
 * One news item of getNews. Show is local state only: whether the full text is expanded.
 */
public class News {
    private int Id;
    private String Title;
    private String ShortDescription;
    private String Description;
    private String Date;
    private boolean Show;

    public int getId() {
        return Id;
    }

    public String getTitle() {
        return Title;
    }

    public String getShortDescription() {
        return ShortDescription;
    }

    public String getDescription() {
        return Description;
    }

    public String getDate() {
        return Date;
    }

    public boolean isShow() {
        return Show;
    }

    public void setShow(boolean show) {
        Show = show;
    }
}
