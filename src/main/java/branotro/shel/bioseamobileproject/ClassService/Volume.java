/*
 * Holds three boxed volume figures (private, structure and command) for one period, with Period
 * kept as a String.
 */
package branotro.shel.bioseamobileproject.ClassService;

public class Volume {
    private String Period;
    private Double PrivateVolume;
    private Double StructureVolume;
    private Double CommandVolume;

    /**
     * The no-argument constructor leaves all four fields null, so callers must set them or handle
     * null before unboxing the Doubles.
     */
    public Volume(){}

    public Volume(String period, Double privateVolume, Double structureVolume, Double commandVolume) {
        Period = period;
        PrivateVolume = privateVolume;
        StructureVolume = structureVolume;
        CommandVolume = commandVolume;
    }

    public String getPeriod() {
        return Period;
    }

    public void setPeriod(String period) {
        Period = period;
    }

    public Double getPrivateVolume() {
        return PrivateVolume;
    }

    public void setPrivateVolume(Double privateVolume) {
        PrivateVolume = privateVolume;
    }

    public Double getStructureVolume() {
        return StructureVolume;
    }

    public void setStructureVolume(Double structureVolume) {
        StructureVolume = structureVolume;
    }

    public Double getCommandVolume() {
        return CommandVolume;
    }

    public void setCommandVolume(Double commandVolume) {
        CommandVolume = commandVolume;
    }
}
