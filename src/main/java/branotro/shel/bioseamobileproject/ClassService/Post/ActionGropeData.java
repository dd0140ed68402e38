package branotro.shel.bioseamobileproject.ClassService.Post;

public class ActionGropeData {
    private int  Group, Count;

    /**
     * The second argument is stored in Count; getIdAction and setIdAction read and write that same
     * field.
     */
    public ActionGropeData(int group, int idAction) {
        Group = group;
        Count = idAction;
    }

    public ActionGropeData() {

    }

    public int getGroup() {
        return Group;
    }

    public void setGroup(int group) {
        Group = group;
    }

    public int getIdAction() {
        return Count;
    }

    public void setIdAction(int idAction) {
        Count = idAction;
    }
}
