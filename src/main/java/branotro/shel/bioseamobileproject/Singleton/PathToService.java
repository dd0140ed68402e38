/*
 * Holds the service base URLs; used_path is the one callers such as the token upload build
 * Retrofit on. It starts equal to main_path.
 */
package branotro.shel.bioseamobileproject.Singleton;

public class PathToService {
    private static final PathToService ourInstance = new PathToService();

    public String used_path;

    public String test_path;
    public String main_path;

    public static PathToService getInstance() {
        return ourInstance;
    }

    private PathToService() {
        // Each URL ends in a slash, as Retrofit's baseUrl requires.
        used_path = "http://cabinet.example:8881/MainService/Service364.svc/";
        test_path = "http://203.0.113.10:8800/MainService/Service364.svc/";
        main_path = "http://cabinet.example:8881/MainService/Service364.svc/";
    }
}
