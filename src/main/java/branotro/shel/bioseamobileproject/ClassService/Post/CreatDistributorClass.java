/*
 * Exposes a public, directly writable list of DistributorClass entries that starts empty.
 */
package branotro.shel.bioseamobileproject.ClassService.Post;

import java.util.ArrayList;

public class CreatDistributorClass {
    public ArrayList<DistributorClass> ListDistributor = new ArrayList<>();

}
