/*
 * Pairs a region ID with its name. Regions holds a list of these.
 */
package branotro.shel.bioseamobileproject.ClassService;

public class Region {
    private int RegionID;
    private String RegionName;

    public Region(int regionID, String regionName) {
        RegionID = regionID;
        RegionName = regionName;
    }

    public int getRegionID() {
        return RegionID;
    }

    public void setRegionID(int regionID) {
        RegionID = regionID;
    }

    public String getRegionName() {
        return RegionName;
    }

    public void setRegionName(String regionName) {
        RegionName = regionName;
    }
}
