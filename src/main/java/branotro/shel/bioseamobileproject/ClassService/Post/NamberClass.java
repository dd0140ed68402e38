/*
 * Wraps a single public Numbers string, which the constructor sets.
 */
package branotro.shel.bioseamobileproject.ClassService.Post;

public class NamberClass {

    public String Numbers;
    public NamberClass(String numbers) {
        Numbers = numbers;
    }
}
