/*
 * Carries login, password and token strings together, set by the constructor and changeable
 * through setters.
 */
package branotro.shel.bioseamobileproject.ClassService.Post;

public class Authorization {
    /**
     * Protected, so subclasses can read and write these fields directly, bypassing the setters.
     */
    protected String Login;
    protected String Password;
    protected String Token;

    public Authorization(String login, String password, String token) {
        Login = login;
        Password = password;
        Token = token;
    }


    public String getLogin() {
        return Login;
    }

    public void setLogin(String login) {
        Login = login;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }
}
