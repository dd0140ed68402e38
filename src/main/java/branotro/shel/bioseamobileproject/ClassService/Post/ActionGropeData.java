package branotro.shel.bioseamobileproject.ClassService.Post;

public class ActionGropeData {
    private int  Group, Count;

    /**
     * The second argument is stored in Count; getCount and setCount read and write that same
     * field.
     */
    public ActionGropeData(int group, int count) {
        Group = group;
        Count = count;
    }

    public ActionGropeData() {

    }

    public int getGroup() {
        return Group;
    }

    public void setGroup(int group) {
        Group = group;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }
}
