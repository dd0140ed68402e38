/*
 * Holds a page title, a page description and a page id for one preview entry, all as strings.
 */
package branotro.shel.bioseamobileproject.ClassService;

public class ActionPreview {
    private String PageTitle;
    private String PageDescription;
    private String pageid;

    /**
     * Argument order is title, description, id. All three are Strings, so swapped arguments
     * compile without error and put values in the wrong fields.
     */
    public ActionPreview(String pageTitle, String pageDescription, String pageid) {
        PageTitle = pageTitle;
        PageDescription = pageDescription;
        this.pageid = pageid;
    }

    public String getPageid() {
        return pageid;
    }

    public void setPageid(String pageid) {
        this.pageid = pageid;
    }

    public String getPageTitle() {
        return PageTitle;
    }

    public void setPageTitle(String pageTitle) {
        PageTitle = pageTitle;
    }

    public String getPageDescription() {
        return PageDescription;
    }

    public void setPageDescription(String pageDescription) {
        PageDescription = pageDescription;
    }
}
