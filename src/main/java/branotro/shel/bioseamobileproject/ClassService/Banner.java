/*
 * Holds a banner's name, text and integer priority, all supplied at construction.
 */
package branotro.shel.bioseamobileproject.ClassService;

public class Banner {
    private String BannerName;
    private String BannerText;
    private int Priority;



    /**
     * Priority is stored exactly as passed, with no range check, so zero and negative values are
     * kept; the two Strings are likewise stored without checks for null or empty.
     */
    public Banner(String bannerName, String bannerText, int priority) {
        BannerName = bannerName;
        BannerText = bannerText;
        Priority = priority;
    }

    public int getPriority() {
        return Priority;
    }

    public void setPriority(int priority) {
        Priority = priority;
    }

    public String getBannerName() {
        return BannerName;
    }

    public void setBannerName(String bannerName) {
        BannerName = bannerName;
    }

    public String getBannerText() {
        return BannerText;
    }

    public void setBannerText(String bannerText) {
        BannerText = bannerText;
    }
}
