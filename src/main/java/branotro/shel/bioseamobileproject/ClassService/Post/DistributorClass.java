/*
 * Mutable holder for one distributor record: sponsor number, names, gender, BDay, contact details,
 * agreement flag, region IDs and address parts. You can build it empty and fill it through
 * setters, or pass everything to the full constructor. No method validates or transforms a value.
 */
package branotro.shel.bioseamobileproject.ClassService.Post;

public class DistributorClass {

    /**
     * These default to 0 when the empty constructor is used and no setter runs.
     */
    private int SponsorNumber, CountryID, FederalDistrictID;
    /**
     * All text fields, BDay included, are kept as plain strings exactly as given, and they stay
     * null until set.
     */
    private String LastName,FirstName, SecondName, BDay, MobilePhone, Email, Street, Settlement, Index;
    /**
     * Both flags default to false, and Gender can carry only two values.
     */
    private boolean Gender, Agreement;

    public DistributorClass(){

    }

    /**
     * The parameter order differs from the field order: names come first, second, last, and index
     * comes before settlement. Callers must pass street, index, settlement in that sequence, even
     * though Settlement is assigned before Index below.
     */
    public DistributorClass(int sponsorNumber, String firstName, String secondName, String lastName, boolean gender,
         String bDay, String mobilePhone, String email, boolean agreement, int countryID, int federalDistrictID,
         String street, String index, String settlement) {
        SponsorNumber = sponsorNumber;
        FirstName = firstName;
        SecondName = secondName;
        LastName = lastName;
        Gender = gender;
        BDay = bDay;
        MobilePhone = mobilePhone;
        Email = email;
        Agreement = agreement;
        CountryID = countryID;
        FederalDistrictID = federalDistrictID;
        Street = street;
        Settlement = settlement;
        Index = index;
    }

    public int getSponsorNumber() {
        return SponsorNumber;
    }

    public void setSponsorNumber(int sponsorNumber) {
        SponsorNumber = sponsorNumber;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getSecondName() {
        return SecondName;
    }

    public void setSecondName(String secondName) {
        SecondName = secondName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    /**
     * This boolean getter uses the is-prefix, unlike the get-prefix used for every other field.
     */
    public boolean isGender() {
        return Gender;
    }

    public void setGender(boolean gender) {
        Gender = gender;
    }

    public String getBDay() {
        return BDay;
    }

    public void setBDay(String bDay) {
        BDay = bDay;
    }

    public String getMobilePhone() {
        return MobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        MobilePhone = mobilePhone;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public boolean isAgreement() {
        return Agreement;
    }

    public void setAgreement(boolean agreement) {
        Agreement = agreement;
    }

    public int getCountryID() {
        return CountryID;
    }

    public void setCountryID(int countryID) {
        CountryID = countryID;
    }

    public int getFederalDistrictID() {
        return FederalDistrictID;
    }

    public void setFederalDistrictID(int federalDistrictID) {
        FederalDistrictID = federalDistrictID;
    }

    public String getSettlement() {
        return Settlement;
    }

    public void setSettlement(String settlement) {
        Settlement = settlement;
    }

    public String getStreet() {
        return Street;
    }

    public void setStreet(String street) {
        Street = street;
    }

    public String getIndex() {
        return Index;
    }

    public void setIndex(String index) {
        Index = index;
    }
}
