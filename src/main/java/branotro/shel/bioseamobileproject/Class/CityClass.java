package branotro.shel.bioseamobileproject.Class;

/**
 * Element type of CitysClass. Nothing reads its members.
 */
public class CityClass {
}
