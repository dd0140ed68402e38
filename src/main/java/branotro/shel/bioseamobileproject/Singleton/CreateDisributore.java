/*
 * Package-private singleton holding one DistributorClass, created when the class loads and
 * replaced only by assigning OrderDistrib directly.
 */
package branotro.shel.bioseamobileproject.Singleton;

import branotro.shel.bioseamobileproject.ClassService.Post.DistributorClass;

class CreateDisributore {

    private static final CreateDisributore ourInstance = new CreateDisributore();

    static CreateDisributore getInstance() {
        return ourInstance;
    }

    private CreateDisributore() {

    }

    public DistributorClass OrderDistrib = new DistributorClass();
}
