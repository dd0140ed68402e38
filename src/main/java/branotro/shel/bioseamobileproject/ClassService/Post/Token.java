/*
 * Wraps one public Token string, assigned by the constructor.
 */
package branotro.shel.bioseamobileproject.ClassService.Post;

public class Token {

    public String Token;
    public Token(String token) {
        Token = token;
    }
}
