/*
 * Holds one account name paired with a boxed Double amount; both are set in the constructor and
 * can be replaced through the setters.
 */
package branotro.shel.bioseamobileproject.ClassService;

public class AccountProfile {
    private String AccountName;
    /**
     * Boxed Double, so it may be null, and unboxing a null amount in arithmetic throws
     * NullPointerException.
     */
    private Double Amount;

    public AccountProfile(String accountName, Double amount) {
        AccountName = accountName;
        Amount = amount;
    }

    public String getAccountName() {
        return AccountName;
    }

    public void setAccountName(String accountName) {
        AccountName = accountName;
    }

    public Double getAmount() {
        return Amount;
    }

    public void setAmount(Double amount) {
        Amount = amount;
    }
}
