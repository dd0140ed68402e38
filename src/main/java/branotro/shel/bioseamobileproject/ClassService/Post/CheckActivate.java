/*
 * Carries a Guid and a confirmation code string as a pair.
 */
package branotro.shel.bioseamobileproject.ClassService.Post;

public class CheckActivate {
    private String Guid;
    private String CodeConfirme;

    /**
     * Leaves both fields null until setGuid and setCodeConfirme are called.
     */
    public CheckActivate() {
    }

    public CheckActivate(String guid, String codeConfirme) {
        Guid = guid;
        CodeConfirme = codeConfirme;
    }

    public String getGuid() {
        return Guid;
    }

    public void setGuid(String guid) {
        Guid = guid;
    }

    public String getCodeConfirme() {
        return CodeConfirme;
    }

    public void setCodeConfirme(String codeConfirme) {
        CodeConfirme = codeConfirme;
    }
}
