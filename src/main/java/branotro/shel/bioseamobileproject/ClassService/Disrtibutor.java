/*
 * Collects a user's profile in one mutable object: culture, activation flag, bureau details,
 * address parts, BDay, contacts and name parts. With no constructor, every field starts at its
 * Java default (null for objects, 0 for ints, false for booleans) and is filled through setters.
 * Getters return those defaults if the matching setter was never called.
 */
package branotro.shel.bioseamobileproject.ClassService;

public class Disrtibutor {
    private String CultureUser;

    /**
     * A boxed Boolean, unlike the other flags, so it is null until setActivated runs; unboxing it
     * in a condition before then throws NullPointerException.
     */
    private Boolean Activated;
    private String NameBureau;
    /**
     * A Double here, while Order keeps its service percent as a String, so moving the value
     * between the two types needs explicit conversion.
     */
    private Double ServicePercent;
    private String BureauAddress;
    /**
     * TypeDefaultBureau, DefaultBureau and Number are primitive ints, so an unset value reads as 0
     * and can't be told apart from an explicit 0.
     */
    private int TypeDefaultBureau;
    private String DefaultBureauPoint;
    /**
     * A primitive boolean, so it reads false until setMasterOfBureau(true) is called.
     */
    private boolean MasterOfBureau;
    private int DefaultBureau;
    private String CurrentStatus;

    /**
     * Stored as a String with no format check.
     */
    private String Index;

    private String Country;
    private String City;
    private String FederalDistrict;
    private String Street;
    private int Number;

    private boolean Gender;
    /**
     * BDay is kept as a raw String with no parsing or format check.
     */
    private String BDay;
    private String MobilePhone;

    private String Email;

    private String FirstName;
    private String SecondName;
    private String LastName;


    public String getCultureUser() {
        return CultureUser;
    }

    public void setCultureUser(String cultureUser) {
        CultureUser = cultureUser;
    }

    public Boolean getActivated() {
        return Activated;
    }

    public void setActivated(Boolean activated) {
        Activated = activated;
    }

    public String getNameBureau() {
        return NameBureau;
    }

    public void setNameBureau(String nameBureau) {
        NameBureau = nameBureau;
    }

    public Double getServicePercent() {
        return ServicePercent;
    }

    public void setServicePercent(Double servicePercent) {
        ServicePercent = servicePercent;
    }

    public String getBureauAddress() {
        return BureauAddress;
    }

    public void setBureauAddress(String bureauAddress) {
        BureauAddress = bureauAddress;
    }

    public int getTypeDefaultBureau() {
        return TypeDefaultBureau;
    }

    public void setTypeDefaultBureau(int typeDefaultBureau) {
        TypeDefaultBureau = typeDefaultBureau;
    }

    public String getDefaultBureauPoint() {
        return DefaultBureauPoint;
    }

    public void setDefaultBureauPoint(String defaultBureauPoint) {
        DefaultBureauPoint = defaultBureauPoint;
    }

    public boolean isMasterOfBureau() {
        return MasterOfBureau;
    }

    public void setMasterOfBureau(boolean masterOfBureau) {
        MasterOfBureau = masterOfBureau;
    }

    public String getCurrentStatus() {
        return CurrentStatus;
    }

    public void setCurrentStatus(String currentStatus) {
        CurrentStatus = currentStatus;
    }

    public int getDefaultBureau() {
        return DefaultBureau;
    }

    public void setDefaultBureau(int defaultBureau) {
        DefaultBureau = defaultBureau;
    }

    public String getIndex() {
        return Index;
    }

    public void setIndex(String index) {
        Index = index;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getFederalDistrict() {
        return FederalDistrict;
    }

    public void setFederalDistrict(String federalDistrict) {
        FederalDistrict = federalDistrict;
    }

    public String getStreet() {
        return Street;
    }

    public void setStreet(String street) {
        Street = street;
    }

    public int getNumber() {
        return Number;
    }

    public void setNumber(int number) {
        Number = number;
    }

    /**
     * isGender and getGender both read the same field, and setGender is the only method that
     * writes it.
     */
    public boolean isGender() {
        return Gender;
    }

    public void setGender(boolean gender) {
        Gender = gender;
    }
    /**
     * Returns the same primitive Gender as isGender, autoboxed to Boolean, so it is never null.
     */
    public Boolean getGender() {
        return Gender;
    }
    public String getBDay() {
        return BDay;
    }

    /**
     * Uses this.BDay because the parameter has the same name as the field; without it the
     * assignment would set the parameter to itself and leave the field null.
     */
    public void setBDay(String BDay) {
        this.BDay = BDay;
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
}
